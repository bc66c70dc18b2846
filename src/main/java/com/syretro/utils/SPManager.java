package com.syretro.utils;

import com.syretro.App;

/**
 * Reads and writes single values in the app's preferences, App.getS(), the store that the screens
 * also read directly.
 */
public class SPManager {

    /**
     * Returns 0 when the key was never saved.
     */
    public static int retriveInt(String key) {
        return App.getS().getInt(key, 0);
    }

    public static void saveInt(String key, int value) {
        App.getS().edit().putInt(key, value).commit();
    }

    public static void saveBoolean(String key, boolean value) {
        App.getS().edit().putBoolean(key, value).commit();
    }
}
