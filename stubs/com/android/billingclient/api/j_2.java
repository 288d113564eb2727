// Stand-in for the billing library's product details (the library can't be had here): id and price.
package com.android.billingclient.api;

public class j_2 {
    // One-time purchase offer: its formatted price.
    public static class a_2 {
        private final String formattedPrice;

        a_2(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String a() {
            return formattedPrice;
        }
    }

    private final String productId;
    private final a_2 offer;

    public j_2(String productId, String formattedPrice) {
        this.productId = productId;
        this.offer = new a_2(formattedPrice);
    }

    // The product id.
    public String b() {
        return productId;
    }

    // The one-time purchase offer.
    public a_2 a() {
        return offer;
    }
}
