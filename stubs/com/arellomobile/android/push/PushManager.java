package com.arellomobile.android.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the Pushwoosh push SDK, which is served only in versions whose classes are in
 * package com.pushwoosh, not com.arellomobile.android.push. Registration answers as the SDK does,
 * with a broadcast to the app; with no push service to reach, that broadcast carries
 * REGISTER_ERROR_EVENT.
 */
public class PushManager {

    private final Context context;

    private PushManager(Context context) {
        this.context = context;
    }

    public static PushManager getInstance(Context context) {
        return new PushManager(context);
    }

    public void onStartup(Context context) {
        Log.i("Pushwoosh", "startup " + context.getPackageName());
    }

    public void registerForPushNotifications() {
        Log.i("Pushwoosh", "register for push notifications");
        Intent result = new Intent(context.getPackageName()
                + ".com.arellomobile.android.push.REGISTER_BROAD_CAST_ACTION");
        result.setPackage(context.getPackageName());
        result.putExtra("REGISTER_ERROR_EVENT", "no push service can be reached");
        context.sendBroadcast(result);
    }
}
