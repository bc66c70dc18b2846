package com.syretro.utils;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.syretro.R;

//Helper to start and end sessions for Flurry Analytics
public class FlurryAnalyticsBase {
    /**
     * Reads the API key from the flurry_key string resource; pair each call with endSession.
     */
    public static void startSession(Context context){
        FlurryAgent.onStartSession(context, context.getResources().getString(R.string.flurry_key));
    }

    public static void endSession(Context context){
        FlurryAgent.onEndSession(context);
    }
}
