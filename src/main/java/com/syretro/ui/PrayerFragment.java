/*
 * Shows one prayer a day: onActivityCreated opens the bundled Devotional.sqlite database, and
 * setPrayerData picks a row id from the day of the year, fills the title and text views, then
 * closes the database. The share label passes the share text to the hosting PrayerActivity. Each
 * time the fragment is created it raises the base activity's prayer count, which showPrayerPopUp
 * uses to show a popup ad on every sixth count.
 */
package com.syretro.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syretro.R;
import com.syretro.utils.AppConstants;
import com.syretro.utils.ExternalDbOpenHelper;
import com.syretro.utils.SPManager;

import java.util.Calendar;
import java.util.TimeZone;

public class PrayerFragment extends Fragment implements View.OnClickListener {

	private Context mContext;
	private PrayerActivity mActivity;
	private TextView mTVPrayerTitle, mTVPrayerText, mTVShare;
	private View rootView;
	private SQLiteDatabase database;

	public PrayerFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_prayer, container, false);
		mTVPrayerTitle = (TextView) rootView
				.findViewById(R.id.textViewPrayerTitle);
		mTVPrayerText = (TextView) rootView
				.findViewById(R.id.textViewPrayerText);
		mTVShare = (TextView) rootView.findViewById(R.id.txtShare);
		mTVShare.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		final ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(
				getActivity(), "Devotional.sqlite");
		database = dbOpenHelper.openDataBase();
		mContext = getActivity();
		// The cast requires a PrayerActivity host, and onClick depends on both mActivity and
		// mContext being set here before any share tap.
		mActivity = (PrayerActivity) getActivity();
		// Must run after the database opens; setPrayerData closes it, so each call needs a fresh
		// openDataBase.
		setPrayerData();
	}

	/**
	 * Raises the prayer count each time a fragment instance is created, so a recreated fragment
	 * counts again.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((BaseActivity) getActivity()).incrementPrayerCount();
	}

	private void setPrayerData() {
		String columns[] = new String[] { "id", "title", "prayer" };
		int index;
		Calendar cal = Calendar.getInstance(TimeZone.getDefault());
		int CurrentDayOfYear = cal.get(Calendar.DAY_OF_YEAR);
		// the table holds 96 prayers, rotated by day of year
		CurrentDayOfYear = CurrentDayOfYear % AppConstants.PRAYER_COUNT;
		// Shifts the remainder range 0 to PRAYER_COUNT-1 to ids 1 to PRAYER_COUNT; with a count of
		// 96, day 100 gives 100 % 96 = 4 and then id 5, while day 96 gives 0 and then id 1.
		CurrentDayOfYear++;
		index = CurrentDayOfYear;
		Cursor cursor = database.query("Nurses", columns,
				"id=?", new String[] { "" + index }, null,
				null, null);
		// If no row has that id, the loop is skipped and the views keep their layout text; if
		// several rows match, the last one wins.
		cursor.moveToFirst();
		if (!cursor.isAfterLast()) {
			do {
				mTVPrayerTitle.setText(cursor.getString(1));
				mTVPrayerText.setText(cursor.getString(2));
			} while (cursor.moveToNext());
		}
		cursor.close();
		// Closes the database opened in onActivityCreated.
		database.close();
	}

	public void showPrayerPopUp() {
		int prayerCnt = SPManager.retriveInt("prayerCount");
		Log.e("Node", "Showing add pop up " + prayerCnt);
		// Fires on counts 0, 6, 12 and so on; a count of 12 shows the popup and 13 does not.
		if (prayerCnt % 6 == 0) {
			((BaseActivity) getActivity()).displayAdPopUp(3);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtShare:
			mActivity.shareContent(mContext,
					getResources().getString(R.string.share_content));
			break;
		default:
			break;
		}
	}
}
