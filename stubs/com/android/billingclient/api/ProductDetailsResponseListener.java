// Stand-in for the Play Billing library (not served by a registry). A listener.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, java.util.List<ProductDetails> productDetailsList);
}
