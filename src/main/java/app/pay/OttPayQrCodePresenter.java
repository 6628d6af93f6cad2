/*
 * Drives a QR-code payment screen: it loads product info, requests one QR code per product, then
 * polls the pay center on a timer until the purchase succeeds, fails or the code expires, and
 * finally refreshes the user's info. The main shared state is the `polling` flag, `qrcodeText`,
 * `startTime`, `requestMap` and `countdownTimer`. Each timer tick calls `pollPayInfo` again with
 * the current `qrcodeText`, and `pollAgain` decides whether to schedule the next tick.
 * `detachView` sets the timer and `requestMap` to null, and the callbacks check those fields so
 * they stop work after that. `requestQrcode` reads `requestMap` without a null check, so it needs
 * to be called before `detachView`.
 */
package app.pay;

import log.Logger;
import app.ott.pay.PayReportUtil;
import app.ott.pay.PayRequestCallback;
import app.ott.pay.UserSyncHelper;
import app.payment.ProductInfoCallback;
import app.paycenter.PayCenterCallback;
import app.paycenter.PayCenterPresenter;
import app.userauth.DelayedTaskHandler;
import app.userpay.UserPayManager;
import app.util2.DateUtils;
import app.util2.StringUtils;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.ott.pay.R;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;
import com.cyvenor.tv.sdk.paycenter.core.PayCenter;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterPollingBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterPollingBuyInfoBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterPollingLoginInfoBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterQrcodeBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayInfoBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayProVoucherBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayProductsBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterGetQrcodeInfoParams;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterPollingQrcodeParams;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterV4ProductInfoParams;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterGetQrCodeRequest;
import com.cyvenor.tv.sdk.usercenter.common.UserCenter;
import com.cyvenor.tv.sdk.usercenter.common.UserInfo;
import com.cyvenor.tv.sdk.usercenter.database.dao.AllUserInfoDao;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.VipDynamicEntryBean;
import com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher.GetVipDynamicEntryParams;

