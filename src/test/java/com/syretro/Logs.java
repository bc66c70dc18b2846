package com.syretro;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;


import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Reads what the stand-ins and the app logged, and finds the prayer screen's pages. */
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

    static String shown(String adUnit) {
        return "show interstitial ca-app-pub-0000000000000000/" + adUnit;
    }

    static Fragment page(FragmentActivity activity, int position) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }
}
