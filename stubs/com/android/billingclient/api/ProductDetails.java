/* Stand-in for Google Play Billing (com.android.billingclient, not served at the version the app needs): no store here. */
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
