/* Stand-in for Google Play Billing (com.android.billingclient, not served at the version the app needs): no store here. */
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, java.util.List<ProductDetails> productDetailsList);
}
