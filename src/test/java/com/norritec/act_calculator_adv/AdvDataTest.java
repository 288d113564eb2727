/*
 * Tests the static helpers that tie store products to launcher entries. The list has one entry
 * without a purchase, two with product ids and one with an empty id. Each helper must act only on
 * entries whose id matches, and must ignore unknown ids, null purchase lists and empty detail
 * lists.
 */
package com.norritec.act_calculator_adv;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.j_2;
import com.norritec.inapp.IAPData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// Robolectric for the Log call
@RunWith(RobolectricTestRunner.class)
public class AdvDataTest {

    static ArrayList<AdvData> entries() {
        return new ArrayList<>(Arrays.asList(
                new AdvData(0, 0, "free", null),
                new AdvData(1, 0, "a", null).withPurchase(new IAPData("sku_a")),
                new AdvData(2, 0, "empty", null).withPurchase(new IAPData("")),
                new AdvData(3, 0, "b", null).withPurchase(new IAPData("sku_b"))));
    }

    @Test
    public void productsAndPurchasesMatchOnlyTheirEntries() {
        ArrayList<AdvData> list = entries();
        // Only sku_a and sku_b yield params; the entry with no purchase and the one with an empty
        // id are left out.
        assertEquals(2, AdvData.buildProductParams(list).size());
        assertEquals(-1, AdvData.indexOfSku(list, "unknown"));

        AdvData.setPrices(Arrays.asList(new j_2("sku_b", "$2"), new j_2("unknown", "$9")), list);
        assertEquals("$2", list.get(3).purchase.price);
        assertNull(list.get(1).purchase.price);

        // A null list must change nothing. Afterwards only sku_a is bought, so entry 1 is
        // available and entry 3 is not, while the free entry 0 is available anyway.
        AdvData.markPurchased(list, null);
        AdvData.markPurchased(list, Arrays.asList(new Purchase("unknown"), new Purchase("sku_a")));
        assertTrue(list.get(0).isAvailable());
        assertTrue(list.get(1).isAvailable());
        assertFalse(list.get(3).isAvailable());

        // An empty detail list gives null, and a list with several entries must return the one
        // with the matching id.
        assertNull(AdvData.findProductDetails("sku_a", Collections.emptyList()));
        assertEquals("sku_b", AdvData.findProductDetails("sku_b", Arrays.asList(new j_2("sku_a", "$1"), new j_2("sku_b", "$2"))).b());
    }
}
