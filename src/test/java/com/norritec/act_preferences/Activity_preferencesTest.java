/*
 * Tests the preferences screen reached from the launcher menu. A chosen language or theme is
 * stored in the "pref" file and used by later screens and at app start. The banner can open the
 * store listing or be hidden, and Done returns RESULT_OK so the launcher recreates itself. Each
 * test opens the screen through openPreferences, which also keeps the launcher and intent for
 * delivering the result.
 */
package com.norritec.act_preferences;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.norritec.act_calculator_adv.act_reliability_mixed_sys.Activity_mixed_sys;
import com.norritec.act_calculator_adv.act_reliability_mixed_sys.Activity_mixed_sysTest;
import com.norritec.reliability.Activity_main;
import com.norritec.reliability.Myapp;
import com.norritec.reliability.R;
import com.norritec.reliability.TestScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_preferencesTest {
    /**
     * Kept so restoreLocale can put the default locale back after each test, whatever a language
     * choice did to it.
     */
    final Locale startLocale = Locale.getDefault();
    Activity_main launcher;
    Intent prefsIntent;

    @After
    public void restoreLocale() {
        Locale.setDefault(startLocale);
    }

    Activity_preferences openPreferences() {
        launcher = TestScreens.startLauncher();
        launcher.onOptionsItemSelected(((Toolbar) launcher.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_preference));
        prefsIntent = shadowOf(launcher).getNextStartedActivity();
        return TestScreens.open(Activity_preferences.class, prefsIntent);
    }

    /**
     * Builds the row view fresh, with no view to reuse, and reads it as "title: value".
     */
    static String row(Activity a, int position) {
        ListView lv = a.findViewById(R.id.lv);
        View v = lv.getAdapter().getView(position, null, lv);
        return ((TextView) v.findViewById(android.R.id.text1)).getText() + ": " + ((TextView) v.findViewById(android.R.id.text2)).getText();
    }

    /**
     * Taps the row, picks the option in the dialog it opens, then idles so the save and any
     * restart have run.
     */
    static void choose(Activity a, int row, int option) {
        shadowOf((ListView) a.findViewById(R.id.lv)).performItemClick(row);
        shadowOf(TestScreens.latestDialog()).clickOnItem(option);
        TestScreens.idle();
    }

    static SharedPreferences pref(Activity a) {
        return a.getSharedPreferences("pref", Activity.MODE_PRIVATE);
    }

    @Test
    public void chosenLanguageIsSavedAndUsedByLaterScreens() {
        Activity_preferences a = openPreferences();
        assertEquals("Language: System language", row(a, 0));
        // Option 2 is Deutsch. It is saved as locale_idx 2, and the screen finishes and starts
        // itself again.
        choose(a, 0, 2);
        assertEquals(2, pref(a).getInt("locale_idx", 0));
        assertTrue(a.isFinishing());
        Activity_preferences restarted = TestScreens.open(Activity_preferences.class, shadowOf(a).getNextStartedActivity());
        assertEquals("de", restarted.getResources().getConfiguration().locale.getLanguage());
        assertEquals("Language: Deutsch", row(restarted, 0));

        Activity_mixed_sys mixed = TestScreens.openFromLauncher(4, Activity_mixed_sys.class);
        assertEquals(Locale.GERMANY, mixed.getResources().getConfiguration().locale);
        mixed.findViewById(R.id.btn_calculate).performClick();
        // German formatting gives a decimal comma.
        assertEquals("Overall reliability = 0,846", TestScreens.latestMessage());
        // there is no German FAQ: the English one stands in
        assertEquals("file:///android_asset/faq/faq_en.htm", Activity_mixed_sysTest.faqPage(mixed));
    }

    @Test
    public void chosenThemeIsSavedAndAppliedAtEachStart() {
        Activity_preferences a = openPreferences();
        assertEquals("Theme: System default", row(a, 1));
        choose(a, 1, 2);
        // The -1 default shows that index 2, Dark, was written; the choice also sets the night
        // mode right away.
        assertEquals(2, pref(a).getInt("dark_theme_idx", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("Theme: Dark", row(a, 1));

        // Resetting the mode and running the app's onCreate again shows that the stored index is
        // reapplied at each start.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        ((Myapp) a.getApplication()).onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void doneReturnsOkAndTheBannerCanBeHidden() {
        Activity_preferences a = openPreferences();
        a.findViewById(R.id.ll_banner).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals("market://details?id=com.norritec.reliability", store.getDataString());

        // Read with a default of 1, so 0 proves the unchecked box was written.
        a.findViewById(R.id.cb_banner).performClick();
        assertEquals(0, pref(a).getInt(Myapp.BANNER_KEY, 1));

        a.onOptionsItemSelected(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_done));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // Delivers the result to the launcher by hand and idles so its reaction runs.
        shadowOf(launcher).receiveResult(prefsIntent, Activity.RESULT_OK, null);
        TestScreens.idle();
        // recreated, not closed
        assertTrue(launcher.isDestroyed() && !launcher.isFinishing());

        // Reopening with the same intent shows that the saved banner choice hides the banner.
        Activity_preferences again = TestScreens.open(Activity_preferences.class, prefsIntent);
        assertEquals(View.GONE, again.findViewById(R.id.ll_banner).getVisibility());
    }
}