import usercenter.UserCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OttPayQrCodePresenter extends PayCenterPresenter {
    /**
     * Its callback polls again using whatever `qrcodeText` holds when the tick fires. It is null
     * after `detachView`, and poll handlers treat that as a signal to stop.
     */
    protected DelayedTaskHandler countdownTimer;
    /**
     * Tells whether the current login ticket has already been used to fetch user info.
     * `updateTicket` clears it when polling reports a different ticket.
     */
    private boolean ticketBound;

    /**
     * This is the base time for `isQrcodeExpired` and is set only by `recordStartTime`. The expiry
     * check compares it against `expireSeconds * 1000`, so it is in milliseconds.
     */
    protected long startTime;

    protected PayJumperParams jumperParams;

    // Running qrcode requests keyed by product id.
    protected Map requestMap;

    /**
     * Holds the last order id that was reported, so each order is reported once. `reset` sets it
     * to "".
     */
    protected String lastOrderId;

    protected String reportDetail;

    protected String lastTicket;

    protected String productId;

    protected String reportExtra;

    /**
     * Lifetime of a QR code in seconds, taken from server config. The constructor replaces values
     * of zero or below with 600.
     */
    protected int expireSeconds;
    /**
     * True while a poll cycle is active. `startPolling` starts a new cycle only when this is
     * false. Success, a terminal failure, expiry and `reset` all clear it.
     */
    protected boolean polling;
    protected String qrcodeText;
    protected String sceneCode;
    /**
     * Stays "" until `isBuySuccess` copies in the message from a successful purchase.
     */
    protected String buyMessage = "";
    /**
     * Given to the user-info fetch after payment, so the view hears about success once that fetch
     * completes. It does nothing if the view has been detached by then.
     */
    private final PayCallback countdownCallback = new PayCallback() {
        @Override
        public void onComplete() {
            if (OttPayQrCodePresenter.this.view == null) {
                return;
            }
            ((PayView) OttPayQrCodePresenter.this.view).onPaySuccess();
        }
    };

    /**
     * Calls `updateTicket` first, so a new ticket clears `ticketBound` before the test runs.
     * Example: T1 is bound, and the next poll returns T2 with action "3" and logined "1". The flag
     * is cleared, so this returns true and T2 gets bound.
     */
    private boolean shouldBindTicket(PayCenterPollingLoginInfoBean bean, String str) {
        updateTicket(bean);
        return "3".equals(str) && bean != null && "1".equals(bean.getLogined()) && !this.ticketBound;
    }

    /**
     * Returns false for a null bean and for status "0", "-3" or "-1", which keeps polling going.
     * Any other status counts as terminal, for example "-2". `handleResult` checks `isBuySuccess`
     * first, so status "1" never reaches here.
     */
    private boolean isBuyTerminated(PayCenterPollingBuyInfoBean bean) {
        return (bean == null || "0".equals(bean.getBuy_status()) || "-3".equals(bean.getBuy_status()) || "-1".equals(bean.getBuy_status())) ? false : true;
    }

    /**
     * Has a side effect: on status "1" it stores the purchase message for `getBuyMessage`.
     */
    private boolean isBuySuccess(PayCenterPollingBuyInfoBean bean) {
        if (bean == null || !"1".equals(bean.getBuy_status())) {
            return false;
        }
        this.buyMessage = bean.getBuy_msg();
        return true;
    }

    /**
     * Only clears the flag. `lastTicket` itself changes in `bindTicket`, so an empty ticket or the
     * same ticket leaves the state as it is.
     */
    private void updateTicket(PayCenterPollingLoginInfoBean bean) {
        if (bean == null || StringUtils.isEmpty(bean.getTicket()) || bean.getTicket().equals(this.lastTicket)) {
            return;
        }
        this.ticketBound = false;
    }

    /**
     * Fetches user info for the new ticket with no callback, so the view is not told. Polling
     * carries on afterwards.
     */
    private void bindTicket(PayCenterPollingLoginInfoBean bean, String str) {
        if (shouldBindTicket(bean, str)) {
            this.lastTicket = bean.getTicket();
            this.ticketBound = true;
            UserSyncHelper.fetchUserInfo(this.lastTicket, null, true);
        }
    }

    /**
     * Stops each request still running, then empties the map so those products can be requested
     * again.
     */
    private void stopRequests() {
        for (Map.Entry entry : (Set<Map.Entry>) this.requestMap.entrySet()) {
            if (entry != null && entry.getValue() != null) {
                ((NetworkRequest) entry.getValue()).stop();
            }
        }
        this.requestMap.clear();
    }

    /**
     * Casts the callback to `PayView`, so the view given here has to implement that interface too.
     */
    public OttPayQrCodePresenter(PayCenterCallback payCenterCallback, String str) {
        super((PayView) payCenterCallback, str);
        int qrcodeExpireSecond = ServerSideConfigs.getQrcodeExpireSecond();
        this.expireSeconds = qrcodeExpireSecond;
        // Example: a config value of 0 or -5 gives 600 seconds.
        if (qrcodeExpireSecond <= 0) {
            this.expireSeconds = 600;
        }
        this.requestMap = new HashMap<>();
        this.countdownTimer = new DelayedTaskHandler(new DelayedTaskHandler.DelayedTaskCallback() {
            @Override
            public void onDelayedTask() {
                OttPayQrCodePresenter ottPayQrCodePresenter = OttPayQrCodePresenter.this;
                ottPayQrCodePresenter.pollPayInfo(ottPayQrCodePresenter.qrcodeText);
            }
        });
    }

    /**
     * Only pay-center code "0636" selects the retry path in `onPayInfoError`. A null bean never
     * does.
     */
    private boolean isRetryCode(PayInfoBean payInfoBean) {
        return payInfoBean != null && "0636".equals(payInfoBean.getMgtvPayCenterErrorCode());
    }

    /**
     * Takes the id of the first voucher only when `v_s` is "1" and the list is not empty. Every
     * other case, including an empty id, gives "0".
     */
    private String getVoucherId(PayProductsBean payProductsBean) {
        String str;
        if (payProductsBean == null || !"1".equals(payProductsBean.getV_s()) || payProductsBean.getVs() == null || payProductsBean.getVs().size() <= 0) {
            str = null;
        } else {
            str = ((PayProVoucherBean) payProductsBean.getVs().get(0)).getId();
        }
        return StringUtils.isEmpty(str) ? "0" : str;
    }

    /**
     * Needs to be called when a code is shown. If it is not, `startTime` stays 0, `now - 0` goes
     * past the limit, and the code counts as expired right away.
     */
    public void recordStartTime() {
        this.startTime = DateUtils.now();
    }

    /**
     * Returns true only when a view is attached, no payment is being processed and the data is
     * present. If the data is null, the product's map entry is removed so it can be requested
     * again. If the view is gone or busy, the entry stays in the map.
     */
    protected boolean checkQrcodeResult(NetworkResult networkResult, String str) {
        PayCenterCallback payCenterCallback = this.view;
        if (payCenterCallback != null && !((PayView) payCenterCallback).isPayProcessing()) {
            if (networkResult.getData() == null) {
                Logger.e("OttPayQrCodePayPresenter", "fetchQrcodeInfo result.getResult() is null");
                Map map = this.requestMap;
                if (map != null) {
                    map.remove(str);
                }
                ((PayView) this.view).showErrorTip(str, R.string.ott_pay_get_qrcdoe_fail);
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: 600 seconds gives a 600000 ms limit. The code counts as expired only when more time
     * than that has passed.
     */
    public boolean isQrcodeExpired() {
        return DateUtils.now() - this.startTime > this.expireSeconds * 1000;
    }

    /**
     * Does nothing while a payment is being processed or after the view is gone. Otherwise it
     * frees the product's slot so the user can retry.
     */
    protected void onQrcodeFailure(String str, ErrorObject errorObject) {
        PayCenterCallback payCenterCallback = this.view;
        if (payCenterCallback != null && !((PayView) payCenterCallback).isPayProcessing()) {
            Map map = this.requestMap;
            if (map != null) {
                map.remove(str);
            }
            ((PayView) this.view).showErrorTip(str, R.string.ott_pay_get_qrcdoe_fail);
            PayReportUtil.reportNetworkError(errorObject);
        }
    }

    /**
     * `str2` is the expected success code. The code is shown only when the response carries that
     * code. Either way the product's map entry is removed afterwards, so a failed product can be
     * requested again.
     */
    protected void onQrcodeResult(PayCenterQrcodeBean payCenterQrcodeBean, String str, String str2) {
        if (str2 == null || payCenterQrcodeBean == null) {
            return;
        }
        if (str2.equals(payCenterQrcodeBean.getMgtvPayCenterErrorCode())) {
            ((PayView) this.view).showQrcode(str, payCenterQrcodeBean);
        } else {
            Logger.e("OttPayQrCodePayPresenter", "fetchQrcodeInfo resultCode=" + payCenterQrcodeBean.getMgtvPayCenterErrorCode());
            ((PayView) this.view).showErrorTip(str, R.string.ott_pay_get_qrcdoe_fail);
            PayReportUtil.reportPayCenterError(payCenterQrcodeBean);
        }
        Map map = this.requestMap;
        if (map != null) {
            map.remove(str);
        }
    }

    /**
     * Reports only beans with status "0" whose order id is not null and differs from the last one
     * reported. So polling the same pending order many times sends one report.
     */
    protected void reportOrder(PayCenterPollingBuyInfoBean payCenterPollingBuyInfoBean) {
        if (payCenterPollingBuyInfoBean == null) {
            return;
        }
        if ("0".equals(payCenterPollingBuyInfoBean.getBuy_status())) {
            String order_id = payCenterPollingBuyInfoBean.getOrder_id();
            if (order_id != null && !order_id.equals(this.lastOrderId)) {
                PayReportUtil.reportJumperParamsFull(this.jumperParams, "order", this.sceneCode, this.productId, this.reportDetail, this.reportExtra, payCenterPollingBuyInfoBean.getChannel(), order_id);
                this.lastOrderId = order_id;
            }
        }
    }

    /**
     * Cancels scheduled polls and running QR requests and clears `polling`, so the next
     * `startPolling` call polls at once. Clearing `lastOrderId` means the same order id can be
     * reported again.
     */
    public void reset() {
        DelayedTaskHandler delayedTaskHandler = this.countdownTimer;
        if (delayedTaskHandler != null) {
            delayedTaskHandler.removeCallbacksAndMessages(null);
        }
        if (this.requestMap != null) {
            stopRequests();
        }
        this.polling = false;
        this.lastOrderId = "";
    }

    public void setJumperParams(PayJumperParams payJumperParams) {
        this.jumperParams = payJumperParams;
    }

    /**
     * Always updates the report fields and the code text. While a cycle is running, the call only
     * changes which code the next timer tick polls.
     */
    public void startPolling(String str, String str2, String str3, String str4) {
        this.qrcodeText = str;
        this.reportExtra = str3;
        this.reportDetail = str4;
        this.productId = str2;
        if (!this.polling) {
            pollPayInfo(str);
        }
    }

    /**
     * `markPolling` cancels any pending tick first, so at most one check is queued at a time. A
     * failed request just goes through `pollAgain`.
     */
    public void pollPayInfo(String str) {
        markPolling(str);
        PayCenter.getInstance().fetchPayInfo(new PayCenterPollingQrcodeParams.Builder().qrcode(str).build(), new ProductInfoCallback() {
            @Override
            public void onFailure(ErrorObject errorObject, String str2) {
                OttPayQrCodePresenter.this.pollAgain();
            }

            @Override
            public void onSuccess(Object obj) {
                handleResult((PayCenterPollingBean) obj);
            }

            public void handleResult(PayCenterPollingBean payCenterPollingBean) {
                // Drops the result once the view is gone, a payment is being processed or the
                // timer is null after `detachView`.
                if (OttPayQrCodePresenter.this.view == null || ((PayView) OttPayQrCodePresenter.this.view).isPayProcessing() || OttPayQrCodePresenter.this.countdownTimer == null) {
                    return;
                }
                String mgtvPayCenterErrorCode = payCenterPollingBean.getMgtvPayCenterErrorCode();
                // On "200", the order is reported first. Then success stops polling and syncs the
                // user, a terminal status shows the failure message, and anything else keeps
                // polling.
                if ("200".equals(mgtvPayCenterErrorCode)) {
                    PayCenterPollingLoginInfoBean login_info = payCenterPollingBean.getLogin_info();
                    PayCenterPollingBuyInfoBean buy_info = payCenterPollingBean.getBuy_info();
                    OttPayQrCodePresenter.this.reportOrder(buy_info);
                    if (OttPayQrCodePresenter.this.isBuySuccess(buy_info)) {
                        OttPayQrCodePresenter.this.syncUserAfterPay(login_info);
                        OttPayQrCodePresenter.this.polling = false;
                    } else if (OttPayQrCodePresenter.this.isBuyTerminated(buy_info)) {
                        OttPayQrCodePresenter.this.polling = false;
                        String str = "";
                        if (buy_info != null) {
                            str = buy_info.getBuy_msg();
                        }
                        ((PayView) OttPayQrCodePresenter.this.view).showPayFailed(str);
                    } else {
                        // Handles the login ticket from a scan before scheduling the next check.
                        OttPayQrCodePresenter.this.bindTicket(login_info, payCenterPollingBean.getAction());
                        OttPayQrCodePresenter.this.pollAgain();
                    }
                } else if ("0679".equals(mgtvPayCenterErrorCode)) {
                    OttPayQrCodePresenter.this.polling = false;
                    ((PayView) OttPayQrCodePresenter.this.view).showLoading();
                } else if (!OttPayQrCodePresenter.this.isQrcodeExpired()) {
                    OttPayQrCodePresenter.this.countdownTimer.scheduleCheck();
                } else {
                    OttPayQrCodePresenter.this.polling = false;
                    ((PayView) OttPayQrCodePresenter.this.view).showErrorTip(OttPayQrCodePresenter.this.productId, R.string.ott_pay_qrcode_expired);
                }
            }
        });
    }

    /**
     * Cancels pending ticks and stops requests, then sets both fields to null. Callbacks that
     * arrive later see the nulls and return early.
     */
    @Override
    public void detachView() {
        super.detachView();
        DelayedTaskHandler delayedTaskHandler = this.countdownTimer;
        if (delayedTaskHandler != null) {
            delayedTaskHandler.cancelPending();
            this.countdownTimer = null;
        }
        if (this.requestMap != null) {
            stopRequests();
            this.requestMap = null;
        }
    }

    /**
     * Sets the flag before the request starts, so `startPolling` calls made in the meantime do not
     * start a second cycle.
     */
    protected void markPolling(String str) {
        this.polling = true;
        this.qrcodeText = str;
        DelayedTaskHandler delayedTaskHandler = this.countdownTimer;
        if (delayedTaskHandler != null) {
            delayedTaskHandler.cancelPending();
        }
    }

    /**
     * The jumper params are ignored here. Only the map is passed on to `fetchProductInfo`.
     */
    public void fetchProducts(PayJumperParams payJumperParams, HashMap hashMap) {
        fetchProductInfo(hashMap);
    }

    /**
     * Schedules the next tick while the code is still valid. After expiry it stops polling and
     * shows the expired tip instead.
     */
    protected void pollAgain() {
        PayCenterCallback payCenterCallback = this.view;
        if (payCenterCallback != null && !((PayView) payCenterCallback).isPayProcessing() && this.countdownTimer != null) {
            if (!isQrcodeExpired()) {
                this.countdownTimer.scheduleCheck();
                return;
            }
            this.polling = false;
            ((PayView) this.view).showErrorTip(this.productId, R.string.ott_pay_qrcode_expired);
        }
    }

    /**
     * Uses the stored user's ticket first, then the ticket from polling, and otherwise reports
     * success right away. It dereferences `countdownTimer`, so it depends on callers that have
     * checked it is not null, as `handleResult` does.
     */
    protected void syncUserAfterPay(PayCenterPollingLoginInfoBean payCenterPollingLoginInfoBean) {
        if (this.view == null) {
            return;
        }
        UserInfo queryFirstUserInfo = AllUserInfoDao.getInstance().queryFirstUserInfo();
        if (queryFirstUserInfo != null) {
            UserSyncHelper.fetchUserInfo(queryFirstUserInfo.getTicket(), this.countdownCallback, false);
        } else if (payCenterPollingLoginInfoBean != null) {
            UserSyncHelper.fetchUserInfo(payCenterPollingLoginInfoBean.getTicket(), this.countdownCallback, true);
        } else {
            ((PayView) this.view).onPaySuccess();
        }
        this.countdownTimer.cancelPending();
    }

    /**
     * Only shows the entry when the user center returns "200" and no payment is being processed.
     * Other codes and failures are only reported.
     */
    public void fetchVipEntry() {
        UserCenter.getInstance().fetchUserRelateInfo(new UserCallback() {
            @Override
            public void onFailure(ErrorObject errorObject, String str) {
                PayReportUtil.reportNetworkError(errorObject);
            }

            @Override
            public void onSuccess(Object obj) {
                handleVipEntry((VipDynamicEntryBean) obj);
            }

            public void handleVipEntry(VipDynamicEntryBean vipDynamicEntryBean) {
                if (OttPayQrCodePresenter.this.view == null || ((PayView) OttPayQrCodePresenter.this.view).isPayProcessing()) {
                    return;
                }
                if ("200".equals(vipDynamicEntryBean.getMgtvUserCenterErrorCode())) {
                    ((PayView) OttPayQrCodePresenter.this.view).showVipEntry(vipDynamicEntryBean);
                } else {
                    PayReportUtil.reportUserCenterError(vipDynamicEntryBean);
                }
            }
        }, new GetVipDynamicEntryParams.Builder().source("cashier_footer_banner").build());
    }

    /**
     * Sets `sceneCode`, using "system" when it is empty. `requestQrcode` and order reports both
     * read `sceneCode`, so product info needs to load before any QR request.
     */
    public void fetchProductInfo(HashMap hashMap) {
        PayCenter.getInstance().fetchPayInfo(new PayCenterV4ProductInfoParams.Builder(hashMap).sceneCode("system").build(), new PayRequestCallback(this.view, "200", this.tag) {
            @Override
            protected void handleSuccess(PayCenterBaseBean payCenterBaseBean) {
                onPayInfoSuccess((PayInfoBean) payCenterBaseBean);
            }

            @Override
            protected void handleError(PayCenterBaseBean payCenterBaseBean) {
                onPayInfoError((PayInfoBean) payCenterBaseBean);
            }

            protected void onPayInfoSuccess(PayInfoBean payInfoBean) {
                OttPayQrCodePresenter.this.sceneCode = payInfoBean == null ? "" : payInfoBean.getScene_code();
                if (StringUtils.isEmpty(OttPayQrCodePresenter.this.sceneCode)) {
                    OttPayQrCodePresenter.this.sceneCode = "system";
                }
                OttPayQrCodePresenter ottPayQrCodePresenter = OttPayQrCodePresenter.this;
                PayReportUtil.reportJumperParams(ottPayQrCodePresenter.jumperParams, "vip", ottPayQrCodePresenter.sceneCode);
                super.handleSuccess(payInfoBean);
            }

            // The retry code sends the view to `onPayCheckRetry`. Every other error gets the
            // default handling.
            protected void onPayInfoError(PayInfoBean payInfoBean) {
                if (OttPayQrCodePresenter.this.isRetryCode(payInfoBean)) {
                    ((PayView) OttPayQrCodePresenter.this.view).onPayCheckRetry();
                } else {
                    super.handleError(payInfoBean);
                }
            }
        });
    }

    /**
     * The action is "3" when nobody is logged in and "2" otherwise. A product that already has a
     * request in the map is skipped until a result or failure removes it.
     */
    public void requestQrcode(final PayProductsBean payProductsBean) {
        if (payProductsBean != null && !this.requestMap.containsKey(payProductsBean.getProduct_id())) {
            // Action "3" when no user is logged in, "2" otherwise.
            String str = UserPayManager.getInstance().isLoggedIn() ? "2" : "3";
            PayCenterGetQrCodeRequest payCenterGetQrCodeRequest = new PayCenterGetQrCodeRequest(new ResponseCallback() {
                @Override
                public void onFailure(ErrorObject errorObject, String str2) {
                    OttPayQrCodePresenter.this.onQrcodeFailure(payProductsBean.getProduct_id(), errorObject);
                }

                @Override
                public void onSuccess(NetworkResult networkResult) {
                    if (OttPayQrCodePresenter.this.checkQrcodeResult(networkResult, payProductsBean.getProduct_id())) {
                        OttPayQrCodePresenter.this.onQrcodeResult((PayCenterQrcodeBean) networkResult.getData(), payProductsBean.getProduct_id(), "200");
                    }
                }
            }, new PayCenterGetQrcodeInfoParams.Builder().sceneCode(this.sceneCode).action(str).productId(payProductsBean.getProduct_id()).productType(payProductsBean.getProd_type()).voucherId(getVoucherId(payProductsBean)).productLevel(payProductsBean.getProd_level()).build());
            // The entry is stored before `run`, so duplicate calls are blocked while the request
            // runs. A callback that removes the entry always runs after it has been added.
            this.requestMap.put(payProductsBean.getProduct_id(), payCenterGetQrCodeRequest);
            payCenterGetQrCodeRequest.run();
        }
    }

    /**
     * Returns "" until a successful purchase has been seen.
     */
    public String getBuyMessage() {
        return this.buyMessage;
    }
}
