/*
 * Checks when interstitials show by counting the show lines for each ad unit in the
 * GoogleMobileAds log. Home visits drive three counters: one turns every third visit, one every
 * fifth, and a long-run count whose parity and range pick one of three units. The prayer pop-up
 * depends on the stored prayer count, and a pop-up already shown is not shown again when the
 * screen restarts.
 */
package com.syretro;

import static org.junit.Assert.assertEquals;

import com.syretro.ui.HomeActivity;
import com.syretro.ui.PrayerActivity;
import com.syretro.ui.PrayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialCadenceTest {

    /**
     * The last part of each ad unit id; Logs.shown appends it to the expected show line.
     */
    private static final String AD_3 = "1000000004", AD_5 = "1000000005", AD_8 = "1000000006",
            AD_16 = "1000000007", AD_24 = "1000000008", POP_UP = "1000000003";

    /**
     * Building the home screen counts one visit; reading the log idles the looper, so that visit's
     * ad work has finished before the test goes on.
     */
    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Logs.of("GoogleMobileAds");
        return home;
    }

    /**
     * Number of times the given unit's interstitial was shown since the log was last cleared.
     */
    private static int shown(String adUnit) {
        return Logs.count("GoogleMobileAds", Logs.shown(adUnit));
    }

    @Test
    public void thirdAndFifthHomeVisitsShowTheirInterstitials() {
        // Each counter is stored one short of its turn, so this visit is the third and fifth: both
        // interstitials show and both counters go back to 0.
        App.getS().edit().putInt("ads3", 2).putInt("ads5", 4).commit();
        home();
        assertEquals(1, shown(AD_3));
        assertEquals(1, shown(AD_5));
        assertEquals(0, App.getS().getInt("ads3", -1));
        assertEquals(0, App.getS().getInt("ads5", -1));
    }

    @Test
    public void visitCountersCycleAndShowOnTheirTurn() {
        HomeActivity home = home();
        int[] returned3 = new int[4], returned5 = new int[6];
        for (int i = 0; i < 4; i++) {
            // From 0 the calls return 1, 2, 3, then 1: the call that reaches 3 shows the ad and
            // stores 0 while still returning 3, so the next call starts over.
            returned3[i] = home.incrementIntAd3("k3");
        }
        for (int i = 0; i < 6; i++) {
            returned5[i] = home.incrementIntAd5("k5");
        }
        assertEquals("[1, 2, 3, 1]", java.util.Arrays.toString(returned3));
        assertEquals("[1, 2, 3, 4, 5, 1]", java.util.Arrays.toString(returned5));
        assertEquals(1, App.getS().getInt("k3", -1));
        assertEquals(1, App.getS().getInt("k5", -1));
        // One show each comes from the loops; the home visit raised "ads3" and "ads5" only to 1,
        // which shows nothing.
        assertEquals(1, shown(AD_3));
        assertEquals(1, shown(AD_5));
    }

    @Test
    public void longRunCounterShowsOnEvenVisitsByRange() {
        HomeActivity home = home();
        // Each pair is a stored count and the unit expected, or null for none. The new count N =
        // stored + 1 shows only when even: AD_8 for N from 8 to 14, AD_16 for 16 to 22, AD_24 from
        // 24 on. For example, stored 21 gives N 22 and AD_16, while stored 22 gives an odd N 23
        // and nothing.
        Object[][] cases = {{6, null}, {7, AD_8}, {13, AD_8}, {14, null}, {15, AD_16}, {21, AD_16},
                {22, null}, {23, AD_24}, {24, null}, {99, AD_24}};
        for (Object[] c : cases) {
            int stored = (Integer) c[0];
            App.getS().edit().putInt("count", stored).commit();
            // Cleared for each case, so the counts cover only this one visit.
            ShadowLog.clear();
            // incrementIntAd returns and stores stored + 1 with no wrap, so 99 becomes 100.
            assertEquals(stored + 1, home.incrementIntAd("count"));
            assertEquals(stored + 1, App.getS().getInt("count", -1));
            for (String unit : new String[] {AD_8, AD_16, AD_24}) {
                // The message names the visit and unit, so a failure shows which case broke.
                assertEquals("visit " + (stored + 1) + " unit " + unit, unit.equals(c[1]) ? 1 : 0, shown(unit));
            }
        }
    }

    @Test
    public void closedInterstitialReloadsForTheNextClick() {
        HomeActivity home = home();
        // The first click shows the loaded ad; closing it loads another, which the log read in
        // between gives time to finish, so the second click shows the same unit again.
        home.findViewById(R.id.homeActivity_Button_Moreapps).performClick();
        Logs.of("GoogleMobileAds");
        home.findViewById(R.id.homeActivity_Button_Moreapps).performClick();
        assertEquals(2, shown("1000000001"));
    }

    @Test
    public void prayerPopUpShowsOnMultiplesOfSix() {
        // Page 0 of the pager is a PrayerFragment; the fragment and the activity both offer
        // showPrayerPopUp, and both read the same "prayerCount".
        PrayerActivity activity = Robolectric.buildActivity(PrayerActivity.class).setup().get();
        PrayerFragment fragment = (PrayerFragment) Logs.page(activity, 0);
        Logs.of("GoogleMobileAds");
        // 7 is not a multiple of six, so neither caller shows the pop-up.
        App.getS().edit().putInt("prayerCount", 7).commit();
        activity.showPrayerPopUp();
        fragment.showPrayerPopUp();
        assertEquals(0, shown(POP_UP));

        // 6 and then 12 each show the pop-up once, whichever of the two callers asks.
        App.getS().edit().putInt("prayerCount", 6).commit();
        activity.showPrayerPopUp();
        assertEquals(1, shown(POP_UP));
        App.getS().edit().putInt("prayerCount", 12).commit();
        fragment.showPrayerPopUp();
        assertEquals(2, shown(POP_UP));
    }

    @Test
    public void prayerPopUpShownOnceIsNotShownAgainOnRestart() {
        ActivityController<PrayerActivity> controller = Robolectric.buildActivity(PrayerActivity.class).setup();
        // Shown once before the restart; resuming with the count still at 6 shows nothing more.
        App.getS().edit().putInt("prayerCount", 6).commit();
        controller.get().showPrayerPopUp();
        controller.pause().stop().restart().resume();
        assertEquals(1, shown(POP_UP));

        // Two more direct calls with the same count show twice more, and the restart after them
        // adds none, for a total of 3.
        controller.get().showPrayerPopUp();
        controller.get().showPrayerPopUp();
        controller.pause().stop().restart().resume();
        assertEquals(3, shown(POP_UP));
    }
}
