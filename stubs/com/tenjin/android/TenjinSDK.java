package com.tenjin.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Tenjin attribution SDK, which is not served here: it logs what it would send.
 */
public class TenjinSDK {

    private static TenjinSDK instance;

    private TenjinSDK() {
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) {
            instance = new TenjinSDK();
        }
        return instance;
    }

    public void connect() {
        Log.i("Tenjin", "connect");
    }

    public void eventWithName(String name) {
        Log.i("Tenjin", "event " + name);
    }
}
