/*
 * Tests the once-a-day bookkeeping that starting TodaysPrayerActivity does in the preferences: the
 * stored date "todaysDate", the flag "appOfDay" and the index "incAppOfTheDay". A stored date
 * other than today replaces the date, sets the flag and advances the index; a date equal to today
 * leaves all three as they are.
 */
package com.syretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.syretro.ui.TodaysPrayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DailyRotationTest {

    /**
     * Uses the same dd/MM/yyyy form the screen stores, so a plain string comparison with the
     * stored date works.
     */
    private final String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

    /**
     * Builds the screen only for what it writes to the preferences, then returns the store so the
     * test can assert on it.
     */
    private SharedPreferences startScreen() {
        Robolectric.buildActivity(TodaysPrayerActivity.class).setup();
        return App.getS();
    }

    @Test
    public void firstLaunchStoresTheDateAndFlagsTheAppOfTheDay() {
        SharedPreferences prefs = startScreen();
        assertEquals(today, prefs.getString("todaysDate", null));
        assertTrue(prefs.getBoolean("appOfDay", false));
        // On a first launch the index is not advanced and reads 0.
        assertEquals(0, prefs.getInt("incAppOfTheDay", 0));
    }

    @Test
    public void sameDayChangesNothing() {
        App.getS().edit().putString("todaysDate", today).putBoolean("appOfDay", false)
                .putInt("incAppOfTheDay", 1).commit();
        SharedPreferences prefs = startScreen();
        assertFalse(prefs.getBoolean("appOfDay", true));
        assertEquals(1, prefs.getInt("incAppOfTheDay", 0));
    }

    @Test
    public void newDayFlagsTheAppOfTheDayAndCyclesItsIndex() {
        // Expected index after one new day for each stored value: 0 becomes 1, 1 becomes 2, and 2
        // wraps to 0, so the index cycles through three values.
        int[] next = {1, 2, 0};
        for (int stored = 0; stored < 3; stored++) {
            // Any stored date other than today counts as a new day; the flag is cleared first so
            // the test can see the screen set it again.
            App.getS().edit().putString("todaysDate", "01/01/2000").putBoolean("appOfDay", false)
                    .putInt("incAppOfTheDay", stored).commit();
            SharedPreferences prefs = startScreen();
            assertEquals(today, prefs.getString("todaysDate", null));
            assertTrue(prefs.getBoolean("appOfDay", false));
            assertEquals(next[stored], prefs.getInt("incAppOfTheDay", -1));
        }
    }
}
