// Stand-in for the billing library's product query parameters (the library can't be had here).
package com.android.billingclient.api;

public class n_2 {
    // One product to ask about: its id and type ("inapp").
    public static class b_2 {
        final String productId;
        final String productType;

        b_2(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        // A new builder.
        public static a_2 a() {
            return new a_2();
        }

        public static class a_2 {
            String productId;
            String productType;

            // Sets the product id.
            public a_2 b(String productId) {
                this.productId = productId;
                return this;
            }

            // Sets the product type.
            public a_2 c(String productType) {
                this.productType = productType;
                return this;
            }

            // Builds the product.
            public b_2 a() {
                return new b_2(productId, productType);
            }
        }
    }
}
