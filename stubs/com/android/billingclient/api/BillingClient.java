// Stand-in for the billing client (the store's billing service can't be had here). It answers unpaid:
// the store lists no products, holds no purchases and declines every purchase, until a test's own call
// adds a product (addProduct) or lets purchases succeed (approvePurchases). Main code never calls those.
package com.android.billingclient.api;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public interface ProductDetailsListener {
        void onProductDetails(List<j_2> productDetailsList);
    }

    public interface PurchasesListener {
        void onPurchases(List<Purchase> purchases);
    }

    static final List<j_2> products = new ArrayList<>();
    static final List<Purchase> purchases = new ArrayList<>();
    static boolean purchasesApproved;

    final PurchasesListener purchasesUpdatedListener;

    // purchasesUpdatedListener hears of each purchase made through launchPurchase.
    public BillingClient(PurchasesListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    // For tests only: the store as it comes (no products, no purchases, purchases declined).
    public static void reset() {
        products.clear();
        purchases.clear();
        purchasesApproved = false;
    }

    // For tests only.
    public static void addProduct(String productId, String formattedPrice) {
        products.add(new j_2(productId, formattedPrice));
    }

    // For tests only.
    public static void approvePurchases(boolean approved) {
        purchasesApproved = approved;
    }

    // Answers with the store's products whose ids were asked for.
    public void queryProductDetails(List<n_2.b_2> productList, ProductDetailsListener listener) {
        List<j_2> result = new ArrayList<>();
        for (j_2 product : products) {
            for (n_2.b_2 wanted : productList) {
                if (wanted.productId.equals(product.b())) result.add(product);
            }
        }
        listener.onProductDetails(result);
    }

    public void queryPurchases(PurchasesListener listener) {
        listener.onPurchases(new ArrayList<>(purchases));
    }

    // A declined or unknown purchase reports nothing.
    public void launchPurchase(Activity activity, j_2 productDetails) {
        if (productDetails == null || !purchasesApproved) return;
        Purchase purchase = new Purchase(productDetails.b());
        purchases.add(purchase);
        List<Purchase> list = new ArrayList<>();
        list.add(purchase);
        purchasesUpdatedListener.onPurchases(list);
    }
}
