/*
 * Tests the home screen: its date label and app-of-the-day badge, the visit counters that drive
 * interstitials, the screen each button opens and the analytics each click sends, and how push
 * registration and push messages are reported. Checks read log lines through Logs, which idles the
 * main looper before each read, so work the activity posted has already run when a line is
 * asserted.
 */
package com.syretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.syretro.ui.AppOfTheDayActivity;
import com.syretro.ui.HomeActivity;
import com.syretro.ui.PrayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Builds a home screen, then reads the HomeActivity tag once and discards the result only to
     * idle the main looper, so work posted during setup has run.
     */
    private HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Logs.of("HomeActivity");
        return home;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next screen
     * the activity started.
     */
    private static String startedClass(HomeActivity home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsDateBadgeBannerAndCountsTheVisit() {
        HomeActivity home = home();
        assertEquals(new SimpleDateFormat("MMMM d yyyy").format(new Date()),
                ((TextView) home.findViewById(R.id.homeActivity_txt_date)).getText().toString());
        // On a fresh store the new-app badge is visible.
        assertEquals(View.VISIBLE, home.findViewById(R.id.lblNewAppDay).getVisibility());
        assertEquals(1, Logs.count("GoogleMobileAds", "load banner AdRequest testDevices=[]"));
        // A home visit raises each of the counters "ads3", "ads5" and "interstitialCnt" by one,
        // starting from 0.
        assertEquals(1, App.getS().getInt("ads3", 0));
        assertEquals(1, App.getS().getInt("ads5", 0));
        assertEquals(1, App.getS().getInt("interstitialCnt", 0));

        // With the flag cleared, the next home screen hides the badge, and that second visit
        // raises "interstitialCnt" to 2.
        App.getS().edit().putBoolean("appOfDay", false).commit();
        assertEquals(View.GONE, home().findViewById(R.id.lblNewAppDay).getVisibility());
        assertEquals(2, App.getS().getInt("interstitialCnt", 0));
    }

    @Test
    public void homeButtonsOpenTheirScreensAndSendEvents() throws InterruptedException {
        // Analytics are set up before the activity exists, so its trackers log dry-run hits and
        // Facebook app events that the test can check.
        Logs.watchAnalytics();
        HomeActivity home = home();
        home.findViewById(R.id.homeActivity_Button_Backgrounds).performClick();
        assertEquals(PrayerActivity.class.getName(), startedClass(home));
        assertTrue(Logs.of("Flurry").contains("event Home Screen - Backgrounds"));

        home.findViewById(R.id.homeActivity_Button_Moreapps).performClick();
        // More Apps shows one interstitial, counted by its log line.
        assertEquals(1, Logs.count("GoogleMobileAds", Logs.shown("1000000001")));
        // Facebook logs the event from another thread, so appEvent polls for the line for up to
        // five seconds.
        assertTrue(Logs.appEvent("Home Screen - More Apps"));

        // Opening app of the day clears the "appOfDay" flag and hides the badge on the current
        // screen at once.
        home.findViewById(R.id.homeActivity_linearLayout_appoftheday).performClick();
        assertEquals(AppOfTheDayActivity.class.getName(), startedClass(home));
        assertFalse(App.getS().getBoolean("appOfDay", true));
        assertEquals(View.GONE, home.findViewById(R.id.lblNewAppDay).getVisibility());
        assertTrue(Logs.of("Tenjin").contains("event Home Screen - App of the Day"));

        home.findViewById(R.id.txtPrivacyPolicy).performClick();
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // The privacy link opens the URL held in a string resource.
        assertEquals(home.getString(R.string.url_privacy_policy), policy.getDataString());
    }

    @Test
    public void analyticsSessionsAndClickEvents() throws InterruptedException {
        Logs.watchAnalytics();
        // A controller is kept so the test can stop the activity after the clicks and end its
        // analytics session.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.homeActivity_Button_Backgrounds).performClick();
        controller.get().findViewById(R.id.homeActivity_Button_Moreapps).performClick();
        controller.stop();
        assertTrue(Logs.of("Flurry").contains("start session HomeActivity"));
        assertTrue(Logs.of("Flurry").contains("end session HomeActivity"));
        // Each click also sends a hit with category UI, action click, this screen name and the
        // label; Logs.hit waits for a dry-run line holding all of them.
        assertTrue(Logs.hit("HomeActivity", "Home Screen - Backgrounds"));
        assertTrue(Logs.hit("HomeActivity", "Home Screen - More Apps"));
    }

    @Test
    public void pushRegistrationReportsItsErrorFromTheBroadcast() {
        // Setup asks Pushwoosh to register; here registration fails, and the error comes back by
        // broadcast and is logged as "register error".
        home();
        assertTrue(Logs.of("Pushwoosh").contains("register for push notifications"));
        assertTrue(Logs.of("HomeActivity").contains("register error"));
    }

    @Test
    public void pushEventsAreReportedInOrderAndClearedOneAtATime() {
        // A REGISTER_EVENT extra in the launch intent is reported as "register", ahead of any
        // other HomeActivity line.
        Intent launch = new Intent().putExtra("REGISTER_EVENT", "token");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, launch).setup();
        assertEquals("register", Logs.of("HomeActivity").get(0));

        // With a push message and an unregister event in one intent, only the message is handled
        // and only its extra is removed; the unregister extra stays behind.
        controller.newIntent(new Intent().putExtra("PUSH_RECEIVE_EVENT", "hello").putExtra("UNREGISTER_EVENT", "x"));
        HomeActivity home = controller.get();
        assertTrue(Logs.of("HomeActivity").contains("push message is hello"));
        assertFalse(Logs.of("HomeActivity").contains("unregister"));
        assertFalse(home.getIntent().hasExtra("PUSH_RECEIVE_EVENT"));
        assertTrue(home.getIntent().hasExtra("UNREGISTER_EVENT"));

        // Redelivering the same intent handles the remaining unregister event and removes its
        // extra, so events are handled one per delivery.
        controller.newIntent(home.getIntent());
        assertTrue(Logs.of("HomeActivity").contains("unregister"));
        assertFalse(home.getIntent().hasExtra("UNREGISTER_EVENT"));
    }

    @Test
    public void pushMessageBroadcastIsReportedOnlyWhileInForeground() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The broadcast uses the app's message action and permission; the JSON payload is reported
        // as "push message is {}".
        Intent message = new Intent("com.syretro.action.PUSH_MESSAGE_RECEIVE").putExtra("pw_data_json_string", "{}");
        controller.get().sendBroadcast(message, "com.syretro.permission.C2D_MESSAGE");
        assertTrue(Logs.of("HomeActivity").contains("push message is {}"));

        // After pause the receiver no longer reports messages; the log is cleared first so any
        // line found would have to be new.
        controller.pause();
        ShadowLog.clear();
        controller.get().sendBroadcast(message, "com.syretro.permission.C2D_MESSAGE");
        assertTrue(Logs.of("HomeActivity").isEmpty());
    }

    @Test
    public void appKeyHashIsLoggedForTheNamedPackage() throws Exception {
        HomeActivity home = home();
        // No package with the expected name is installed yet, so getAppKeyHash logs nothing.
        home.getAppKeyHash();
        assertTrue(Logs.of("Your Tag").isEmpty());

        byte[] cert = {1, 2, 3, 4};
        PackageInfo info = new PackageInfo();
        // Installs the package named in getAppKeyHash with a known signature, so the hash it logs
        // can be computed here.
        info.packageName = "com.dailydevotionapp";
        info.signatures = new Signature[] {new Signature(cert)};
        shadowOf(home.getPackageManager()).installPackage(info);
        home.getAppKeyHash();
        // The expected value is the Base64 of the SHA digest of the signature bytes, with the
        // DEFAULT flags, the same form the screen logs.
        String expected = Base64.encodeToString(MessageDigest.getInstance("SHA").digest(cert), Base64.DEFAULT);
        assertEquals(expected, Logs.of("Your Tag").get(0));
    }
}
