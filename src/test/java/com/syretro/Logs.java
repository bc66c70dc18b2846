package com.syretro;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.android.gms.analytics.GoogleAnalytics;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reads what the SDKs, their stand-ins and the app logged, and finds the prayer screen's pages. */
final class Logs {

    static List<String> of(String tag) {
        ShadowLooper.idleMainLooper();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    static int count(String tag, String message) {
        int n = 0;
        for (String m : of(tag)) {
            if (m.equals(message)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Grants the network permissions as an install does, and has Google Analytics log its hits
     * instead of sending them and Facebook log the app events it creates.
     */
    static void watchAnalytics() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    }

    /** Waits up to five seconds for a line of the tag holding all the parts: SDKs log from their own threads. */
    static boolean await(String tag, String... parts) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (true) {
            for (String m : of(tag)) {
                if (Arrays.stream(parts).allMatch(m::contains)) {
                    return true;
                }
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(50);
        }
    }

    static boolean appEvent(String name) throws InterruptedException {
        return await("FacebookSDK.AppEvents", "Created app event '{\"_eventName\":\"" + name + "\"");
    }

    static boolean hit(String screen, String label) throws InterruptedException {
        return await("GAv4", "Dry run enabled. Would have sent hit: ", "cd=" + screen + ",", "ea=click,",
                "ec=UI,", "el=" + label + ",", "tid=UA-00000000-0,");
    }

    static String shown(String adUnit) {
        return "show interstitial ca-app-pub-0000000000000000/" + adUnit;
    }

    static Fragment page(FragmentActivity activity, int position) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }
}
