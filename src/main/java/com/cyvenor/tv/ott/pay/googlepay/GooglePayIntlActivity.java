/*
 * Runs a TV purchase screen that sells subscription and one-time products through Google Play
 * billing. On create it registers billingListener with GooglePayManager and reads jump params from
 * the intent. A logged-out user is sent to login first; otherwise fetchProductInfo asks the pay
 * center for page data, onPayInfoLoaded hands it to loadPayPage, and the Play price query returns
 * through ProductQueryCallback into showProducts. Picking an item calls createOrder, which creates
 * a server order and then launches the Play purchase with the returned order id, while
 * billingListener routes billing outcomes to the fail or success views. releaseResources, guarded
 * by released, detaches the listener, timer and user observer once, whichever of finish,
 * finishWithResult or onDestroy runs first.
 */
package com.cyvenor.tv.ott.pay.googlepay;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import app.userauth.CountdownFinishHandler;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.userpay.userpayobserver.BaseObserver;
import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.ott.pay.R;
import com.cyvenor.tv.ott.pay.view.OttPayVipUserInfoView;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.UserLoginJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.urimodel.PayUriModel;
import com.cyvenor.tv.sdk.paycenter.core.PayCenter;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.GooglePayProductsBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterOrderCreateBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayInfoBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayProPageItemBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayProductsBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterOrderCreateParams;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterV4ProductInfoParams;
import com.cyvenor.tv.sdk.recyclerview.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.regex.Pattern;

import app.billing.GooglePayManager;
import app.billing.PayListener;
import app.errordialog.ErrorDialogHelper;
import app.jump3.UriModelUtils;
import app.jumper.PageJumper;
import log.Logger;
import app.ott.pay.OttPayUtil;
import app.ott.pay.PayRequestCallback;
import app.payment.ProductInfoCallback;
import app.paycenter.PayCenterCallback;
import app.popup.TipsDialog;
import app.userpay.UserPayManager;
import app.util2.AppContextHolder;
import app.util2.DeviceInfo;
import app.util2.FocusUtil;
import app.util2.StringUtils;

/**
 * Serves as click and focus listener for the login entry and for the back buttons of the fail and
 * success pages.
 */
