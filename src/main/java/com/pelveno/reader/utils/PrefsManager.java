package com.pelveno.reader.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Reads and writes flags in the default SharedPreferences, the same file that the screens read
 * with PreferenceManager.getDefaultSharedPreferences.
 */
public class PrefsManager {

    private final SharedPreferences preferences;

    private PrefsManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PrefsManager with(Context context) {
        return new PrefsManager(context);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public void save(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
