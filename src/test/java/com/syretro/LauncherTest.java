/*
 * Finds the first screen the way a device launcher would, by resolving a MAIN/LAUNCHER intent for
 * this package. The tests then check that it is TodaysPrayerActivity showing today's prayer row
 * with a single banner, and that Continue opens home while back only closes the screen.
 */
package com.syretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syretro.ui.HomeActivity;
import com.syretro.ui.TodaysPrayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** Starts the app as its launcher does and prints what the first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Builds whatever activity the manifest declares for MAIN with LAUNCHER in this package,
     * loaded by class name, so the test does not depend on naming the class.
     */
    private Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when nothing matches, and the next line then fails.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, main).setup().get();
    }

    /**
     * Walks the view tree depth first and prints the text of each visible TextView; groups are
     * descended into whatever their visibility, and a hidden TextView is skipped.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void launcherShowsTodaysPrayer() throws Exception {
        Activity activity = launch();
        print(activity.getWindow().getDecorView());

        // Row id from the day of the year: day % 96 + 1, in the range 1 to 96; for example, day
        // 200 gives 200 % 96 = 8, so id 9.
        int id = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % 96 + 1;
        assertTrue(activity instanceof TodaysPrayerActivity);
        assertEquals("Today's Prayer", ((TextView) activity.findViewById(R.id.toolbar)).getText().toString());
        // The expected title and text both end in the row id computed above.
        assertEquals("Nurses title " + id, ((TextView) activity.findViewById(R.id.txtPrayer)).getText().toString());
        assertEquals("Nurses prayer " + id, ((TextView) activity.findViewById(R.id.txtPrayerContent)).getText().toString());
        // Only the first banner shows; the second ad view and the app-of-the-day label are hidden
        // on this screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adView1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.txtAppOfTheDay).getVisibility());
        assertEquals(1, Logs.count("GoogleMobileAds", "load banner AdRequest testDevices=[]"));
    }

    @Test
    public void continueOpensHomeAndBackFinishes() throws Exception {
        Activity activity = launch();
        // Continue starts home, logs a Tenjin event and finishes, so back from home does not come
        // back here.
        activity.findViewById(R.id.txtContinue).performClick();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Logs.of("Tenjin").contains("event Continue Button"));
        assertTrue(activity.isFinishing());

        // A new launch is needed because the first activity is finishing; back on it finishes and
        // starts nothing.
        Activity again = launch();
        again.findViewById(R.id.imageViewBackToolBar).performClick();
        assertTrue(again.isFinishing());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }
}
