/*
 * Keeps one SharedPreferences instance in a static field: initialize stores the default
 * preferences of the application context, and every getter and putter goes through getPreferences,
 * which throws IllegalStateException until initialize has run.
 */
package com.jalberel.itracker.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Static access to the app's default SharedPreferences, the same file that SettingsFragment's
 * preferences write. initialize must run first; BaseApplication.onCreate does it.
 */
public class SharedPrefUtils {

    private static SharedPreferences sharedPreferences;

    public static void initialize(Context context) {
        // Taking the application context keeps the static field from holding on to an activity.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    private static SharedPreferences getPreferences() {
        if (sharedPreferences == null)
            throw new IllegalStateException("SharedPrefUtils.initialize(Context) has not been called");
        return sharedPreferences;
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background; a getString right after still sees the new value
        // in memory.
        getPreferences().edit().putString(key, value).apply();
    }

    public static boolean getBool(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void putBool(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static void removeKey(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
