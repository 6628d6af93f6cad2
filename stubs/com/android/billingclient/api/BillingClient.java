// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry serves.
// No store is reachable here: setup succeeds, each product asked about is listed without a price,
// no purchase exists unless a test's own call adds one (setTestPurchases), and a billing flow
// never starts.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    private static final Map<String, List<Purchase>> testPurchases = new HashMap<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** For tests only: the purchases that queryPurchasesAsync answers for a product type. */
    public static void setTestPurchases(String productType, List<Purchase> purchases) {
        synchronized (testPurchases) {
            if (purchases == null) {
                testPurchases.remove(productType);
            } else {
                testPurchases.put(productType, new ArrayList<>(purchases));
            }
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * A null listener builds here, whereas Play Billing's build throws
         * IllegalArgumentException when no purchases-updated listener is set.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Setup reports OK at once on the caller's thread, and so do all the query and acknowledge
     * answers below; Play Billing binds its service and answers asynchronously on the main thread.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    private BillingResult state() {
        return BillingResult.of(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        if (ready && params.productList != null) {
            for (QueryProductDetailsParams.Product product : params.productList) {
                details.add(new ProductDetails(product.productId, product.productType, null, null));
            }
        }
        responseListener.onProductDetailsResponse(state(), details);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> result = new ArrayList<>();
        if (ready) {
            synchronized (testPurchases) {
                List<Purchase> set = testPurchases.get(params.getProductType());
                if (set != null) {
                    result.addAll(set);
                }
            }
        }
        responseListener.onQueryPurchasesResponse(state(), result);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        BillingResult result = owned(params.getPurchaseToken(), false);
        responseListener.onAcknowledgePurchaseResponse(result);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        BillingResult result = owned(params.getPurchaseToken(), true);
        responseListener.onConsumeResponse(result, params.getPurchaseToken());
    }

    /**
     * Acknowledge and consume find only purchases given through setTestPurchases; a consumed
     * purchase is removed from its list, so later queries no longer return it.
     */
    private BillingResult owned(String token, boolean consume) {
        if (!ready) {
            return state();
        }
        synchronized (testPurchases) {
            for (List<Purchase> list : testPurchases.values()) {
                for (int i = 0; i < list.size(); i++) {
                    Purchase purchase = list.get(i);
                    if (token != null && token.equals(purchase.getPurchaseToken())) {
                        if (consume) {
                            list.remove(i);
                        } else {
                            purchase.setAcknowledged();
                        }
                        return BillingResult.of(BillingResponseCode.OK);
                    }
                }
            }
        }
        return BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED);
    }

    /** No store here: the flow cannot start, so no purchase is ever made and no update follows. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return ready ? BillingResult.of(BillingResponseCode.BILLING_UNAVAILABLE) : state();
    }
}
