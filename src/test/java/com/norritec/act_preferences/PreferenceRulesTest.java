/*
 * Checks two preference rules on their own: the language code chosen from a saved index, where
 * index 0 follows the system locale, and the mapping of a saved theme index to AppCompat night
 * modes.
 */
package com.norritec.act_preferences;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.norritec.reliability.Activity_main;
import com.norritec.reliability.Myapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PreferenceRulesTest {

    /**
     * Sets the app's system locale and the saved index before asking; commit writes at once, so
     * the read sees the new index.
     */
    static String codeFor(Activity_main a, int localeIndex, Locale system) {
        ((Myapp) a.getApplication()).systemLocale = system;
        a.getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putInt("locale_idx", localeIndex).commit();
        return PreferenceData.getLocaleCode(a, a);
    }

    @Test
    public void localeCodes() {
        Activity_main a = Robolectric.buildActivity(Activity_main.class).get();
        // Index 0: Hong Kong Chinese gives tw, Singapore Chinese gives cn and Canadian French
        // gives fr.
        assertEquals("tw", codeFor(a, 0, new Locale("zh", "HK")));
        assertEquals("cn", codeFor(a, 0, new Locale("zh", "SG")));
        assertEquals("fr", codeFor(a, 0, Locale.CANADA_FRENCH));
        assertEquals("tw", codeFor(a, 7, Locale.US));
        assertEquals("cn", codeFor(a, 8, Locale.US));
        // Index 25 gives en even with a German system locale.
        assertEquals("en", codeFor(a, 25, Locale.GERMANY));
    }

    @Test
    public void themeIndexToNightMode() {
        ThemeHelper.applyDarkTheme(1);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        ThemeHelper.applyDarkTheme(2);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        ThemeHelper.applyDarkTheme(-1);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }
}
