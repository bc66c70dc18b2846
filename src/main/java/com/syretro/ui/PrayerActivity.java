/*
 * Shows three pages, prayer, verse and sponsor, in a ViewPager backed by MyPagerAdapter, with a
 * row of tab labels and indicator views above it. Tab taps, onNextClicked and swipes all end in
 * changeTabs, which moves the pager and restyles the labels, showing the banner ad only on the
 * first two pages. onPageSelected also logs an analytics event for each page and raises the prayer
 * count whenever the prayer page is shown. The banner AdView is paused, resumed and destroyed
 * along with the activity.
 */
package com.syretro.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.syretro.R;
import com.syretro.listeners.NextButtonListener;

public class PrayerActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener, NextButtonListener {

	private ViewPager pager;
	private MyPagerAdapter adapter;
	private View tabIndicatorPrayer, tabIndicatorVerse, tabIndicatorSponser;
	private TextView mTabTxtPrayer, mTabTxtVerse, mTabTxtSponser;
	/**
	 * Must match the three TAB_ positions that getItem handles; a larger count would make getItem
	 * return null.
	 */
	private int noOfTabs = 3;
	private AdView mAdView;
	private AdRequest adRequest;
	/**
	 * These positions serve as pager page indexes and as the order of the fragments in getItem.
	 */
	private final int TAB_PRAYER = 0;
	private final int TAB_VERSE = 1;
	private final int TAB_SPONSER = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// pager and mAdView are assigned in setupUIComponents, which must run before this line.
		adapter = new MyPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		// The request lists test device ids, so those devices receive test ads.
		adRequest = new AdRequest.Builder()
				.addTestDevice("7D949C60091AF8103893ADA7BD899ADC")
				.addTestDevice("8E3115A8A543C4AD21240591785DFCA1")
				.addTestDevice("51E0CC12563FA13303D5CDD66C173ABF").build();
		mAdView.loadAd(adRequest);
		// Applies the first tab styling for the prayer page.
		changeTabs(TAB_PRAYER);
	}

	@Override
	public void setupUIComponents() {
		setTheme(R.style.AppTheme);
		setContentView(R.layout.activity_prayer);
		mAdView = (AdView) findViewById(R.id.prayerBennerAdView);
		pager = (ViewPager) findViewById(R.id.pager);
		tabIndicatorPrayer = findViewById(R.id.viewTabIndicatorPrayer);
		tabIndicatorVerse = findViewById(R.id.viewTabIndicatorVerse);
		tabIndicatorSponser = findViewById(R.id.viewTabIndicatorSponser);
		mTabTxtPrayer = (TextView) findViewById(R.id.textViewTabPrayer);
		mTabTxtVerse = (TextView) findViewById(R.id.textViewTabVerse);
		mTabTxtSponser = (TextView) findViewById(R.id.textViewTabSponser);
		mTabTxtPrayer.setOnClickListener(this);
		mTabTxtVerse.setOnClickListener(this);
		mTabTxtSponser.setOnClickListener(this);
		pager.setOnPageChangeListener(this);
	}

	@Override
	public boolean setHeaderFlag() {
		return true;
	}

	@Override
	public void onNextClicked() {
		// Jumps straight to the sponsor page, which also hides the banner.
		changeTabs(TAB_SPONSER);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int pos) {
		// Reached after a swipe or a changeTabs call; changeTabs runs again for the same position,
		// which leaves the pager where it is and applies the same styling again.
		changeTabs(pos);
		if (pos == TAB_PRAYER) {
			// Counted only for the prayer page, and again each time it is selected.
			incrementPrayerCount();
			FlurryAgent.logEvent(getResources().getString(
					R.string.flurry_todays_prayer));
			sendGAnalyticsTracker(PrayerActivity.class.getSimpleName(),
					getResources().getString(R.string.flurry_todays_prayer));
		} else if (pos == TAB_VERSE) {
			FlurryAgent.logEvent(getResources().getString(
					R.string.flurry_todays_verse));
			sendGAnalyticsTracker(PrayerActivity.class.getSimpleName(),
					getResources().getString(R.string.flurry_todays_verse));
		} else if (pos == TAB_SPONSER) {
			FlurryAgent.logEvent(getResources().getString(
					R.string.flurry_todays_sponer));
			sendGAnalyticsTracker(PrayerActivity.class.getSimpleName(),
					getResources().getString(R.string.flurry_todays_sponer));
		}

	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}

	private class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int pos) {
			// Positions beyond the three tabs return null; getCount keeps the pager from asking
			// for them.
			Fragment currentFragment = null;
			if (pos == TAB_PRAYER) {
				currentFragment = new PrayerFragment();
			} else if (pos == TAB_VERSE) {
				currentFragment = new VerseFragment();
			} else if (pos == TAB_SPONSER) {
				currentFragment = new SponserFragment();
			}
			return currentFragment;
		}

		@Override
		public int getCount() {
			return noOfTabs;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textViewTabPrayer:
			changeTabs(TAB_PRAYER);
			break;
		case R.id.textViewTabVerse:
			changeTabs(TAB_VERSE);
			break;
		case R.id.textViewTabSponser:
			changeTabs(TAB_SPONSER);
			break;
		default:
			break;
		}
	}

	private void changeTabs(int pos) {
		// Moves the pager, then sets every label and indicator to unselected before marking one,
		// so exactly one tab looks selected for positions 0 to 2 and any other value leaves all
		// three unselected.
		pager.setCurrentItem(pos);
		tabIndicatorPrayer.setVisibility(View.INVISIBLE);
		tabIndicatorVerse.setVisibility(View.INVISIBLE);
		tabIndicatorSponser.setVisibility(View.INVISIBLE);
		setTextStyleForTabSelection(mTabTxtPrayer, false);
		setTextStyleForTabSelection(mTabTxtVerse, false);
		setTextStyleForTabSelection(mTabTxtSponser, false);
		if (pos == TAB_PRAYER) {
			tabIndicatorPrayer.setVisibility(View.VISIBLE);
			setTextStyleForTabSelection(mTabTxtPrayer, true);
			mAdView.setVisibility(View.VISIBLE);
		} else if (pos == TAB_VERSE) {
			tabIndicatorVerse.setVisibility(View.VISIBLE);
			setTextStyleForTabSelection(mTabTxtVerse, true);
			mAdView.setVisibility(View.VISIBLE);
		} else if (pos == TAB_SPONSER) {
			tabIndicatorSponser.setVisibility(View.VISIBLE);
			setTextStyleForTabSelection(mTabTxtSponser, true);
			// The sponsor page holds its own ad, so the banner is hidden there.
			mAdView.setVisibility(View.GONE);
		}
	}

	/**
	 * A selected label is bold in tab_selected_txt_color, and the others are plain white.
	 */
	private void setTextStyleForTabSelection(TextView selectedTV,
			boolean isSelected) {
		if (isSelected) {
			selectedTV.setTypeface(Typeface.DEFAULT_BOLD);
			selectedTV.setTextColor(getResources().getColor(
					R.color.tab_selected_txt_color));
		} else {
			selectedTV.setTypeface(Typeface.DEFAULT);
			selectedTV.setTextColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	public void onPause() {
		// The null checks cover callbacks that arrive before setupUIComponents assigns mAdView.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	@Override
	public void onDestroy() {
		if (mAdView != null) {
			// Destroyed before super.onDestroy so the ad releases its resources while the activity
			// is still intact.
			mAdView.destroy();
		}
		super.onDestroy();
	}
}
