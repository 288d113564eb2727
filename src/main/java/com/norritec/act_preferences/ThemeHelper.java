package com.norritec.act_preferences;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.norritec.reliability.R;

/**
 * Theme index: 1 light, 2 dark, anything else follows the system.
 */
public class ThemeHelper {

    public static void applyDarkTheme(int idx) {
        int mode = idx == 1 ? AppCompatDelegate.MODE_NIGHT_NO
                : idx == 2 ? AppCompatDelegate.MODE_NIGHT_YES
                : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public static String getThemeName(Context context, int idx) {
        String[] names = context.getResources().getStringArray(R.array.themes);
        return names[idx == 1 || idx == 2 ? idx : 0];
    }
}
