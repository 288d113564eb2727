/*
 * Drives the mixed-system screen from launcher entry 4. Rows of values, brackets and the operators
 * ~ and // form an expression, which the calculate button evaluates and reports as a message. The
 * test edits, retypes, deletes and drags rows, checks the error for each broken form, and checks
 * that the preview refuses a fourth value; the FAQ tests check that the page follows dark mode.
 */
package com.norritec.act_calculator_adv.act_reliability_mixed_sys;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.norritec.common.Activity_webview;
import com.norritec.reliability.R;
import com.norritec.reliability.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity_mixed_sysTest {

    /**
     * Results and errors both come back as the latest message, so one helper serves both.
     */
    static String calculate(Activity_mixed_sys a) {
        a.findViewById(R.id.btn_calculate).performClick();
        return TestScreens.latestMessage();
    }

    /**
     * Scrolls to the row and idles so it is laid out, since findViewHolderForAdapterPosition
     * returns null for a row that has no view.
     */
    static RecyclerView.ViewHolder row(Activity_mixed_sys a, int pos) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.scrollToPosition(pos);
        TestScreens.idle();
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /**
     * Idles after the click so any dialog it opens and any adapter update have run before the next
     * step.
     */
    static void clickInRow(Activity_mixed_sys a, int pos, int id) {
        row(a, pos).itemView.findViewById(id).performClick();
        TestScreens.idle();
    }

    @Test
    public void buildsEditsAndCalculatesAnExpression() {
        Activity_mixed_sys a = TestScreens.openFromLauncher(4, Activity_mixed_sys.class);
        assertEquals("Preview", ((Toolbar) a.findViewById(R.id.toolbar)).getSubtitle().toString());
        // Rows 0 to 6 are (, 0.7, //, 0.8, ), ~, 0.9. Parallel gives 1 − 0.3 × 0.2 = 0.94, then
        // series gives 0.94 × 0.9 = 0.846.
        assertEquals("( 0.700 // 0.800 ) ~ 0.900 ", TestScreens.text(a, R.id.tv_expression));
        assertEquals("Overall reliability = 0.846", calculate(a));

        // Row 6 holds 0.900; with 0.5 the result is 0.94 × 0.5 = 0.470.
        clickInRow(a, 6, R.id.iv_edit);
        TestScreens.enterNumber("0.5");
        assertEquals("Overall reliability = 0.470", calculate(a));

        // ~ becomes //: 1 - 0.06 * 0.5
        clickInRow(a, 5, R.id.iv_edit);
        TestScreens.latestDialog().findViewById(R.id.btn_para).performClick();
        TestScreens.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("( 0.700 // 0.800 ) // 0.500 ", TestScreens.text(a, R.id.tv_expression));
        assertEquals("Overall reliability = 0.970", calculate(a));

        clickInRow(a, 0, R.id.iv_del);
        assertEquals("Do you want to delete this item?\r\n\r\n(", TestScreens.latestMessage());
        TestScreens.press(DialogInterface.BUTTON_NEGATIVE);
        // Cancel keeps all seven rows.
        assertEquals(7, a.expression.size());
        clickInRow(a, 0, R.id.iv_del);
        TestScreens.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0.700 // 0.800 ) // 0.500 ", TestScreens.text(a, R.id.tv_expression));
        assertEquals("The brackets do not match.", calculate(a));

        // dragging row 0 onto row 1
        a.dragCallback.onMove(a.recyclerView, row(a, 0), row(a, 1));
        assertEquals("// 0.700 0.800 ) // 0.500 ", TestScreens.text(a, R.id.tv_expression));
        // Appending ( evens the bracket count, so the bracket check passes and the wrong order is
        // reported instead.
        a.findViewById(R.id.btn_left_bracket).performClick();
        assertEquals("The expression cannot be read. Values and symbols must alternate.", calculate(a));

        // AC clears every row, and an empty expression has its own message.
        a.findViewById(R.id.btn_ac).performClick();
        assertEquals("No data available.", calculate(a));

        // the preview stops at three values
        for (int i = 0; i < 3; i++) {
            a.findViewById(R.id.btn_sys).performClick();
            TestScreens.enterNumber("0.9");
            a.findViewById(R.id.btn_ser).performClick();
        }
        a.findViewById(R.id.btn_sys).performClick();
        assertEquals("The preview takes at most 3 values. Buy the full version to add more.", TestScreens.latestMessage());
        // The refused click adds nothing, so three values remain.
        assertEquals(3, a.expression.countValues());
    }

    /**
     * Opens the FAQ from the menu, follows the started intent into the web view screen, checks its
     * title and returns the page it loaded; the preferences test reuses it.
     */
    public static String faqPage(Activity_mixed_sys a) {
        a.onOptionsItemSelected(((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_faq));
        Intent intent = shadowOf(a).getNextStartedActivity();
        Activity_webview web = TestScreens.open(Activity_webview.class, intent);
        assertEquals("FAQ", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle().toString());
        return shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void faqMenuShowsTheEnglishPage() {
        Activity_mixed_sys a = TestScreens.openFromLauncher(4, Activity_mixed_sys.class);
        assertEquals("file:///android_asset/faq/faq_en.htm", faqPage(a));
    }

    /**
     * The night qualifier switches the configuration to dark mode, which selects the dark FAQ
     * page.
     */
    @Test
    @Config(qualifiers = "night")
    public void faqMenuShowsTheDarkPageInDarkMode() {
        Activity_mixed_sys a = TestScreens.openFromLauncher(4, Activity_mixed_sys.class);
        assertEquals("file:///android_asset/faq/faq_en_dark.htm", faqPage(a));
    }
}
