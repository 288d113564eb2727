/*
 * Tests the launcher: its title and five calculator rows, and tapping row 4 to get an intent for
 * the mixed-system screen. That intent carries an AdvData extra whose title becomes the screen's
 * toolbar title. The menu items start preferences and the licence list.
 */
package com.norritec.reliability;

import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.norritec.act_calculator_adv.AdvData;
import com.norritec.act_calculator_adv.act_reliability_mixed_sys.Activity_mixed_sys;
import com.norritec.act_opensource.Activity_opensource;
import com.norritec.act_preferences.Activity_preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_mainTest {

    // Also the README's start command: prints what the launcher shows.
    @Test
    public void launcherListsCalculatorsAndOpensThem() {
        Activity_main launcher = TestScreens.startLauncher();
        Toolbar toolbar = launcher.findViewById(R.id.toolbar);
        ListView lv = launcher.findViewById(R.id.lv);
        System.out.println("Screen: " + toolbar.getTitle());
        for (int i = 0; i < lv.getCount(); i++) System.out.println("  " + lv.getItemAtPosition(i));
        assertEquals("Reliability Calculator", toolbar.getTitle().toString());
        // Five calculator rows at positions 0 to 4; row 4 is the mixed-system screen.
        assertEquals(5, lv.getCount());

        // Gives the intent started by tapping row 4; the screen is opened from it further down.
        Intent intent = TestScreens.tapEntry(launcher, 4);
        assertEquals(Activity_mixed_sys.class.getName(), intent.getComponent().getClassName());
        AdvData advData = intent.getParcelableExtra("AdvData");
        assertEquals("Reliability of mixed systems", advData.title);
        Activity_mixed_sys screen = TestScreens.open(Activity_mixed_sys.class, intent);
        // The mixed screen takes its toolbar title from the AdvData it was sent.
        assertEquals(advData.title, ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void optionsMenuOpensPreferencesAndLicences() {
        Activity_main launcher = TestScreens.startLauncher();
        Toolbar toolbar = launcher.findViewById(R.id.toolbar);
        launcher.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.menu_preference));
        // Each menu item starts one activity, read back from the launcher's shadow in the order
        // started.
        assertEquals(Activity_preferences.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        launcher.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.menu_opensource));
        assertEquals(Activity_opensource.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }
}
