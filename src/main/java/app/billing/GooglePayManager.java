/*
 * Wraps the Google Play Billing client as a singleton that loads product details, launches
 * purchases and settles each purchase with the pay center server. init builds the client and
 * connects, and it must run before any product query. queryProducts fetches subscription details
 * first and in-app details second into one shared list, which findProductDetails, getSkuType and
 * launchPurchase all read. The connected and connecting flags decide whether a query runs now,
 * opens a connection, or waits in pendingSkuMap until setup finishes. Purchases from the purchase
 * flow or from a purchase query pass through dispatchPurchase, which acknowledges or consumes
 * them, notifies the server with retries, and reports to the PayListener.
 */
package app.billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObserver;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.sdk.paycenter.core.PayCenter;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterNotifyGoogleBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterNotifyGoogleParams;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import log.Logger;
import app.ott.pay.OttPayUtil;
import app.ott.pay.UserSyncHelper;
import app.payment.ProductInfoCallback;
import app.userpay.UserPayManager;
import app.util2.AppContextHolder;
import app.util2.ParseUtils;
import app.util2.StringUtils;

public class GooglePayManager {
    private final String tag;
    /**
     * Despite its name, this prefix is put before the HTTP status code when the server request
     * itself fails.
     */
    private final String successPrefix;
    /**
     * Put before billing response codes when acknowledge or consume fails, and before 1100 plus
     * the purchase state when a purchase cannot be settled.
     */
    private final String failurePrefix;
    /**
     * Result code reported when the server answers with no body.
     */
    private final String nullResultCode;
    /**
     * Added to the purchase state to form an error code. For example, a state value of 2 gives
     * "4,1102".
     */
    private final int billingErrorBase;
    /**
     * Server errno values 502 and 720 are the only ones that trigger another notify attempt.
     */
    private final int badGatewayCode;
    private final int retryErrorCode;
    private final int maxRetryCount;
    private BillingClient billingClient;
    /**
     * Holds subscription details followed by in-app details. It is replaced on each product query
     * and read when looking up a product ID.
     */
    private List productDetailsList;
    /**
     * connected is true only after a successful setup and is cleared on disconnect. connecting is
     * true while a startConnection call is outstanding.
     */
    private boolean connected;
    private boolean connecting;
    /**
     * Set just before the purchase flow starts and cleared after the next purchase update, so that
     * only updates from a user-launched flow count as buys.
     */
    private boolean purchasing;
    /**
     * Only the callback from the latest queryProducts call receives results.
     */
    private ProductsCallback productsCallback;
    private PayListener payListener;
    /**
     * Holds a product request made while a connection was still being set up. Setup completion
     * takes it and clears it.
     */
    private Map pendingSkuMap;
    private BaseObserver userObserver;

    /**
     * Private constructor so that instances come only from getInstance.
     */
    private GooglePayManager() {
        tag = "GooglePayMananger";
        successPrefix = "1,";
        failurePrefix = "4,";
        nullResultCode = "1,1002";
        billingErrorBase = 1100;
        badGatewayCode = 502;
        retryErrorCode = 720;
        maxRetryCount = 3;
        purchasing = false;
        pendingSkuMap = null;
    }

    /**
     * Receives null when the product type or SKU list is empty, or when the billing result is
     * null.
     */
    private interface ProductDetailsCallback {
        public void onProductDetails(List details);
    }

    /**
     * volatile together with the second null check inside the lock ensures that at most one
     * instance is built, even when threads race.
     */
    private static volatile GooglePayManager instance;
    public static GooglePayManager getInstance() {
        if(instance == null) {
            synchronized(GooglePayManager.class) {
                if(instance == null) {
                    instance = new GooglePayManager();
                }
            }
        }
        return instance;
    }

