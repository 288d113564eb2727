package com.norritec.act_preferences;

import android.content.Context;

/**
 * Writes single settings into the "pref" preferences. Myapp hands it the app context at start.
 */
public class SettingsWriter {
    static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void put(String key, int value) {
        context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
