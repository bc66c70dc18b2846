/*
 * Sets up the application process once at startup. It initialises the Facebook SDK, keeps itself
 * and a private SharedPreferences in static fields, sets a default Calligraphy font, configures
 * Google Analytics, connects Tenjin and starts Urban Airship push. Other code reaches these
 * through the static getters, so getInstance and getS return null, and getTracker fails, if called
 * before onCreate has run.
 */
package com.syretro;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.tenjin.android.TenjinSDK;
import com.urbanairship.UAirship;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends Application {
    private static App app;
    private static SharedPreferences sharedPreferences;
    private static GoogleAnalytics analytics;
    private static Tracker tracker;
    public TenjinSDK tenjinInstance;
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(getApplicationContext());
        app = this;
        // The preferences file is named after the package, so package com.syretro gives a file
        // called com.syretro that only this app can open.
        sharedPreferences = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/SEGOEUIL.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        analytics = GoogleAnalytics.getInstance(this);
        // Analytics hits are batched and sent every 1800 seconds, that is every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);

        tenjinInstance = TenjinSDK.getInstance(this, getString(R.string.tenjin_api_key));
        tenjinInstance.connect();

        UAirship.takeOff(this, new UAirship.OnReadyCallback() {
            @Override
            public void onAirshipReady(UAirship airship) {
                // Push tokens are not written to the log, only whether they are present
                Log.e("U_Airship_gcm_token", airship.getPushManager().getGcmToken() != null ? "present" : "null");
                Log.e("U_Airship_ADM_ID", airship.getPushManager().getAdmId() != null ? "present" : "null");
                // Concatenating with an empty string prints null when there is no channel or named
                // user, instead of throwing.
                Log.e("U_Airship_channel_ID", "" + airship.getPushManager().getChannelId());
                Log.e("U_Airship_named user", "" + airship.getPushManager().getNamedUser());

                // Opts the user into notifications on every launch, once the SDK reports that it
                // is ready.
                airship.getPushManager().setUserNotificationsEnabled(true);
            }
        });
    }

    public static App getInstance() {
        return app;
    }

    public static SharedPreferences getS() {
        return sharedPreferences;
    }

    /**
     * Each call builds a new tracker from the configured ID and turns on exception reporting,
     * advertising ID collection and automatic activity tracking. It then replaces the stored field
     * and returns the tracker.
     */
    public static Tracker getTracker() {
        tracker = analytics.newTracker(app.getString(R.string.google_analytics_id));
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
        return tracker;
    }
}