public class GooglePayIntlActivity extends TVBaseFragmentActivity
        implements View.OnFocusChangeListener, View.OnClickListener {
    // Keeps track of whether the activity has been torn down, so IAB resources
    // are only released once.
    private boolean released;
    // Observer/listener for user pay.
    private BaseObserver userObserver;
    // Set to true when waiting for login activity result (not all users are logged in state).
    private boolean needLoginRedirect;

    private MgtvLoadingView loadingView;
    private OttPayVipUserInfoView userInfoView;
    /**
     * Null unless inflateQrcodeLoginView ran, which initViews does only for a user logged out at
     * creation; refreshUserInfoView and showProducts check it for null.
     */
    private View loginLayout;
    private GooglePayVipListRecyclerview vipListView;
    private GooglePayVipListAdapter vipListAdapter;
    private ScaleTextView titleView;
    private ScaleTextView subTitleView;

    /**
     * Pixel gap between list items, read in initViews and handed to the list's item decoration.
     */
    private int itemSpace;

    private PayJumperParams jumperParams;
    // The unique number indicating each payment.
    private String uniqueNum;
    /**
     * Set to "P" in initViews and passed with every product info request.
     */
    private String vipPageType;
    /**
     * Built from jumperParams in handleIntent and reused when the user observer refetches after
     * login; buildOrderParams returns an empty map while it is null.
     */
    private HashMap payParams;

    /**
     * Pay center page data; loadPayPage reads its page_items list.
     */
    private PayInfoBean payInfo;

    // Variables for keeping current user info when waiting for login activity result.
    private String savedUserId;
    private String savedUserToken;
    /**
     * Once true, handleIntent stops overwriting savedUserId and savedUserToken, so the identity
     * from before the login redirect survives a later onNewIntent and is what finish compares
     * against.
     */
    private boolean userInfoSaved;

    // Count down timer for success dialog.
    private CountdownFinishHandler countDownTimer;
    // Count down time view.
    private ScaleTextView countDownView;
    /**
     * Static, so initSourceUuid computes it once per process and every instance of the activity
     * shares the result.
     */
    private static String sourceUuid;

    // For redirecting to this activity after logging in.
    private boolean loginJumping;
    // This prefix indicates an error when launch billing flow.
    private final String launchErrorPrefix = "2,";
    // This prefix indicates an error when complete purchase flow.
    private final String purchaseErrorPrefix = "3,";

    /**
     * Makes onResume skip its login check on the resume that follows onCreate, so only a later
     * return, such as from the login page, can trigger it.
     */
    private boolean firstResume = true;

    /**
     * Inflates the login entry on the first call and leaves it hidden until showProducts reveals
     * it. After inflation the stub is gone from the hierarchy, so findViewById returns null and
     * later calls take the else branch, showing the existing layout instead. The user info panel
     * is hidden either way.
     */
    private void inflateQrcodeLoginView() {
        ViewStub loginViewStub = (ViewStub) findViewById(R.id.ott_pay_qrcode_login_viewstub);
        if (loginViewStub != null) {
            loginViewStub.inflate();
            loginLayout = findViewById(R.id.ott_pay_qrcode_login_layout);
            loginLayout.setOnClickListener(this);
            loginLayout.setOnFocusChangeListener(this);
            loginLayout.setVisibility(View.GONE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
        }

        if (userInfoView != null) {
            userInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * Package-private because ProductQueryCallback calls it. Shows the fail page with the
     * nothing-to-buy title; errCode becomes the description, or the description is made invisible
     * when errCode is empty. A ViewStub inflates only once, so if the fail page is already up, a
     * later call only hides the loading view.
     */
    final void inflateNoDataView(String errCode) {
        Logger.debug("GooglePayIntlActivity", "inflateNullDataViewStub errCode:" + errCode);
        hideLoading();
        ViewStub failViewStub = (ViewStub) findViewById(R.id.ott_pay_qrcode_fail_viewstub);
        if (failViewStub != null) {
            failViewStub.inflate();
            TextView buyFailBack = (TextView) findViewById(R.id.ott_pay_fail_back_tv);
            buyFailBack.setOnClickListener(this);

            TextView failTitle = (TextView) findViewById(R.id.ott_pay_fail_title);
            failTitle.setText(getString(R.string.ott_pay_buy_nothing));

            TextView failDesc = (TextView) findViewById(R.id.ott_pay_fail_desc_tv);
            if (StringUtils.isEmpty(errCode)) {
                failDesc.setVisibility(View.INVISIBLE);
            } else {
                failDesc.setVisibility(View.VISIBLE);
                failDesc.setText(errCode);
            }

            buyFailBack.requestFocus();
        }
    }

    /**
     * Same flow as inflateNoDataView but with the purchase-failed title; for example a purchase
     * update with response code 6 arrives here as "3,6" and is shown as the description.
     */
    private void inflatePayFailView(String errCode) {
        Logger.debug("GooglePayIntlActivity", "inflatePayFailViewStub errCode:" + errCode);
        hideLoading();
        ViewStub failViewStub = (ViewStub) findViewById(R.id.ott_pay_qrcode_fail_viewstub);
        if (failViewStub != null) {
            failViewStub.inflate();
            TextView buyFailBack = (TextView) findViewById(R.id.ott_pay_fail_back_tv);
            buyFailBack.setOnClickListener(this);

            TextView failTitle = (TextView) findViewById(R.id.ott_pay_fail_title);
            failTitle.setText(getString(R.string.ott_pay_buy_fail));

            TextView failDesc = (TextView) findViewById(R.id.ott_pay_fail_desc_tv);
            if (StringUtils.isEmpty(errCode)) {
                failDesc.setVisibility(View.INVISIBLE);
            } else {
                failDesc.setVisibility(View.VISIBLE);
                failDesc.setText(errCode);
            }

            buyFailBack.requestFocus();
        }
    }

    /**
     * Shows the success page and runs a five second countdown that ends in finishWithResult,
     * refreshing the countdown text each tick.
     */
    private void inflatePaySucView() {
        Logger.debug("GooglePayIntlActivity", "inflatePaySucViewStub");
        hideLoading();
        ViewStub succViewStub = (ViewStub) findViewById(R.id.ott_pay_qrcode_suc_viewstub);
        if (succViewStub != null) {
            succViewStub.inflate();
            int countDownSeconds = 5;
            countDownView = (ScaleTextView) findViewById(R.id.ott_pay_suc_count_down_tv);
            countDownView.setText(String.format(
                    getResources().getString(R.string.ott_pay_buy_suc_count_down), String.valueOf(countDownSeconds)));

            TextView buySucBack = (TextView) findViewById(R.id.ott_pay_suc_back_tv);
            buySucBack.setOnClickListener(this);

            TextView sucDesc = (TextView) findViewById(R.id.ott_pay_suc_desc_tv);
            sucDesc.setVisibility(View.INVISIBLE);

            buySucBack.requestFocus();
        }
        // The timer is created once and reused, so a repeated success restarts the same timer
        // instead of starting a second one.
        if (countDownTimer == null) {
            countDownTimer = new CountdownFinishHandler(this, 5,
                    new CountdownFinishHandler.CountdownListener() {

                        @Override
                        public void onTick(int seconds) {
                            countDownView.setText(String.format(
                                    getResources().getString(R.string.ott_pay_buy_suc_count_down), seconds + ""));
                        }

                        @Override
                        public boolean interceptFinish() {
                            finishWithResult();
                            return true;
                        }
                    });
        }
        // Reset to the full five seconds on every call before starting.
        countDownTimer.setRemainingSeconds(5);
        countDownTimer.startCountdown();
    }

    /**
     * Called from initViews and from the user observer; hides the login entry as soon as a login
     * is detected.
     */
    private void refreshUserInfoView() {
        userInfoView.refreshUserInfo();
        if (loginLayout != null && UserPayManager.getInstance().isLoggedIn()) {
            loginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for both onCreate and onNewIntent. It resolves the jump params, sends logged-out
     * users to login, and otherwise starts the product info request.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Parsed jump params are preferred; the intent's data URI is only used when they are
        // absent, and with neither nothing is loaded.
        jumperParams = (PayJumperParams) parseJumpParams(PayJumperParams.class);
        if (jumperParams == null) {
            Uri data = intent.getData();
            Logger.debug("GooglePayIntlActivity", "getIntentData uri=" + data);
            PayUriModel payModel = new PayUriModel();
            jumperParams = (PayJumperParams) UriModelUtils.buildParams(data, payModel);
        }
        if (jumperParams == null) {
            return;
        }
        // Records the current identity for the comparison in finish; only the first call before a
        // login redirect takes effect.
        if (!userInfoSaved) {
            savedUserId = UserPayManager.getInstance().getUuidOrMac();
            savedUserToken = UserPayManager.getInstance().getVipTag();
        }
        // needLoginRedirect makes onResume finish the activity if the user comes back from login
        // still logged out.
        if (!UserPayManager.getInstance().isLoggedIn()) {
            userInfoSaved = true;
            needLoginRedirect = true;
            OttPayUtil.startFacLogin(false, jumperParams);
            return;
        }
        // Reached only for a logged-in user with valid params.
        uniqueNum = jumperParams.getUniqueNum();
        payParams = OttPayUtil.buildPayParams(jumperParams);

        // The loading view stays up until showProducts, an error view or the error dialog path
        // hides it.
        showLoading();
        fetchProductInfo(payParams);
    }

    /**
     * Builds the order-create request for one product: product_id from the server product,
     * video_id and voucher_id from the jump params, plus fixed channel, platform, scene and API
     * values.
     */
    private HashMap buildOrderParams(GooglePayProductsBean product) {
        initSourceUuid();

        HashMap params = new HashMap();
        // With payParams still null, no keys are added and the map is returned empty.
        if (payParams != null) {
            OttPayUtil.putIfNotEmpty(params, "product_id", product.getProduct_id());
            OttPayUtil.putIfNotEmpty(params, "pay_channel", "googlepay");
            OttPayUtil.putIfNotEmpty(params, "target_version", ServerSideConfigs.getAppVerName());
            OttPayUtil.putIfNotEmpty(params, "target_platform", "intel-ott");
            OttPayUtil.putIfNotEmpty(params, "source_uuid", sourceUuid);
            String devId = DeviceInfo.getDeviceId();
            OttPayUtil.putIfNotEmpty(params, "target_devid", StringUtils.isEmpty(devId) ? "00000000-0000-0000-0000-000000000000" : devId);
            OttPayUtil.putIfNotEmpty(params, "voucher_id", jumperParams.getVoucherId());
            OttPayUtil.putIfNotEmpty(params, "scene_code", "system");
            OttPayUtil.putIfNotEmpty(params, "video_id", jumperParams.getPartId());
            OttPayUtil.putIfNotEmpty(params, "api_version", "2.0");
        }
        return params;
    }

    /**
     * Derives sourceUuid from the device name once: spaces and plus signs become underscores, and
     * the result is kept only if it has at most 32 characters, all letters, digits, underscore or
     * hyphen; otherwise it becomes "". Example: "Box Pro+ 4K" becomes "Box_Pro__4K" and is kept,
     * while a name containing a dot is replaced.
     */
    private void initSourceUuid() {
        if (sourceUuid == null) {
            sourceUuid = DeviceInfo.getDeviceName();
            boolean sourceUuidIsValid = true;
            if (sourceUuid != null) {
                if (sourceUuid.contains(" ")) {
                    sourceUuid = sourceUuid.replaceAll(" ", "_");
                }
                if (sourceUuid.contains("+")) {
                    // replaceAll takes a regex, so the plus sign has to be escaped; the space in
                    // the previous replacement needs no escaping.
                    sourceUuid = sourceUuid.replaceAll("\\+", "_");
                }
                // Length is checked after the replacements, which keep the length unchanged.
                if (sourceUuid.length() > 32) {
                    sourceUuidIsValid = false;
                }
                String reg = "^[A-Za-z0-9_\\-]*$";
                if (!Pattern.matches(reg, sourceUuid)) {
                    sourceUuidIsValid = false;
                }
            } else {
                sourceUuidIsValid = false;
            }
            if (!sourceUuidIsValid) {
                sourceUuid = "";
            }
        }
    }

    /**
     * Must run before handleIntent, since it looks up the loading view and list that showLoading
     * and showProducts use and registers the user observer.
     */
    private void initViews() {
        itemSpace = getResources().getDimensionPixelOffset(R.dimen.ott_pay_qrcode_item_space);
        vipPageType = "P";

        userInfoView = (OttPayVipUserInfoView) findViewById(R.id.ott_pay_qrcode_userinfo_layout);
        if (!UserPayManager.getInstance().isLoggedIn()) {
            inflateQrcodeLoginView();
        } else {
            refreshUserInfoView();
        }
        loadingView = (MgtvLoadingView) findViewById(R.id.ott_pay_open_vip_loading);
        vipListView = (GooglePayVipListRecyclerview) findViewById(R.id.ott_pay_qrcode_vip_list_rlv);
        // Hands the list the login entry view, which is null for a user logged in at creation.
        vipListView.setvLogin(loginLayout);
        vipListView.initLayoutManager();
        SpacesItemDecoration decoration = new SpacesItemDecoration(itemSpace);
        vipListView.addItemDecoration(decoration);

        subTitleView = (ScaleTextView) findViewById(R.id.ott_pay_qrcode_sub_title_tv);
        subTitleView.setMaxWidth(ScreenAdapter.getInstance().scaleHorizontal(
                getResources().getDimensionPixelOffset(R.dimen.ott_pay_qrcode_sub_title_tv_max_width)));
        titleView = (ScaleTextView) findViewById(R.id.ott_pay_qrcode_title_tv);
        int verticalScale = ScreenAdapter.getInstance().scaleVertical(
                getResources().getDimensionPixelOffset(R.dimen.ott_pay_qrcode_title_tv_height));
        // Paints the title text with a vertical gradient between the two colors over the scaled
        // title height, clamped past it.
        titleView.getPaint().setShader(
                new LinearGradient(0, 0, 0,
                        verticalScale, getResources().getColor(R.color.ott_pay_qrcode_login_shape_focus_bg_start_color),
                        getResources().getColor(R.color.ott_pay_qrcode_login_shape_focus_bg_end_color),
                        Shader.TileMode.CLAMP));
        // Registered last, after the views the observer refreshes have been looked up.
        observeUserInfo();
    }

    /**
     * Success exit: releases resources, broadcasts result 1 and calls super.finish directly, so
     * the overridden finish and its own result broadcast are bypassed.
     */
    private void finishWithResult() {
        releaseResources();
        OttPayUtil.sendPayResultBroadcast(this, 1,
                uniqueNum);
        // Calling this class's finish here would send a second broadcast with a result based on
        // login state.
        super.finish();
    }

    /**
     * Can be reached from finish, finishWithResult and onDestroy; the released flag makes every
     * call after the first return at once.
     */
    private void releaseResources() {
        if (released) {
            return;
        }

        released = true;
        // 释放付款功能相关数据
        if (billingListener != null && GooglePayManager.getInstance().getPayListener() == billingListener) {
            // The manager's listener is cleared only while it is still this instance's, so a
            // listener registered by another instance stays in place.
            GooglePayManager.getInstance().setPayListener(null);
            billingListener = null;
        }
        // Cancelling stops a pending countdown from calling finishWithResult after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancelCountdown();
            countDownTimer = null;
        }

        // 移除监听器
        if (userObserver != null) {
            UserPayManager.getInstance().removeUserInfoObserver(userObserver);
            userObserver = null;
        }
    }

    private void onProductSelected(GooglePayProductsBean product) {
        createOrder(product);
    }

    /**
     * Page type "1" hides title and subtitle; any other type sets the fixed title and subtitle
     * strings.
     */
    private void updatePageTitle(PayProPageItemBean page) {
        if (page == null) {
            return;
        }
        if ("1".equals(page.getType())) {
            titleView.setVisibility(View.GONE);
            subTitleView.setVisibility(View.GONE);
        } else {
            OttPayUtil.setTextWithResId(titleView,
                    AppContextHolder.getAppContext().getResources().getString(R.string.ott_pay_title), -1);
            OttPayUtil.setTextWithResId(subTitleView,
                    AppContextHolder.getAppContext().getResources().getString(R.string.ott_pay_subtitle), -1);
        }
    }

    /**
     * Package-private because ProductListPostTask calls it on the main thread; products must be
     * non-null because its size is logged first.
     */
    final void showProducts(PayProPageItemBean page, List products) {
        Logger.info("GooglePayIntlActivity", "show products, size: " + products.size());

        hideLoading();

        // The login entry stays hidden until products are on screen.
        if (loginLayout != null && !UserPayManager.getInstance().isLoggedIn()) {
            loginLayout.setVisibility(View.VISIBLE);
        }

        updatePageTitle(page);

        // The adapter is created on the first call and reused afterwards, with the page type
        // reapplied and the items swapped in.
        if (vipListAdapter == null) {
            vipListAdapter = new GooglePayVipListAdapter(vipListView, products, new GooglePayVipListAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(GooglePayProductsBean item, int position) {
                    onProductSelected(item);
                }
            });

            vipListAdapter.setProFlag(page.getType());
            vipListView.setAdapter(vipListAdapter);
            vipListView.setChildDrawingOrderCallback(vipListAdapter);
        } else {
            vipListAdapter.setProFlag(page.getType());
            vipListAdapter.setItems(products);
            vipListAdapter.notifyDataSetChanged();
        }
    }

    private void showLoading() {
        if (loadingView != null) {
            loadingView.show();
        }
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    /**
     * Ignored once finishing. The response is cast to PayInfoBean, and only the first page, index
     * 0, is loaded.
     */
    private void onPayInfoLoaded(PayCenterBaseBean respParams) {
        if (isFinishing()) {
            return;
        }
        payInfo = (PayInfoBean) respParams;
        Logger.debug("GooglePayIntlActivity", "onRequestSuc----PayInfoBean:" + respParams);

        loadPayPage(0);
    }

    /**
     * Only users who are not already all-VIP get an observer, so userObserver stays null
     * otherwise.
     */
    private void observeUserInfo() {
        if (!UserPayManager.getInstance().isAllVip()) {
            userObserver = new BaseObserver() {
                @Override
                public void onUpdate(Observable observable, Object data) {
                    handleUserInfo(observable, (UserInfo) data);
                }

                private void handleUserInfo(Observable observable, UserInfo data) {
                    if (data == null) {
                        return;
                    }

                    refreshUserInfoView();
                    // loginJumping is set by the login click and cleared on every onResume, so
                    // only updates that arrive while the login page is open refetch products with
                    // the same payParams.
                    if (loginJumping) {
                        showLoading();
                        fetchProductInfo(payParams);
                    }
                }
            };
            UserPayManager.getInstance().addUserInfoObserver(userObserver);
        }
    }

    // Queries the Google Play prices of the products on the given page.
    private void loadPayPage(int pageIndex) {
        // 这里要判断payInfo是否为空
        if (payInfo == null || payInfo.getPage_items() == null || payInfo.getPage_items().size() <= pageIndex) {
            // A missing pay info, a missing page list or an out-of-range page index all end on the
            // no-data page.
            inflateNoDataView(null);
            return;
        }
        PayProPageItemBean pageItem = (PayProPageItemBean) payInfo.getPage_items().get(pageIndex);
        List<PayProductsBean> products = pageItem.getProducts();
        if (products == null || products.size() <= 0) {
            inflateNoDataView(null);
            return;
        }
        Map productQueryParam = new HashMap();
        List queriedProducts = new ArrayList();
        List inAppProducts = new ArrayList();
        // Products without pid_alias are skipped; renew "1" goes to the subscription query, "0" to
        // the in-app query, and any other value is left out. Example: products with renew "1", "0"
        // and "" give one SUBS entry and one INAPP entry.
        for (PayProductsBean product : products) {
            if (product == null || StringUtils.isEmpty(product.getPid_alias())) {
                continue;
            }

            if ("1".equals(product.getRenew())) {
                // 订阅型
                queriedProducts.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .setProductId(product.getPid_alias())
                        .build());
            } else if ("0".equals(product.getRenew())) {
                // 非订阅型
                inAppProducts.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .setProductId(product.getPid_alias())
                        .build());
            }
        }
        // No-data page when none of the products could be queried.
        if (queriedProducts.size() == 0 && inAppProducts.size() == 0) {
            inflateNoDataView(null);
        } else {
            // Both lists go into the map, even when one of them is empty.
            productQueryParam.put(BillingClient.ProductType.SUBS, queriedProducts);
            productQueryParam.put(BillingClient.ProductType.INAPP, inAppProducts);

            // The callback gets the full server list of the page, not just the queried products,
            // so it can merge Play prices back in by pid_alias.
            GooglePayManager.getInstance().queryProducts(productQueryParam,
                    new ProductQueryCallback(this, products, pageItem));
        }
    }

    /**
     * Drops events whose currentState is false and any that arrive while finishing.
     */
    private void onPayFailed(boolean currentState, String errCode) {
        if (!currentState || isFinishing()) {
            return;
        }
        inflatePayFailView(errCode);
    }

    private void onPaySuccess(boolean currentState) {
        if (!currentState || isFinishing()) {
            return;
        }
        inflatePaySucView();
    }

    /**
     * Two steps: creates a pay center order, then launches the Play purchase for the product's
     * pid_alias, tagged with the returned boid and the user's uuid-or-mac. A null product does
     * nothing.
     */
    private void createOrder(GooglePayProductsBean googlePayProducts) {
        if (googlePayProducts == null) {
            return;
        }
        HashMap orderParam = buildOrderParams(googlePayProducts);
        PayCenter.getInstance().fetchPayInfo(new PayCenterOrderCreateParams.Builder(orderParam).build(), new ProductInfoCallback() {

            @Override
            public void onSuccess(Object object) {
                handleOrderCreated((PayCenterOrderCreateBean) object);
            }

            private void handleOrderCreated(PayCenterOrderCreateBean orderCreate) {
                if (isFinishing()) {
                    return;
                }
                // A response without boid cannot be tied to a purchase, so it ends on the fail
                // page with code "0,1001".
                if (orderCreate == null || StringUtils.isEmpty(orderCreate.getBoid())) {
                    inflatePayFailView("0,1001");
                    return;
                }

                Logger.debug("GooglePayIntlActivity", "req OrderCreate ok." + orderCreate);
                GooglePayManager.getInstance().launchPurchase(googlePayProducts.getPid_alias(),
                        orderCreate.getBoid(), UserPayManager.getInstance().getUuidOrMac(), GooglePayIntlActivity.this);
            }

            @Override
            public void onFailure(ErrorObject errorObj, String errMsg) {
                if (isFinishing()) {
                    return;
                }
                // The description is "0," plus the request's status code, e.g. a status of 500
                // shows "0,500".
                inflatePayFailView("0," + errorObj.getStatusCode());
            }
        });
    }

    // Requests the product page info from the pay center.
    private void fetchProductInfo(HashMap productCodesMap) {
        PayCenter.getInstance().fetchPayInfo(new PayCenterV4ProductInfoParams.Builder(productCodesMap)
                .sceneCode(getString(R.string.ott_pay_scene_code))
                .build(), new PayRequestCallback(payCenterListener, "200", vipPageType));
    }

    /**
     * Exit used by back buttons and dialogs. It releases resources and broadcasts a result keyed
     * by uniqueNum: 1 when the user is logged in and OttPayUtil.needLogin holds for the saved
     * identity and params, otherwise -1.
     */
    @Override
    public void finish() {
        // Several paths can call finish in a row, such as a dialog button followed by its cancel;
        // this check keeps the broadcast to one.
        if (isFinishing()) {
            return;
        }

        releaseResources();

        if (UserPayManager.getInstance().isLoggedIn() && OttPayUtil.needLogin(savedUserId, savedUserToken, jumperParams)) {
            OttPayUtil.sendPayResultBroadcast(this, 1, uniqueNum);
        } else {
            OttPayUtil.sendPayResultBroadcast(this, -1, uniqueNum);
        }

        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The login entry opens the login page and sets loginJumping so the observer refetches;
        // the fail page's back button leaves through finish, the success page's through
        // finishWithResult with result 1.
        if (v.getId() == R.id.ott_pay_qrcode_login_layout) {
            loginJumping = true;
            PageJumper.openUserLogin(new UserLoginJumpParams());
        } else if (v.getId() == R.id.ott_pay_fail_back_tv) {
            finish();
        } else if (v.getId() == R.id.ott_pay_suc_back_tv) {
            finishWithResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ott_pay_qrcode_pay_activity_intl);

        initViews();
        // Registered before handleIntent, so any billing event from a later purchase reaches this
        // instance.
        GooglePayManager.getInstance().setPayListener(billingListener);
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        FocusUtil.applyFocusChange(v, hasFocus);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a login redirect, a later resume with the user still logged out means login was
        // not completed, so the activity closes with the not-paid result.
        if (needLoginRedirect && !firstResume && !UserPayManager.getInstance().isLoggedIn()) {
            finish();
        }
        firstResume = false;
        loginJumping = false;
    }

    // Interaction with Google billing service.
    private PayListener billingListener = new PayListener() {

        @Override
        public void onPurchaseUpdated(boolean currentState, int responseCode, List purchases) {
            Logger.debug("GooglePayIntlActivity", "onPurchasesUpdated isBuy = " + currentState + "; code = " + responseCode);
            if (!currentState) {
                return;
            }
            // OK only shows the loading view; cancel and already-owned leave the screen as it is;
            // any other code shows the fail page prefixed "3,".
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                showLoading();
            } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED
                    || responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                // Nothing to show when the user cancels or already owns the item.
            } else {
                inflatePayFailView(purchaseErrorPrefix + responseCode);
            }
        }

        @Override
        public void onLaunchResult(int response) {
            Logger.debug("GooglePayIntlActivity", "launcherBillingFlow onResponse:" + response);
            // Any non-OK launch response ends on the fail page, e.g. response 3 shows "2,3".
            if (response != BillingClient.BillingResponseCode.OK) {
                inflatePayFailView(launchErrorPrefix + response);
            }
        }

        @Override
        public void onPayResult(boolean currentState, String errorCode, boolean success) {
            // The success flag picks the view, and onPaySuccess and onPayFailed apply the
            // currentState and finishing checks.
            if (success) {
                onPaySuccess(currentState);
            } else {
                onPayFailed(currentState, errorCode);
            }
        }
    };

    /**
     * Callback for the product info request, wrapped in PayRequestCallback by fetchProductInfo.
     */
    private PayCenterCallback payCenterListener = new PayCenterCallback() {

        @Override
        public void showPayResult(PayCenterBaseBean respParams) {
            onPayInfoLoaded(respParams);
        }

        @Override
        public void onPayResult(ErrorObject errorObject, PayCenterBaseBean baseBean, String module, String action) {
            // Error path: hides the loading view and shows an error dialog whose positive,
            // negative and cancel outcomes all finish the activity.
            hideLoading();
            ErrorDialogHelper dialogHelper = new ErrorDialogHelper(GooglePayIntlActivity.this, module, action);
            dialogHelper.setJumpObject(buildDialogErrorInfo(errorObject, baseBean));
            dialogHelper.showDialog(new TipsDialog.DialogListener() {

                @Override
                public void onPositive() {
                    finish();
                }

                @Override
                public void onNegative() {
                    finish();
                }
            });
            dialogHelper.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
            dialogHelper.show();
        }

        // Returns null when both inputs are null. The network error's details win over the
        // response bean's, and request parameters are attached only when the method is POST.
        private ErrorDialogHelper.ErrorJumpObject buildDialogErrorInfo(ErrorObject errorObject, PayCenterBaseBean baseBean) {
            if (errorObject == null && baseBean == null) {
                return null;
            }

            ErrorDialogHelper.ErrorJumpObject errorJump = new ErrorDialogHelper.ErrorJumpObject();
            if (errorObject != null) {
                errorJump.setRequestMethod(errorObject.getErrorDetail());
                errorJump.setServerUrl(errorObject.getUrl());
                if ("POST".equalsIgnoreCase(errorObject.getErrorDetail())) {
                    errorJump.setRequestParameters(errorObject.getRequestInfo());
                }
            } else {
                errorJump.setRequestMethod(baseBean.getMgtvPayCenterRequestMethod());
                errorJump.setServerUrl(baseBean.getReportRequestUrl());
                if ("POST".equalsIgnoreCase(baseBean.getMgtvPayCenterRequestMethod())) {
                    errorJump.setRequestParameters(baseBean.getBaseParameter());
                }
            }

            return errorJump;
        }

        @Override
        public void cancelPay() {
        }

        @Override
        public boolean isPayProcessing() {
            return false;
        }
    };
}
