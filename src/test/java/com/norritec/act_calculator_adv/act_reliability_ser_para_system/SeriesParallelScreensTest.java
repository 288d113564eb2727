/*
 * Runs the same checks on the series and parallel screens from launcher entries 2 and 3, starting
 * from R1 0.7 and R2 0.8. Each screen shows the result, a diagram matching the unit count and,
 * only in three-unit mode, a third button. A value outside 0 to 1 or a cancelled dialog leaves the
 * values as they were.
 */
package com.norritec.act_calculator_adv.act_reliability_ser_para_system;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.norritec.reliability.R;
import com.norritec.reliability.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SeriesParallelScreensTest {

    /**
     * Reads which drawable resource the diagram was created from, so it can be compared with
     * R.drawable ids.
     */
    static int imageId(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId();
    }

    // Two units, then three with the third set to 0.9; out-of-range input and Cancel change nothing.
    static void check(Activity a, String two, int image2, String three, int image3) {
        assertEquals("Overall reliability = " + two, TestScreens.text(a, R.id.tv_result));
        assertEquals(image2, imageId(a));
        assertEquals(View.GONE, a.findViewById(R.id.btn_system3).getVisibility());

        ((RadioButton) a.findViewById(R.id.rad_3_sys)).setChecked(true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_system3).getVisibility());
        assertEquals(image3, imageId(a));
        // Switching to three units changes the picture but not the result until R3 has a value.
        assertEquals("Overall reliability = " + two, TestScreens.text(a, R.id.tv_result));

        a.findViewById(R.id.btn_system3).performClick();
        TestScreens.enterNumber("0.9");
        assertEquals("R3\r\n0.900", TestScreens.text(a, R.id.btn_system3));
        assertEquals("Overall reliability = " + three, TestScreens.text(a, R.id.tv_result));

        a.findViewById(R.id.btn_system1).performClick();
        TestScreens.type(R.id.et_value, "0.5");
        TestScreens.press(DialogInterface.BUTTON_NEGATIVE);
        a.findViewById(R.id.btn_system1).performClick();
        TestScreens.enterNumber("1.5");
        assertEquals("The value must lie between 0 and 1.", TestScreens.latestMessage());
        assertEquals("Overall reliability = " + three, TestScreens.text(a, R.id.tv_result));
        assertEquals("R1\r\n0.700", TestScreens.text(a, R.id.btn_system1));
    }

    @Test
    public void seriesScreen() {
        // Series: 0.7 × 0.8 = 0.56, and × 0.9 = 0.504.
        check(TestScreens.openFromLauncher(2, Activity_reliability_series_system.class),
                "0.560", R.drawable.img_ser2, "0.504", R.drawable.img_ser3);
    }

    @Test
    public void parallelScreen() {
        // Parallel: 1 − 0.3 × 0.2 = 0.94, and 1 − 0.06 × 0.1 = 0.994.
        check(TestScreens.openFromLauncher(3, Activity_reliability_par_system.class),
                "0.940", R.drawable.img_par2, "0.994", R.drawable.img_par3);
    }
}