    /**
     * When no user is logged in yet, an observer waits for user info so that owned purchases can
     * be restored once a user exists.
     */
    public void init() {
        if (!UserPayManager.getInstance().isLoggedIn()) {
            userObserver = new BaseObserver() {
                @Override
                public void onUpdate(Observable observable, Object arg) {
                    handleUserInfo(observable, (com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo)arg);
                }

                public void handleUserInfo(Observable observable, com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo info){
                    // 用户 ID、token 变化时，会进行回调，如果登录则查询订阅信息
                    if (info != null) {
                        queryAllPurchases();
                        // The observer removes itself after the first non-null update, so the
                        // restore query runs only once.
                        UserPayManager.getInstance().removeUserInfoObserver(userObserver);
                    }
                }
            };

            UserPayManager.getInstance().addUserInfoObserver(userObserver);
        }
        // purchasesListener is an instance field initializer, so it is already set before init
        // runs. All purchase-flow updates arrive there.
        billingClient = BillingClient.newBuilder(AppContextHolder.getAppContext())
                .setListener(purchasesListener)
                .enablePendingPurchases()
                .build();
        // A null map means no products are requested. Setup still restores purchases for a
        // logged-in user and picks up any pending map.
        startConnection(null);
    }

    // methods for inner usage
    private void startConnection(Map skuMap) {
        Logger.info(tag, "connect, skuMap:" + skuMap);
        // While this flag is set, queryProducts stores its map in pendingSkuMap instead of opening
        // a second connection.
        connecting = true;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                Logger.info(tag, "onBillingServiceDisconnected.");
                // Clearing both flags lets the next queryProducts call reconnect.
                connected = false;
                connecting = false;
            }

