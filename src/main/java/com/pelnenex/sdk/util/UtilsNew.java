/*
 * Reads and writes single values in one private preferences file named pelnenex_sdk. apply()
 * updates memory at once and writes to disk in the background, so a read right after a write
 * already sees the value.
 */
package com.pelnenex.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UtilsNew {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("pelnenex_sdk", Context.MODE_PRIVATE);
    }

    public static String getPreferenceString(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void addPreferenceString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void addPreferenceBoolean(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
