// Stand-in for the billing library's purchase (the library can't be had here): the product ids it covers.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final List<String> products = new ArrayList<>();

    public Purchase(String productId) {
        products.add(productId);
    }

    // The purchased product ids.
    public List<String> b() {
        return products;
    }
}