            @Override
            public void onBillingSetupFinished(BillingResult result) {
                connecting = false;
                // A null result leaves connected false, and any requested products get no
                // callback.
                if (result == null) {
                    return;
                }
                Map _skuMap = skuMap;
                // A map passed directly to this call takes precedence over one parked during the
                // connection.
                if (_skuMap == null && pendingSkuMap != null) {
                    _skuMap = pendingSkuMap;
                    pendingSkuMap = null; // reset
                }
                Logger.info(tag, "start connect, result:" + result.getResponseCode() +",skuMap:" + _skuMap);
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    connected = true;
                    if (UserPayManager.getInstance().isLoggedIn()) {
                        queryAllPurchases();
                    }
                    if (_skuMap != null) {
                        querySubsThenInApp(_skuMap);
                    }
                } else {
                    // On setup failure, the products callback gets null only when products were
                    // actually requested.
                    if (_skuMap != null) { // 连接失败时通知回调
                        if (productsCallback != null) {
                            productsCallback.onProductsLoaded(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * Subscription results replace the whole list, which may become null. The in-app query then
     * runs whether or not the subscription query succeeded.
     */
    private void querySubsThenInApp(final Map skuMap) { // 订阅商品查询完成后, 再查询消耗型商品
        queryProductDetails(BillingClient.SkuType.SUBS, (List)skuMap.get(BillingClient.SkuType.SUBS),
                new ProductDetailsCallback() {
                    @Override
                    public void onProductDetails(List details) {
                        productDetailsList = details;
                        queryInAppProducts(skuMap);
                    }
                });
    }

    private void queryInAppProducts(final Map skuMap) {
        queryProductDetails(BillingClient.SkuType.INAPP, (List)skuMap.get(BillingClient.SkuType.INAPP),
                new ProductDetailsCallback() {
                    @Override
                    public void onProductDetails(List details) {
                        // Appends in-app details to the subscription list. For example, 2
                        // subscriptions and 1 in-app product give the callback a list of 3. If the
                        // subscription result was null, the in-app list is used on its own.
                        if ( productDetailsList == null ) {
                            productDetailsList = details;
                        } else {
                            if ( details != null && details.size() > 0) {
                                productDetailsList.addAll(details);
                            }
                        }
                        if (productsCallback != null) {
                            productsCallback.onProductsLoaded(productDetailsList);
                        }
                    }
                });
    }

    /**
     * An empty type or SKU list answers the callback synchronously with null, so the
     * subscription-then-in-app chain still completes. The map values passed to setProductList must
     * hold QueryProductDetailsParams.Product entries.
     */
    private void queryProductDetails(String type, List skus,  final ProductDetailsCallback callback) {
        if ( StringUtils.isEmpty(type) || skus == null || skus.size() <= 0) {
            callback.onProductDetails(null);
            return;
        }
        Logger.debug(tag, "query..." + skus);
        QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
        builder.setProductList(skus);
        billingClient.queryProductDetailsAsync(builder.build(), new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List querySkuDetails) {
                if (billingResult == null) {
                    callback.onProductDetails(null);
                    return;
                }
                Logger.debug(tag, "onSkuDetailsResponse...code:" + billingResult.getResponseCode() + "," + querySkuDetails);
                // The response code is only logged. Whatever list the library returns, null
                // included, goes to the callback.
                callback.onProductDetails(querySkuDetails);
            }
        });

    }

    private void queryPurchases(final String type) {
        if (billingClient == null) {
            return;
        }
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), new PurchasesResponseListener() {
            public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
                // Empty or null lists are dropped here, so handleQueryPurchases always gets at
                // least one purchase.
                if (list != null && list.size() > 0) {
                    handleQueryPurchases(type, billingResult.getResponseCode(), list);
                }
            }
        });
    }

    private void queryAllPurchases() {
        queryPurchases(BillingClient.SkuType.SUBS);
        queryPurchases(BillingClient.SkuType.INAPP);
    }

    /**
     * Restores past purchases. Only purchases that are PURCHASED and not yet acknowledged are
     * dispatched, with isBuy false, so each one is settled with the server once.
     */
    private void handleQueryPurchases(String skuType, int resultCode, List purchases) {
        if(resultCode != BillingClient.BillingResponseCode.OK) {
            return;
        }
        for (int i = 0; i < purchases.size(); i++) {
            final Purchase purchase = (Purchase)purchases.get(i);
            Logger.info(tag, "dealQueryPurchases, state:" + purchase.getPurchaseState() + ",purchase:" + purchase.getOrderId());
            if(this.needsAcknowledge(purchase)) {
                this.dispatchPurchase(skuType, false, purchase);
            }
        }
    }

    /**
     * Refreshes the stored user's info with its ticket so that new entitlements show up. Success
     * is reported to the listener only for a buy; a restore reports nothing on success.
     */
    private void onPayFinished(boolean isBuy) {
        UserInfo userInfo = AllUserInfoDao.getInstance().queryFirstUserInfo();

        if (userInfo != null) {
            UserSyncHelper.fetchUserInfo(userInfo.getTicket(), null, false);
        }

        if (isBuy && payListener != null) {
            payListener.onPayResult(isBuy, "0", true);
        }
    }

    /**
     * counter is the number of notify attempts already retried. Attempts run with counters 0, 1
     * and 2 may retry, so a purchase is sent at most four times.
     */
    private boolean shouldRetry(int errorCode, int counter) {
        if(counter >= this.maxRetryCount) {
            Logger.info(tag, "retryTime > 3, stop");
            return false;
        }
        if(errorCode == badGatewayCode) {
            return true;
        }
        if(errorCode == retryErrorCode) {
            return true;
        }
        return false;
    }

    /**
     * An errno of "0" means the server accepted the purchase. A 502 or 720 errno retries with the
     * same purchase. Any other errno, or retries running out, reports "1," plus the errno. A
     * transport failure never retries.
     */
    private void notifyServer(final boolean isBuy, final Purchase purchase, final int retryCount) {
        final HashMap params = OttPayUtil.buildGooglePayParams(purchase);

        PayCenter.getInstance().fetchPayInfo(new PayCenterNotifyGoogleParams.Builder(params).build(),
                new ProductInfoCallback<PayCenterNotifyGoogleBean>() {
                    @Override
                    public void onSuccess(PayCenterNotifyGoogleBean data) {
                        Logger.info(tag, "notify/google onFetchSuccess:" + data);
                        if (data != null) {
                            if ("0".equals(data.getErrno())) {
                                onPayFinished(isBuy);
                            } else {
                                int code = ParseUtils.parseInt(data.getErrno());
                                if (shouldRetry(code, retryCount)) {
                                    Logger.info(tag, "retry:" + retryCount);
                                    notifyServer(isBuy, purchase, retryCount + 1);
                                } else if (payListener != null) {
                                    payListener.onPayResult(isBuy, "1," + data.getErrno(), false);
                                }
                            }
                        } else if (payListener != null) {
                            payListener.onPayResult(isBuy, nullResultCode, false);
                        }
                    }

                    @Override
                    public void onFailure(ErrorObject object, String errorMessage) {
                        if (payListener != null) {
                            payListener.onPayResult(isBuy, successPrefix + object.getStatusCode(), false);
                        }
                    }
                });
    }

    /**
     * A null purchase, a pending purchase or an already acknowledged purchase all return false.
     */
    private boolean needsAcknowledge(Purchase purchase) {
        return purchase != null && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged();
    }

    /**
     * When the product type cannot be found, as when getSkuType returns null, neither handler runs
     * and the listener hears nothing.
     */
    private void dispatchPurchase(String skuType, boolean isBuy, Purchase purchase) {
        if (purchase == null) { // 避免 handlePurchaseINAPP handlePurchaseSUBS 出现这种情况
            return;
        }
        if (this.isSubsType(skuType)) {
            this.handleSubsPurchase(isBuy, purchase);
        } else if (this.isInAppType(skuType)) {
            this.handleInAppPurchase(isBuy, purchase);
        }
    }

    private boolean isSubsType(String skuType) {
        return BillingClient.SkuType.SUBS.equals(skuType);
    }

    private boolean isInAppType(String skuType) {
        return BillingClient.SkuType.INAPP.equals(skuType);
    }

    /**
     * Acknowledges the subscription, and the server is notified only after Google confirms the
     * acknowledgement. A purchase that is not in the needed state reports "4," plus 1100 plus its
     * state.
     */
    private void handleSubsPurchase(final boolean isBuy, final Purchase purchase) {
        //订阅
        Logger.info(tag, "handlePurchaseSUBS state=" + purchase.getPurchaseState() + "isAcknowledged:" + purchase.isAcknowledged());
        if(this.needsAcknowledge(purchase)) {
            final AcknowledgePurchaseParams ack = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                 @Override
                 public void onAcknowledgePurchaseResponse(BillingResult result) {
                    Logger.info(tag, "acknowledgePurchase,code: " + result.getResponseCode());
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        notifyServer(isBuy, purchase, 0);
                    } else {
                        if(payListener != null) {
                            payListener.onPayResult(isBuy, failurePrefix + result.getResponseCode(), false);
                        }
                    }
                }
            };
            billingClient.acknowledgePurchase(ack, acknowledgePurchaseResponseListener);
        } else {
            if(payListener != null) {
                int code = billingErrorBase + purchase.getPurchaseState();
                payListener.onPayResult(isBuy, failurePrefix + code, false);
            }
        }
    }

    /**
     * Consumes in-app items rather than acknowledging them. As with subscriptions, the server is
     * notified only after the consume succeeds.
     */
    private void handleInAppPurchase(final boolean isBuy, final Purchase purchase) {
        Logger.info(tag, "handlePurchaseINAPP state=" + purchase.getPurchaseState() + "isAcknowledged:" + purchase.isAcknowledged());
        if(this.needsAcknowledge(purchase)) {
            final ConsumeParams ack = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult result, String purchaseToken) {
                    Logger.info(tag, "consumeAsync...result:" + result.getResponseCode());
                    if(result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        notifyServer(isBuy, purchase, 0);
                    } else {
                        if(payListener != null) {
                            payListener.onPayResult(isBuy, failurePrefix + result.getResponseCode(), false);
                        }
                    }
                }
            };
            billingClient.consumeAsync(ack, consumeResponseListener);
        } else {
            if(payListener != null) {
                int code = billingErrorBase + purchase.getPurchaseState();
                payListener.onPayResult(isBuy, failurePrefix + code, false);
            }
        }
    }

    /**
     * The listener first gets the raw update, then each purchase in an OK update is settled,
     * tagged as a buy when it came from launchPurchase.
     */
    private PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
            if(billingResult == null) {
                return;
            }
            Logger.info(tag, "buy onPurchasesUpdated,code:" + billingResult.getResponseCode() + ",isBuy:" + purchasing);
            if(payListener != null) {
                payListener.onPurchaseUpdated(purchasing, billingResult.getResponseCode(), purchases);
            }

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (final Object nextPurchase : purchases) {
                    final Purchase purchase = (Purchase) nextPurchase;
                    Logger.debug(tag, "onPurchasesUpdated: " + purchase.getOrderId());
                    // The type comes from the cached product details, so a product missing from
                    // the last queryProducts result is not settled.
                    String skuType = getSkuType(purchase);
                    dispatchPurchase(skuType, purchasing, purchase);
                }
            }
            // Cleared on every update, including failures and cancellations, so a later update is
            // not mistaken for this buy.
            purchasing = false; // reset
        }
    };


    // public methods
    public String getSkuType(Purchase purchase) {
        String sku = null;
        if (purchase != null && purchase.getProducts() != null && purchase.getProducts().size() > 0) {
            sku = (String)purchase.getProducts().get(0);
        }
        if ( !StringUtils.isEmpty(sku)) {
            ProductDetails skuDetails = findProductDetails(sku);
            if ( skuDetails == null ) {
                return null;
            }
            return skuDetails.getProductType();
        }
        int skuCount = 0;
        if (purchase != null && purchase.getProducts() != null) {
            skuCount = purchase.getProducts().size();
        }

        Logger.warn(tag, "getSkuType failed:" + (purchase != null ? purchase.getOrderId() : null) + ", skus size:" + skuCount);
        return null;
    }

    /**
     * Discards any earlier parked map. The request then runs immediately, opens a connection, or
     * is parked while a connection is already being set up.
     */
    public void queryProducts(Map skuMap, ProductsCallback callback) {
        this.productsCallback = callback;
        this.pendingSkuMap = null;
        if (connected) {
            querySubsThenInApp(skuMap);
        } else if (!connecting) {
            startConnection(skuMap);
        } else {
            Logger.warn(tag, "queryWithConnect, but isConnecting, set mPendingSKUMap:" + skuMap);
            pendingSkuMap = skuMap;
        }
    }

    /**
     * Linear search by exact product ID over the details loaded by the last query. Returns null
     * before any query has completed.
     */
    public ProductDetails findProductDetails(String sku) {
        if ( StringUtils.isEmpty(sku) || productDetailsList == null) {
            return null;
        }
        for ( ProductDetails product : (List<ProductDetails>) productDetailsList) {
            if(sku.equals(product.getProductId())) {
                return product;
            }
        }
        return null;
    }

    public void setPayListener(PayListener listener) {
        this.payListener = listener;
    }

    /**
     * Does nothing, not even a listener call, when the product has not been loaded by
     * queryProducts or init has not run.
     */
    public void launchPurchase(String productId, String accountId,  String profileId, Activity activity) {
        ProductDetails details = findProductDetails(productId);
        if (details == null || billingClient == null) {
            return;
        }
        // Set before launching, so that the purchase update from this flow is handled as a buy.
        purchasing = true;
        List<ProductDetails.SubscriptionOfferDetails> offerDetails = details.getSubscriptionOfferDetails();
        if ( offerDetails != null ) {
            offerDetails.size();
        }
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();

        productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .setOfferToken("")
                .build());

        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(accountId)
                .setObfuscatedProfileId(profileId)
                .build();
        // The returned code only says whether the purchase screen opened. The purchase outcome
        // arrives later through purchasesListener.
        BillingResult result = billingClient.launchBillingFlow(activity, params);
        int code = result.getResponseCode();
        if(payListener != null) {
            payListener.onLaunchResult(code);
        }
    }

    /**
     * Removes the login observer, ends the billing connection, drops cached product details and
     * detaches the pay listener.
     */
    public void release() {
        this.purchasing = false;

        if (userObserver != null) {
            UserPayManager.getInstance().removeUserInfoObserver(userObserver);
            userObserver = null;
        }

        if (billingClient != null) {
            billingClient.endConnection();
        }

        if ( productDetailsList != null ) {
            productDetailsList.clear();
            productDetailsList = null;
        }

        this.payListener = null;
    }

    public PayListener getPayListener() {
        return payListener;
    }
}
