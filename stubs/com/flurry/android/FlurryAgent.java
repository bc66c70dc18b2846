package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics SDK, which is not served here: it logs what it would send.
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
