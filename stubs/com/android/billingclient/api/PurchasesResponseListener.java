// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves.
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, java.util.List<Purchase> purchases);
}
