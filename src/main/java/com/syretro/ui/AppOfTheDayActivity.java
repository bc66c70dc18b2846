/*
 * Shows one promoted app, picked by an int code stored in preferences, together with a banner ad
 * and today's date. On opening it stores false under flagAppOfTheDay and reads incAppOfTheDay.
 * setData then fills the icon, name and description and builds a view intent for a tracking link.
 * Get It opens that link, Skip moves to PrayerActivity, and the back icon just closes the screen.
 */
package com.syretro.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.syretro.R;
import com.syretro.utils.AppConstants;
import com.syretro.utils.SPManager;

public class AppOfTheDayActivity extends BaseActivity {

    TextView toolbar;
    TextView txtAppName, txtAppContent, txtGetIt, txtSkip, txtDate;
    ImageView imgAppIcon;
    ImageView imageViewMenuBack;
    /**
     * The code read from preferences in onCreate, which selects the case in setData.
     */
    private int todaysCode;
    private AdView adView;
    private AdRequest adRequest;
    /**
     * Filled only by setData and started when Get It is tapped.
     */
    Intent browseIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_of_the_day);
        // Stores false under flagAppOfTheDay as soon as the screen opens, before any view is
        // bound.
        SPManager.saveBoolean("flagAppOfTheDay", false);
        // If the stored value matches none of the three AppConstants codes, setData only sets the
        // title and leaves the icon, name, description and browseIntent unset.
        todaysCode = SPManager.retriveInt("incAppOfTheDay");
        // Does nothing in this class, so calling it before the views are found is harmless.
        setupUIComponents();

        txtAppName = (TextView) findViewById(R.id.txtAppName);
        txtAppContent = (TextView) findViewById(R.id.txtAppContent);
        toolbar = (TextView) findViewById(R.id.toolbar);
        txtGetIt = (TextView) findViewById(R.id.txtGetIt);
        txtSkip = (TextView) findViewById(R.id.txtSkip);
        imgAppIcon = (ImageView) findViewById(R.id.imgAppIcon);
        imageViewMenuBack = (ImageView) findViewById(R.id.imageViewBackToolBar);
        txtDate = (TextView) findViewById(R.id.txtDate);
        txtDate.setText(getTodaysDate());

        adView = (AdView) findViewById(R.id.adView);
        // A plain request with no extra targeting, loaded straight into the banner in the layout.
        adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);


        // The activity handles its own clicks in onClick, which tells the three views apart by
        // their IDs.
        imageViewMenuBack.setOnClickListener(this);
        txtGetIt.setOnClickListener(this);
        txtSkip.setOnClickListener(this);

        // Must run after the views above are bound, because it writes into them.
        setData(todaysCode);
    }

    @Override
    public void setupUIComponents() {

    }

    @Override
    public boolean setHeaderFlag() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtGetIt:
                // Hands the link built in setData to whatever app handles ACTION_VIEW, usually a
                // browser.
                startActivity(browseIntent);
                break;

            case R.id.txtSkip:
                startActivity(new Intent(AppOfTheDayActivity.this, PrayerActivity.class));
                // Finishing here keeps Back from PrayerActivity from returning to this screen.
                finish();
                break;

            case R.id.imageViewBackToolBar:
                // Closes the screen without opening PrayerActivity, unlike Skip.
                finish();
                break;

        }

    }

    /**
     * The switch labels are compile-time constants from AppConstants. Each case sets the icon
     * drawable, name, description and a view intent for that app's referral link, so all four
     * always match one another.
     */
    private void setData(int appCode) {
        toolbar.setText("App Of The Day");
        switch (appCode) {
            case AppConstants.CODE_BVBT:
                imgAppIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_bvbt));
                txtAppName.setText("Bible Verses By Topic");
                txtAppContent.setText("Bible Verses by Topic is another one of our free apps! It provides hundreds of Bible verses separated into 30+ different categories.  You can quickly and easily reference this app to review popular verses broken out by Freedom, Anxiety, Love and More!");
                browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://track.tenjin.io/v0/click/dCozuf488pry2teZBVvU9w?referrer=utm_source%3Dreferrals%26utm_campaign_id%3DdCozuf488pry2teZBVvU9w"));
                break;
            case AppConstants.CODE_DICTIONARY:
                imgAppIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_dic));
                txtAppName.setText("Bible Dictionary");
                txtAppContent.setText("The Bible Dictionary features thousands of definitions about some of the most religious words featured in the Bible.The definitions also provide the verses in which they\u2019re referenced.Get more educated with this easy to use app!");
                browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://track.tenjin.io/v0/click/gpQRANh01W44uXXmJWviZf?referrer=utm_source%3Dreferrals%26utm_campaign_id%3DgpQRANh01W44uXXmJWviZf"));
                break;
            case AppConstants.CODE_WEATHER:
                imgAppIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_weather_nun));
                txtAppName.setText("Weather Nun");
                txtAppContent.setText("Stay informed and Inspired with the Weather Nun! She provides current local weather AND gives you a new prayer or verse every day! This fun religious weather app gives you current conditions, 5 day forecast and hourly weather.");
                browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://track.tenjin.io/v0/click/7MG9n7FVWOHQM8rp5sFf4?referrer=utm_source%3Dreferrals%26utm_campaign_id%3D7MG9n7FVWOHQM8rp5sFf4"));
                break;

        }
    }
}
