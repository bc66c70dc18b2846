/*
 * Shows one Bible verse, picked by the day of the year, inside PrayerActivity, with share and next
 * buttons. onCreateView inflates the layout and binds the views. onActivityCreated runs after it:
 * it opens the database and stores the host activity as context and as next-button listener. It
 * then calls getVersesData, which fills the views and closes the database. Taps on share and next
 * are forwarded to the host.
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

import com.syretro.App;
import com.syretro.R;
import com.syretro.listeners.NextButtonListener;
import com.syretro.utils.AppConstants;
import com.syretro.utils.ExternalDbOpenHelper;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Fragment that displays the Bible verse of the day.
 */

public class VerseFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private TextView mTVVerseScripture,mTVVerseText,mTVShare,txtNext,mTxtVerseTitle;
    private SQLiteDatabase database;
    private PrayerActivity mActivity;
    private Context mContext;
    private NextButtonListener mNextButtonListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_verse, container  , false);
        mTVVerseScripture= (TextView) rootView.findViewById(R.id.textViewVerseScripture);
        mTVVerseText= (TextView) rootView.findViewById(R.id.textViewVerseText);
        mTxtVerseTitle= (TextView) rootView.findViewById(R.id.textViewVerseTitle);
        mTVShare= (TextView) rootView.findViewById(R.id.txtShare);
        txtNext= (TextView) rootView.findViewById(R.id.txtNext);
        mTVShare.setOnClickListener(this);
        txtNext.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(getActivity(), AppConstants.DB_NAME);
        database = dbOpenHelper.openDataBase();
        mContext=getActivity();
        // The cast throws ClassCastException if any activity other than PrayerActivity hosts this
        // fragment. The same object then serves as the NextButtonListener.
        mActivity=(PrayerActivity)getActivity();
        mNextButtonListener=mActivity;
        getVersesData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void getVersesData(){
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        int CurrentDayOfYear = calendar.get(Calendar.DAY_OF_YEAR);  //1-366
        Log.e("Node","Current day of the year = "+CurrentDayOfYear);
        // No offset is added, so ids run 0 to 298. Day 45 asks for id 45, day 299 asks for id 0
        // and day 300 for id 1.
        int index = CurrentDayOfYear%AppConstants.VERSES_COUNT;
        Cursor versesDataCursor = database.query(AppConstants.TABLE_NAME_VERSES, new String[]{AppConstants.VERSE_SERIAL_NO, AppConstants.VERSE_COMMENT, AppConstants.VERSES_TEXT, AppConstants.VERSES_SCRIPTURE}, AppConstants.VERSE_SERIAL_NO + "=?", new String[]{"" + index} ,null, null, null);
        versesDataCursor.moveToFirst();
        if (!versesDataCursor.isAfterLast()) {
            do {
                // Result columns are id, comment, verses, scripture. So the title view gets the
                // verses text at index 2, the verse text view gets the comment at index 1, and the
                // scripture view gets index 3.
                mTxtVerseTitle.setText(versesDataCursor.getString(2));
                mTVVerseText.setText(versesDataCursor.getString(1));
                mTVVerseScripture.setText(versesDataCursor.getString(3));
            } while (versesDataCursor.moveToNext());
        }
        versesDataCursor.close();
        // The database is closed after this single query; onActivityCreated opens a new one each
        // time it runs.
        database.close();
    }

    @Override
    public void onClick(View v) {

        // Share passes a fixed string resource to the host's shareContent. Next notifies the host
        // through the listener, then logs the next-button event.
        switch (v.getId()) {
            case R.id.txtShare:
                mActivity.shareContent(mContext,getResources().getString(R.string.share_content));
                break;
            case R.id.txtNext:
                mNextButtonListener.onNextClicked();
                App.getInstance().tenjinInstance.eventWithName(mContext.getResources().getString(R.string.event_next_btn));
                break;
            default:
                break;
        }
    }
}
