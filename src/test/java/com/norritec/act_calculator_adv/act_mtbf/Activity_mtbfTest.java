/*
 * Drives the MTBF screen from launcher entry 0. Each value button opens a number dialog, and the
 * checked radio button picks which of operating time, failures and MTBF is recomputed from the
 * other two, with MTBF = operating time / failures.
 */
package com.norritec.act_calculator_adv.act_mtbf;

import android.content.DialogInterface;
import android.widget.RadioButton;

import com.norritec.reliability.R;
import com.norritec.reliability.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Activity_mtbfTest {

    @Test
    public void editsRecalculateTheCheckedQuantity() {
        Activity_mtbf a = TestScreens.openFromLauncher(0, Activity_mtbf.class);
        assertEquals("Operating time (h)\r\n50000", TestScreens.text(a, R.id.btn_operating_time));
        assertEquals("Failures\r\n2", TestScreens.text(a, R.id.btn_failures));
        // Defaults: 50000 h / 2 failures = 25000 h.
        assertEquals("MTBF (h)\r\n25000", TestScreens.text(a, R.id.btn_mtbf));

        // MTBF is checked: 50000 h / 4 failures
        a.findViewById(R.id.btn_failures).performClick();
        TestScreens.enterNumber("4");
        assertEquals("MTBF (h)\r\n12500", TestScreens.text(a, R.id.btn_mtbf));

        ((RadioButton) a.findViewById(R.id.rad_operating_time)).setChecked(true);
        a.findViewById(R.id.btn_mtbf).performClick();
        // Operating time is now checked, so 1000 h MTBF × 4 failures = 4000 h.
        TestScreens.enterNumber("1000");
        assertEquals("Operating time (h)\r\n4000", TestScreens.text(a, R.id.btn_operating_time));

        a.findViewById(R.id.btn_failures).performClick();
        // Cancel must drop the typed 9, leaving failures at 4 and nothing recomputed.
        TestScreens.type(R.id.et_value, "9");
        TestScreens.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Failures\r\n4", TestScreens.text(a, R.id.btn_failures));
        assertEquals("Operating time (h)\r\n4000", TestScreens.text(a, R.id.btn_operating_time));
    }
}
