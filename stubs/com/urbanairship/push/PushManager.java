package com.urbanairship.push;

import android.util.Log;

/**
 * Stand-in for Urban Airship's push manager. No push service is reached, so there is no token,
 * channel or named user.
 */
public class PushManager {

    public String getGcmToken() {
        return null;
    }

    public String getAdmId() {
        return null;
    }

    public String getChannelId() {
        return null;
    }

    public String getNamedUser() {
        return null;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        Log.i("UrbanAirship", "user notifications enabled: " + enabled);
    }
}
