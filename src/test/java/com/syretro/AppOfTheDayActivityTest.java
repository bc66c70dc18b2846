/*
 * Drives the app-of-the-day screen: the stored index "incAppOfTheDay" picks the app name, text and
 * icon, the Get It control opens a view intent, and the skip and back controls leave the screen.
 * Each test commits any preference it needs before building a new activity, because the screen
 * fills its views during setup.
 */
package com.syretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretro.ui.AppOfTheDayActivity;
import com.syretro.ui.PrayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AppOfTheDayActivityTest {

    /**
     * Returns the view's current text as a String, so assertions can compare it with literals.
     */
    private static String text(AppOfTheDayActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAppPickedByTheStoredIndexAndItsLink() {
        // Committed before the activity is built, so setup sees index 1; the second test stores no
        // index and sees a different app name.
        App.getS().edit().putInt("incAppOfTheDay", 1).commit();
        AppOfTheDayActivity activity = Robolectric.buildActivity(AppOfTheDayActivity.class).setup().get();
        assertEquals("Bible Dictionary", text(activity, R.id.txtAppName));
        assertTrue(text(activity, R.id.txtAppContent).startsWith("The Bible Dictionary features"));
        // The date label uses the device clock in the "MMMM d yyyy" pattern: month spelled out,
        // day without padding, four-digit year.
        assertEquals(new SimpleDateFormat("MMMM d yyyy").format(new Date()), text(activity, R.id.txtDate));
        assertEquals(R.drawable.ic_dic,
                shadowOf(((ImageView) activity.findViewById(R.id.imgAppIcon)).getDrawable()).getCreatedFromResId());

        // Get It starts a view intent, and getNextStartedActivity hands that intent back without
        // launching anything.
        activity.findViewById(R.id.txtGetIt).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().contains("gpQRANh01W44uXXmJWviZf"));
    }

    @Test
    public void skipOpensThePrayerScreenAndBackFinishes() {
        AppOfTheDayActivity activity = Robolectric.buildActivity(AppOfTheDayActivity.class).setup().get();
        assertEquals("Bible Verses By Topic", text(activity, R.id.txtAppName));
        // Skip starts PrayerActivity and finishes this screen, so back does not return to it.
        activity.findViewById(R.id.txtSkip).performClick();
        assertEquals(PrayerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second activity is built because the first one is already finishing after skip; back
        // on it only finishes.
        AppOfTheDayActivity again = Robolectric.buildActivity(AppOfTheDayActivity.class).setup().get();
        again.findViewById(R.id.imageViewBackToolBar).performClick();
        assertTrue(again.isFinishing());
    }
}
