/*
 * Covers helpers on HomeActivity and the asset database opener. The first test checks the toast,
 * that a new progress dialog replaces the one already open, that a second dismiss is harmless, and
 * that the prayer count is both returned and stored. The second test checks that the asset
 * database is copied only when no copy exists, so a row changed in the copy survives a later open.
 */
package com.syretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syretro.ui.HomeActivity;
import com.syretro.utils.ExternalDbOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void toastProgressDialogAndPrayerCount() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        activity.showToast("Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        activity.showProgressDialog("Loading");
        Dialog first = ShadowDialog.getLatestDialog();
        // The new dialog hides the one already open, so only one progress dialog shows at a time.
        activity.showProgressDialog("Still loading");
        Dialog second = ShadowDialog.getLatestDialog();
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        activity.dismissProgressDialog();
        assertFalse(second.isShowing());
        // Dismissing again with no dialog open must not throw.
        activity.dismissProgressDialog();

        // incrementPrayerCount returns the new count and saves it under "prayerCount": from an
        // empty store it gives 1, then 2.
        assertEquals(1, activity.incrementPrayerCount());
        assertEquals(2, activity.incrementPrayerCount());
        assertEquals(2, App.getS().getInt("prayerCount", 0));
    }

    @Test
    public void databaseIsCopiedOnceAndKept() {
        ExternalDbOpenHelper helper = new ExternalDbOpenHelper(RuntimeEnvironment.getApplication(), "Devotional.sqlite");
        // The first open copies the asset. That database is read-only, so it is closed and the
        // copy is reopened read-write to change a row.
        helper.openDataBase().close();
        File copy = RuntimeEnvironment.getApplication().getDatabasePath("Devotional.sqlite");
        SQLiteDatabase writable = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        writable.execSQL("UPDATE Nurses SET title = ? WHERE id = 1", new Object[] {"kept"});
        writable.close();

        // The copy now exists, so openDataBase skips the copy and the changed title "kept" is read
        // back instead of the asset's value.
        SQLiteDatabase database = helper.openDataBase();
        Cursor cursor = database.rawQuery("SELECT title FROM Nurses WHERE id = 1", null);
        cursor.moveToFirst();
        assertEquals("kept", cursor.getString(0));
        cursor.close();
        database.close();
    }
}
