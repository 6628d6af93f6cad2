// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
    void onBillingServiceDisconnected();
}
