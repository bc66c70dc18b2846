package com.google.android.gms.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Analytics, which is not served here: the trackers it makes log their hits.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int seconds) {
        Log.i("GoogleAnalytics", "local dispatch period " + seconds + " s");
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
