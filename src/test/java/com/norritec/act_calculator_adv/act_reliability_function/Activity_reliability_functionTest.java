/*
 * Tests the reliability-function screen from launcher entry 1, which plots R(t) at evenly spaced
 * hours and shows the hour and value at a touched point. The expected readings follow R(t) =
 * e^(-t/MTBF), so a touch at t = MTBF reads 0.368. The MTBF and range dialogs change the curve
 * only on OK with a number.
 */
package com.norritec.act_calculator_adv.act_reliability_function;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norritec.reliability.R;
import com.norritec.reliability.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class Activity_reliability_functionTest {

    // Touches the chart where the x axis reads t, with the curve spanning first to last.
    static void touch(Activity_reliability_function a, double t, double first, double last) {
        View chart = a.findViewById(R.id.linechart);
        // Maps the hour linearly to a pixel, with first at x 0 and last at the full width; from 0
        // to 24875, t = 5000 lands at about 0.2 of the width. The y of 10 is the same for every
        // touch.
        float px = (float) ((t - first) / (last - first) * chart.getWidth());
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, 10, 0));
    }

    /**
     * Joins both reading labels as "x | y" so one assertion checks them together.
     */
    static String reading(Activity_reliability_function a) {
        return TestScreens.text(a, R.id.tv_reading_x) + " | " + TestScreens.text(a, R.id.tv_reading_y);
    }

    @Test
    public void plotsReliabilityAndFollowsMtbfAndRange() {
        Activity_reliability_function a = TestScreens.openFromLauncher(1, Activity_reliability_function.class);
        assertEquals("MTBF (h)\r\n5000", TestScreens.text(a, R.id.btn_mtbf));
        assertEquals("200 points", TestScreens.text(a, R.id.tv_setting));
        // The reading row stays hidden until the chart is touched.
        assertEquals(View.GONE, a.findViewById(R.id.ll_reading).getVisibility());

        // 200 points 125 h apart: 0 to 24875
        touch(a, 0, 0, 24875);
        assertEquals("Hour = 0.0 | R(t) = 1.000", reading(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_reading).getVisibility());
        touch(a, 24875, 0, 24875);
        // 24875 / 5000 = 4.975, and e^-4.975 ≈ 0.007.
        assertEquals("Hour = 24875.0 | R(t) = 0.007", reading(a));
        touch(a, 5000, 0, 24875);
        assertEquals("Hour = 5000.0 | R(t) = 0.368", reading(a));

        a.findViewById(R.id.btn_mtbf).performClick();
        TestScreens.enterNumber("10000");
        assertEquals("MTBF (h)\r\n10000", TestScreens.text(a, R.id.btn_mtbf));
        touch(a, 10000, 0, 24875);
        assertEquals("Hour = 10000.0 | R(t) = 0.368", reading(a));

        // Start 1000, range 10000 and 10 points give steps of 1000 h, so the last point is 1000 +
        // 9 × 1000 = 10000, the right end used by the touches below.
        a.findViewById(R.id.btn_range).performClick();
        TestScreens.type(R.id.et_start, "1000");
        TestScreens.type(R.id.et_range, "10000");
        TestScreens.type(R.id.et_points, "10");
        TestScreens.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("10 points", TestScreens.text(a, R.id.tv_setting));
        touch(a, 10000, 1000, 10000);
        assertEquals("Hour = 10000.0 | R(t) = 0.368", reading(a));
        touch(a, 1000, 1000, 10000);
        // e^(-1000/10000) = e^-0.1 ≈ 0.905.
        assertEquals("Hour = 1000.0 | R(t) = 0.905", reading(a));

        // Cancel in both dialogs must discard the typed 50 points and the MTBF of 7.
        a.findViewById(R.id.btn_range).performClick();
        TestScreens.type(R.id.et_points, "50");
        TestScreens.press(DialogInterface.BUTTON_NEGATIVE);
        a.findViewById(R.id.btn_mtbf).performClick();
        TestScreens.type(R.id.et_value, "7");
        TestScreens.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("10 points", TestScreens.text(a, R.id.tv_setting));
        assertEquals("MTBF (h)\r\n10000", TestScreens.text(a, R.id.btn_mtbf));

        a.findViewById(R.id.btn_range).performClick();
        // A non-numeric count gives an error message and keeps the 10 points.
        TestScreens.type(R.id.et_points, "ten");
        TestScreens.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please enter a valid number.", TestScreens.latestMessage());
        assertEquals("10 points", TestScreens.text(a, R.id.tv_setting));
    }
}
