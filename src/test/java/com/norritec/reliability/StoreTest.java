/*
 * Tests how a paid launcher entry follows the BillingClient state. With a product registered, the
 * mixed-system row shows its price and opens as a preview. Once purchases are approved, a long
 * press unlocks it, so the row loses the price and the screen accepts a fourth value. The unlock
 * is expected again at the next launcher start.
 */
package com.norritec.reliability;

import android.content.Intent;
import android.os.Parcel;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingClient;
import com.norritec.act_calculator_adv.AdvData;
import com.norritec.act_calculator_adv.act_reliability_mixed_sys.Activity_mixed_sys;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Clears the products and approvals set on BillingClient so they do not reach the next test.
     */
    @After
    public void resetStore() {
        BillingClient.reset();
    }

    static String mixedRow(Activity_main launcher) {
        return ((ListView) launcher.findViewById(R.id.lv)).getItemAtPosition(4).toString();
    }

    static void longPressMixed(Activity_main launcher) {
        ListView lv = launcher.findViewById(R.id.lv);
        // Calls the long-click listener directly with no view; position and id are both 4.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 4, 4);
    }

    // The entry as the mixed screen gets it: through a Parcel.
    static Activity_mixed_sys openMixed(Activity_main launcher) {
        Intent intent = TestScreens.tapEntry(launcher, 4);
        // Writes and reads the AdvData through a Parcel, rewinding before the read as a real
        // delivery would; activityClass must come back null.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(intent.getParcelableExtra("AdvData"), 0);
        parcel.setDataPosition(0);
        AdvData advData = parcel.readParcelable(AdvData.class.getClassLoader());
        parcel.recycle();
        assertNull(advData.activityClass);
        return TestScreens.open(Activity_mixed_sys.class, intent.putExtra("AdvData", advData));
    }

    @Test
    public void unpaidEntryShowsPriceAndBuyingUnlocksIt() {
        // With no product registered the row has no price.
        assertEquals("Reliability of mixed systems", mixedRow(TestScreens.startLauncher()));

        BillingClient.addProduct(Activity_main.MIXED_SYS_PRODUCT, "€1.99");
        Activity_main launcher = TestScreens.startLauncher();
        assertEquals("Reliability of mixed systems  €1.99", mixedRow(launcher));
        // Without approved purchases a long press leaves the entry locked, so the screen opens as
        // a preview.
        longPressMixed(launcher);
        assertEquals("Preview", ((Toolbar) openMixed(launcher).findViewById(R.id.toolbar)).getSubtitle().toString());

        BillingClient.approvePurchases(true);
        longPressMixed(launcher);
        assertEquals("Reliability of mixed systems", mixedRow(launcher));
        Activity_mixed_sys mixed = openMixed(launcher);
        assertNull(((Toolbar) mixed.findViewById(R.id.toolbar)).getSubtitle());
        // The screen already holds three values, so adding 0.5 as a fourth works only when
        // unlocked.
        mixed.findViewById(R.id.btn_ser).performClick();
        mixed.findViewById(R.id.btn_sys).performClick();
        TestScreens.enterNumber("0.5");
        assertEquals("( 0.700 // 0.800 ) ~ 0.900 ~ 0.500 ", TestScreens.text(mixed, R.id.tv_expression));

        // the client reports the purchase again at the next start
        Activity_main next = TestScreens.startLauncher();
        assertEquals("Reliability of mixed systems", mixedRow(next));
        assertTrue(next.advList.get(4).purchase.unlocked);
    }
}
