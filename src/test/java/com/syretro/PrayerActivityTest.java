/*
 * Tests PrayerActivity's three-tab pager (prayer, verse, sponsor) and its header menu. The tab
 * labels, indicator bars, pager position and screen banner must agree whether a tab is tapped or
 * the pager is moved. Each return to the prayer tab adds one to "prayerCount". The first two pages
 * show the day's rows and share a fixed text, and the sponsor page loads its own banner while the
 * screen's banner hides.
 */
package com.syretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.syretro.ui.PrayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PrayerActivityTest {

    /**
     * Tab labels and their indicators in pager order, so assertSelected can walk both arrays in
     * step by index.
     */
    private static final int[] TABS = {R.id.textViewTabPrayer, R.id.textViewTabVerse, R.id.textViewTabSponser};
    private static final int[] INDICATORS = {
            R.id.viewTabIndicatorPrayer, R.id.viewTabIndicatorVerse, R.id.viewTabIndicatorSponser};

    /**
     * The day of the year selects the rows that the prayer and verse pages show.
     */
    private final int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

    private static PrayerActivity start() {
        return Robolectric.buildActivity(PrayerActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Checks one selected state: the pager is on the tab, only its indicator is VISIBLE and the
     * others INVISIBLE, only its label is the DEFAULT_BOLD typeface in the selected color, and the
     * screen banner is hidden only on tab 2.
     */
    private static void assertSelected(PrayerActivity activity, int tab) {
        assertEquals(tab, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        int selectedColor = activity.getResources().getColor(R.color.tab_selected_txt_color);
        for (int i = 0; i < TABS.length; i++) {
            TextView label = (TextView) activity.findViewById(TABS[i]);
            assertEquals(i == tab ? View.VISIBLE : View.INVISIBLE, activity.findViewById(INDICATORS[i]).getVisibility());
            assertEquals(i == tab, label.getTypeface() == Typeface.DEFAULT_BOLD);
            assertEquals(i == tab, label.getCurrentTextColor() == selectedColor);
        }
        assertEquals(tab == 2 ? View.GONE : View.VISIBLE, activity.findViewById(R.id.prayerBennerAdView).getVisibility());
    }

    /**
     * Share opens a chooser, and the shared text sits in the EXTRA_TEXT of the intent that the
     * chooser wraps.
     */
    private static String sharedText(PrayerActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void tabsSwitchByTapAndSwipeAndCountPrayerVisits() throws InterruptedException {
        Logs.watchAnalytics();
        PrayerActivity activity = start();
        assertSelected(activity, 0);
        // Starting on the prayer tab counts one visit.
        assertEquals(1, App.getS().getInt("prayerCount", 0));

        activity.findViewById(R.id.textViewTabVerse).performClick();
        assertSelected(activity, 1);
        assertTrue(Logs.of("Flurry").contains("event Today's Verse"));
        activity.findViewById(R.id.textViewTabSponser).performClick();
        assertSelected(activity, 2);
        // The sponsor tap is checked through its analytics hit, which is polled because it is
        // logged off the main thread.
        assertTrue(Logs.hit("PrayerActivity", "Today's Sponsor"));

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(0);
        // Moving the pager directly updates the tabs the same way a tap does, and landing on the
        // prayer tab counts a second visit.
        assertSelected(activity, 0);
        assertEquals(2, App.getS().getInt("prayerCount", 0));
        activity.findViewById(R.id.textViewTabVerse).performClick();
        // Going to the verse tab and back by tap counts a third visit, one for each arrival on tab
        // 0.
        activity.findViewById(R.id.textViewTabPrayer).performClick();
        assertEquals(3, App.getS().getInt("prayerCount", 0));
    }

    @Test
    public void prayerTabShowsTodaysPrayerAndShares() {
        PrayerActivity activity = start();
        View page = Logs.page(activity, 0).getView();
        // Prayer row id is day % 96 + 1; for example, day 97 gives 2.
        assertEquals("Nurses title " + (day % 96 + 1), text(page, R.id.textViewPrayerTitle));
        assertEquals("Nurses prayer " + (day % 96 + 1), text(page, R.id.textViewPrayerText));
        page.findViewById(R.id.txtShare).performClick();
        assertEquals(activity.getString(R.string.share_content), sharedText(activity));
    }

    @Test
    public void verseTabShowsTodaysVerseSharesAndMovesOn() {
        PrayerActivity activity = start();
        View page = Logs.page(activity, 1).getView();
        // Verse row is day % 299 with no offset; for example, day 300 gives 1.
        assertEquals("Verses verses " + day % 299, text(page, R.id.textViewVerseTitle));
        assertEquals("Verses comment " + day % 299, text(page, R.id.textViewVerseText));
        assertEquals("Verses scripture " + day % 299, text(page, R.id.textViewVerseScripture));
        page.findViewById(R.id.txtShare).performClick();
        assertEquals(activity.getString(R.string.share_content), sharedText(activity));

        // Next on the verse page moves the pager to the sponsor tab and logs a Tenjin event.
        page.findViewById(R.id.txtNext).performClick();
        assertSelected(activity, 2);
        assertTrue(Logs.of("Tenjin").contains("event Next Button"));
    }

    @Test
    public void sponsorTabLoadsItsOwnAd() {
        PrayerActivity activity = start();
        activity.findViewById(R.id.textViewTabSponser).performClick();
        Logs.page(activity, 2);
        // The sponsor page's banner request lists two test device ids, unlike the screen banners'
        // empty list, so only its load matches this line.
        assertEquals(1, Logs.count("GoogleMobileAds",
                "load banner AdRequest testDevices=[7D2D632BB19895272408BAEA14D921D9, 51F9434E545DF62A6EB9C0EBFDB002D5]"));
    }

    @Test
    public void headerMenuActions() throws InterruptedException {
        Logs.watchAnalytics();
        PrayerActivity activity = start();
        // The badge shows on a fresh start; tapping app of the day clears "appOfDay", hides the
        // badge and shows one interstitial.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lblNewAppDay).getVisibility());
        activity.findViewById(R.id.imageViewMenuAppOfTheDay).performClick();
        assertFalse(App.getS().getBoolean("appOfDay", true));
        assertEquals(View.GONE, activity.findViewById(R.id.lblNewAppDay).getVisibility());
        assertEquals(1, Logs.count("GoogleMobileAds", Logs.shown("1000000002")));

        // More Apps shows the same interstitial unit as on home and logs a Facebook app event,
        // which appEvent polls for.
        activity.findViewById(R.id.imageViewMenuMoreapps).performClick();
        assertEquals(1, Logs.count("GoogleMobileAds", Logs.shown("1000000001")));
        assertTrue(Logs.appEvent("Menu Bar - More Apps"));

        // Settings and topics open the URLs held in their string resources; each intent is taken
        // off the queue in turn.
        activity.findViewById(R.id.imageViewMenuSettings).performClick();
        assertEquals(activity.getString(R.string.background_url), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.imageViewMenuTopics).performClick();
        assertEquals(activity.getString(R.string.url_topics), shadowOf(activity).getNextStartedActivity().getDataString());

        // A new screen reads the cleared flag, so its badge starts hidden.
        assertEquals(View.GONE, start().findViewById(R.id.lblNewAppDay).getVisibility());
        // Back in the toolbar finishes the screen.
        activity.findViewById(R.id.imageViewBackToolBar).performClick();
        assertTrue(activity.isFinishing());
    }
}
