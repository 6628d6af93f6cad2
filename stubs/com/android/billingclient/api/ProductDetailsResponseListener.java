// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult result, java.util.List<ProductDetails> productDetailsList);
}
