/*
 * Checks what the Application sets up when it is created: the App.getInstance singleton, the
 * App.getS preferences, the default font for Calligraphy, the Facebook SDK with the app id from
 * resources, and the lines that the Tenjin and Urban Airship setup writes to the log.
 */
package com.syretro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartSetsUpPreferencesFontAndSdks() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        App.getS().edit().putInt("probe", 7).commit();
        // App.getS() must be the private preferences file "com.syretro": a value committed through
        // one is read back through the other.
        assertEquals(7, app.getSharedPreferences("com.syretro", Context.MODE_PRIVATE).getInt("probe", 0));
        assertEquals("fonts/SEGOEUIL.ttf", CalligraphyConfig.get().getFontPath());
        assertEquals(R.attr.fontPath, CalligraphyConfig.get().getAttrId());
        assertTrue(FacebookSdk.isInitialized());
        assertEquals(app.getString(R.string.facebook_app_id), FacebookSdk.getApplicationId());
        assertTrue(Logs.of("Tenjin").contains("connect"));
        // In this environment the first line under this tag is the literal text "null".
        assertEquals("null", Logs.of("U_Airship_gcm_token").get(0));
        assertTrue(Logs.of("UrbanAirship").contains("user notifications enabled: true"));
    }
}
