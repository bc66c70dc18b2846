package com.urbanairship;

import android.app.Application;

import com.urbanairship.push.PushManager;

/**
 * Stand-in for the Urban Airship SDK, which is not served here: take-off makes the airship and
 * hands it to the ready callback at once.
 */
public class UAirship {

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private final PushManager pushManager = new PushManager();

    public static void takeOff(Application application, OnReadyCallback readyCallback) {
        readyCallback.onAirshipReady(new UAirship());
    }

    public PushManager getPushManager() {
        return pushManager;
    }
}
