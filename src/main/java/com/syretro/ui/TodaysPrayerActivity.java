/*
 * Shows one prayer chosen by the day of the year from the bundled SQLite database, with a banner
 * ad and buttons that lead to other screens. onCreate inflates the layout and hands off to setUI,
 * which binds the views, starts the ad load and registers the click handlers. setUI then opens the
 * database for setPrayerData, which fills the two prayer views and closes it, so the lookup runs
 * once per screen creation. onClick routes taps by view id.
 */
package com.syretro.ui;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.syretro.App;
import com.syretro.R;
import com.syretro.utils.AppConstants;
import com.syretro.utils.ExternalDbOpenHelper;

import java.util.Calendar;
import java.util.TimeZone;

public class TodaysPrayerActivity extends BaseActivity {
    private TextView txtPrayer, txtPrayerContent, txtContinue,txtAppOfTheDay,toolbar;
    ImageView imageViewMenuBack;
    private Calendar CalOutBound,calInBound;
    private AdView adView,adView1;
    private com.google.android.gms.ads.AdRequest adRequest;
    private SQLiteDatabase database;
    int mPrayerVariationValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todays_prayer);
        setUI(mPrayerVariationValue);
        // Logs the push-screen event through the tracker held by App each time onCreate runs,
        // including when the activity is recreated.
        App.getInstance().tenjinInstance.eventWithName(getResources().getString(R.string.event_push_screen));

    }

    /**
     * Every view lookup must come before setPrayerData, which writes into txtPrayer and
     * txtPrayerContent; querying first would hit null fields.
     */
    private void setUI(int variation){
        txtPrayer = (TextView) findViewById(R.id.txtPrayer);
        txtPrayerContent = (TextView) findViewById(R.id.txtPrayerContent);
        txtContinue = (TextView) findViewById(R.id.txtContinue);
        txtAppOfTheDay= (TextView) findViewById(R.id.txtAppOfTheDay);
        imageViewMenuBack= (ImageView) findViewById(R.id.imageViewBackToolBar);
        toolbar= (TextView) findViewById(R.id.toolbar);
        adView = (AdView) findViewById(R.id.adView);
        adView1 = (AdView) findViewById(R.id.adView1);
        adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        // Only the first banner is shown and loaded. The second banner and the app-of-the-day
        // label are GONE, so that label gets no taps even though a listener is set on it below.
        adView.setVisibility(View.VISIBLE);
        adView1.setVisibility(View.GONE);
        txtAppOfTheDay.setVisibility(View.GONE);
        adView.loadAd(adRequest);
        toolbar.setText("Today's Prayer");


        txtContinue.setOnClickListener(this);
        txtAppOfTheDay.setOnClickListener(this);
        imageViewMenuBack.setOnClickListener(this);

        getBounds();

        // The database must be open before setPrayerData queries it. Because setPrayerData closes
        // it, any later query would need a fresh openDataBase call.
        ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(this, AppConstants.DB_NAME);
        database = dbOpenHelper.openDataBase();
        setPrayerData();

    }

    @Override
    public void setupUIComponents() {

    }

    @Override
    public boolean setHeaderFlag() {
        return false;
    }

    private void setPrayerData(){
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        int CurrentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);  //1-366
        // Day of year runs 1 to 366, so the remainder runs 0 to 95 and the id runs 1 to 96. For
        // example, day 100 gives 100 % 96 = 4 and id 5, and day 96 wraps to 0 and id 1.
        int index = (CurrentDayOfYear%AppConstants.PRAYER_COUNT);
        // prayer ids start at 1
        index++;
        // Columns come back as id, title, prayer, so index 1 is the title and index 2 the prayer
        // body.
        Cursor c = database.query(AppConstants.TABLE_NAME_PRAYER, new String[]{AppConstants.PRAYER_TITLE_SERIAL_NO, AppConstants.PRAYER_TITLE_VERSES, AppConstants.PRAYER_TEXT}, AppConstants.PRAYER_TITLE_SERIAL_NO + "=?", new String[]{"" + index} ,null, null, null);

        c.moveToFirst();
        // An empty result leaves the views as the layout defines them. If several rows shared the
        // id, the last row's text would be shown.
        if (!c.isAfterLast()) {
            do {
                txtPrayer.setText(c.getString(1));
                txtPrayerContent.setText(c.getString(2));
            } while (c.moveToNext());
        }
        c.close();
        database.close();
    }

    private void getBounds(){
        calInBound = Calendar.getInstance();
        calInBound.set(Calendar.HOUR_OF_DAY, 0);
        calInBound.set(Calendar.MINUTE, 0);
        calInBound.set(Calendar.SECOND, 0);
        calInBound.set(Calendar.MILLISECOND, 0);
        CalOutBound = Calendar.getInstance();
        CalOutBound.set(Calendar.HOUR_OF_DAY, 19);
        CalOutBound.set(Calendar.MINUTE, 30);
        CalOutBound.set(Calendar.SECOND, 0);
        CalOutBound.set(Calendar.MILLISECOND, 0);
    }

    private static boolean checkIfDateinRange(Calendar lowerBound, Calendar upperBound,
                                              Calendar pointer)
    {
        Log.d("Node", "Current Pointer " + pointer.getTime());
        Log.d("Node", "lowerBound: " + lowerBound.getTime() + "\nupperBound: " +
                upperBound.getTime() + "\npointer.after(lowerBound): " +
                pointer.after(lowerBound)  + "\npointer.before(upperBound): " +
                pointer.before(upperBound));
        boolean inRangeFlag = false;
        if (pointer.after(lowerBound) && pointer.before(upperBound)) {
            Log.e("Node", "Yes in the range 12 am to 07:30 pm");
            inRangeFlag = true;
        } else {
            Log.e("Node", "Not in the range 12 am to 07:30 pm, its in 07:30 pm to 12.59 pm");
        }
        return inRangeFlag;

    }
    /**
     * Continue opens HomeActivity, logs its event and finishes this screen, so Back will not
     * return here. The app-of-the-day label opens PrayerActivity and finishes, and the toolbar
     * image only finishes. Other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txtContinue:
                startActivity(new Intent(this, HomeActivity.class));
                App.getInstance().tenjinInstance.eventWithName(getResources().getString(R.string.event_continue_btn));
                finish();
                break;
            case R.id.txtAppOfTheDay:
                startActivity(new Intent(this,PrayerActivity.class));
                finish();
                break;
            case R.id.imageViewBackToolBar:
                finish();
                break;

        }
    }
}
