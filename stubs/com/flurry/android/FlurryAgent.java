package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics SDK: it is served only from 12.1.0 on, which has no
 * onStartSession(Context, String). It logs what it would send.
 */
public final class FlurryAgent {

    public static void onStartSession(Context context, String apiKey) {
        Log.i("Flurry", "start session " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        Log.i("Flurry", "end session " + context.getClass().getSimpleName());
    }

    public static void logEvent(String eventName) {
        Log.i("Flurry", "event " + eventName);
    }
}
