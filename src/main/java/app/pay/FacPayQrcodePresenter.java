/*
 * Runs a QR-code payment presenter that can switch to a factory-pay flow, decided by a server
 * check. fetchProducts sends a FacPayCheck request first, and its answer sets openFactoryPay.
 * fetchProductInfo, requestQrcode and pollPayInfo then either defer to the parent presenter or use
 * the factory-pay requests. In factory mode, an order request yields the QR value and a local path
 * for onQrcodeResult, and polling queries that order until it finishes or the code expires. Until
 * fetchProducts has a successful check, openFactoryPay stays false and all three methods take the
 * parent path.
 */
package app.pay;

import app.paycenter.PayCenterCallback;
import app.ott.pay.OttPayUtil;
import app.ott.pay.PayReportUtil;
import app.ott.pay.PayRequestCallback;
import app.payment.ProductInfoCallback;
import app.userauth.StarcoreUserSync;
import app.util2.AppContextHolder;
import app.util2.StringUtils;
import stub.StubPlayerManager;
import app.download.DownloadTask;
import log.Logger;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.ott.pay.R;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;
import com.cyvenor.tv.sdk.paycenter.core.PayCenter;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterPollingBuyInfoBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterQrcodeBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayProductsBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.facpay.FacPayBuyOrderBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.facpay.FacPayCheckBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.facpay.FacPayProListBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.facpay.FacPayQureyOrderBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.facpay.FacPayBuyOrderParams;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.facpay.FacPayCheckParams;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.facpay.FacPayProParams;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.facpay.FacPayQueryOrderParams;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterBaseRequest;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.facpay.FacPayBuyOrderRequest;

import java.util.HashMap;
import java.util.Map;

public class FacPayQrcodePresenter extends OttPayQrCodePresenter {
    /**
     * Counts check responses whose error code passes isExcludedProductId. It is private and never
     * reset, so all fetchProducts calls on one instance share a budget of three.
     */
    private int checkFailCount;
    /**
     * Written only from the check response in fetchProducts, and it routes every overridden method
     * between the parent flow and the factory flow.
     */
    private boolean openFactoryPay = false;
    private String userTicket;

    public FacPayQrcodePresenter(PayCenterCallback view, String io) {
        super(view, io);
        // sceneCode is later passed to reportJumperParams when the factory product list arrives.
        this.sceneCode = initChannel();
    }

    /**
     * Sends the factory buy-order request for one product. The request is registered in requestMap
     * under the product id before it runs, and requestQrcode checks that map to avoid a second
     * request for the same product.
     */
    private void requestFacPayOrder(FacPayBuyOrderParams params, final String productId) {
        PayCenterBaseRequest<FacPayBuyOrderBean> request = new FacPayBuyOrderRequest(new ResponseCallback() {
            public void onFailure(ErrorObject error, String message) {
                onQrcodeFailure(productId, error);
            }

            public void onSuccess(NetworkResult result) {
                // checkQrcodeResult gates success; when it returns false, nothing is passed on
                // from this callback.
                if (checkQrcodeResult(result, productId)) {
                    PayCenterQrcodeBean bean = new PayCenterQrcodeBean();
                    bean.setMgtvPayCenterErrorCode(result.getCacheKey());
                    bean.setMgtvPayCenterErrorMsg(result.getCacheTag());
                    // The order id becomes the QR value, and other_pay_data is resolved through
                    // getLocalPath into the bean's url.
                    bean.setQrcode(((FacPayBuyOrderBean) result.getData()).getOrder_id());
                    bean.setUrl(StubPlayerManager.getInstance().getLocalPath(((FacPayBuyOrderBean) result.getData()).getOther_pay_data()));
                    onQrcodeResult(bean, productId, "0");
                }
            }
        }, params);
        this.requestMap.put(productId, request);
        request.run();
    }

    private String initChannel() {
        StubPlayerManager.getInstance().getPlayInfo();
        return "";
    }

    private String getChannel() {
        StubPlayerManager.getInstance().getPlayInfo();
        return "";
    }

    /**
     * Feeds an unpaid (buy_status "0") status for the order into reportOrder without a network call,
     * so the regular polling flow keeps running.
     */
    private void checkPollingOrder(String srcOrderId) {
        PayCenterPollingBuyInfoBean pollingBean = new PayCenterPollingBuyInfoBean();
        String str = "0";
        pollingBean.setBuy_status(str);
        pollingBean.setChannel(getChannel());
        pollingBean.setOrder_id(srcOrderId);
        reportOrder(pollingBean);
    }

    @Override
    public void pollPayInfo(final String str) {
        if (!this.openFactoryPay) {
            super.pollPayInfo(str);
        } else if (!StringUtils.isEmpty(str)) {
            markPolling(str);
            PayCenter.getInstance().fetchPayInfo(new FacPayQueryOrderParams.Builder().orderId(str).build(), new ProductInfoCallback() {
                @Override
                public void onFailure(ErrorObject errorObject, String msg) {
                    // A failed query calls pollAgain rather than stopping, so network errors do
                    // not end polling.
                    FacPayQrcodePresenter.this.pollAgain();
                }

                @Override
                public void onSuccess(Object data) {
                    handleQueryResult((FacPayQureyOrderBean) data);
                }

                public void handleQueryResult(FacPayQureyOrderBean orderBean) {
                    // Results are dropped when the view is null, a payment is already processing,
                    // or the countdown timer is null, so a late response after teardown changes
                    // nothing.
                    if (FacPayQrcodePresenter.this.view != null && !((PayView) FacPayQrcodePresenter.this.view).isPayProcessing() && FacPayQrcodePresenter.this.countdownTimer != null) {
                        // The order counts as paid only when the error code is "0" and the status
                        // is "FINISH". The user is then synced and polling stops.
                        if ("0".equals(orderBean.getMgtvPayCenterErrorCode()) && "FINISH".equals(orderBean.getStatus())) {
                            FacPayQrcodePresenter.this.syncUserAfterPay(null);
                            FacPayQrcodePresenter.this.polling = false;
                        } else if (FacPayQrcodePresenter.this.isQrcodeExpired()) {
                            FacPayQrcodePresenter.this.polling = false;
                            ((PayView) FacPayQrcodePresenter.this.view).showErrorTip(FacPayQrcodePresenter.this.productId, R.string.ott_pay_qrcode_expired);
                        } else {
                            // Otherwise the unpaid state goes through checkPollingOrder and the
                            // next check is scheduled, so polling continues until the order is
                            // paid or the code expires.
                            FacPayQrcodePresenter.this.checkPollingOrder(str);
                            FacPayQrcodePresenter.this.countdownTimer.scheduleCheck();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void fetchProducts(PayJumperParams payJumperParams, final HashMap hashMap) {
        if (payJumperParams != null && hashMap != null) {
            FacPayCheckParams.Builder builder = new FacPayCheckParams.Builder();
            builder.assetId(payJumperParams.getVodId()).curPlayId(payJumperParams.getCurPlayId()).def(payJumperParams.getQuality()).partId(payJumperParams.getPartId()).srcPlayId(payJumperParams.getSrcPlayId()).tvId(payJumperParams.getTvId()).tvSrcId(payJumperParams.getSourceId());
            PayCenter.getInstance().fetchPayInfo(builder.build(), new PayRequestCallback(this.view, "0", "P") {
                @Override
                public void onSuccess(Object data) {
                    if (FacPayQrcodePresenter.this.view != null && !((PayView) FacPayQrcodePresenter.this.view).isPayProcessing() && data != null) {
                        FacPayCheckBean checkBean = (FacPayCheckBean) data;
                        // Error code "0" means the check passed. The factory flag turns on only
                        // when open_factory_pay is exactly "1", and any other value, including
                        // null, turns it off. Product loading then continues with the same map.
                        if ("0".equals(checkBean.getMgtvPayCenterErrorCode())) {
                            if ("1".equals(checkBean.getOpen_factory_pay())) {
                                FacPayQrcodePresenter.this.openFactoryPay = true;
                            } else {
                                FacPayQrcodePresenter.this.openFactoryPay = false;
                            }
                            FacPayQrcodePresenter.this.fetchProductInfo(hashMap);
                        } else if (StarcoreUserSync.isExcludedProductId(checkBean.getMgtvPayCenterErrorCode())) {
                            FacPayQrcodePresenter.this.checkFailCount++;
                            if (FacPayQrcodePresenter.this.checkFailCount < 3) {
                                ((PayView) FacPayQrcodePresenter.this.view).onPayCheckRetry();
                            } else {
                                ((PayView) FacPayQrcodePresenter.this.view).onNetworkError();
                            }
                        } else {
                            // Any other error code goes to the default error handling of
                            // PayRequestCallback.
                            handleError(checkBean);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void fetchProductInfo(HashMap hashMap) {
        if (!this.openFactoryPay) {
            super.fetchProductInfo(hashMap);
        } else {
            PayCenter.getInstance().fetchPayInfo(new FacPayProParams.Builder().build(), new PayRequestCallback(this.view, "0", "P") {
                @Override
                protected void handleSuccess(PayCenterBaseBean payCenterBaseBean) {
                    handleProductList((FacPayProListBean) payCenterBaseBean);
                }

                @Override
                protected void handleError(PayCenterBaseBean payCenterBaseBean) {
                    handleProductError((FacPayProListBean) payCenterBaseBean);
                }

                protected void handleProductList(FacPayProListBean facPayProListBean) {
                    PayReportUtil.reportJumperParams(FacPayQrcodePresenter.this.jumperParams, "vip", FacPayQrcodePresenter.this.sceneCode);
                    ((PayView) FacPayQrcodePresenter.this.view).showPayResult(OttPayUtil.buildPayInfo(facPayProListBean));
                }

                protected void handleProductError(FacPayProListBean facPayProListBean) {
                    // A null bean or a non-excluded code gets the callback's default error
                    // handling, while an excluded code shows a network error instead.
                    if (facPayProListBean == null || !StarcoreUserSync.isExcludedProductId(facPayProListBean.getMgtvPayCenterErrorCode())) {
                        super.handleError(facPayProListBean);
                    } else {
                        ((PayView) FacPayQrcodePresenter.this.view).onNetworkError();
                    }
                }
            });
        }
    }

    @Override
    public void requestQrcode(PayProductsBean payProductsBean) {
        if (!this.openFactoryPay) {
            super.requestQrcode(payProductsBean);
        } else if (payProductsBean == null) {
            Logger.e("OttPayFacQrCodePayPresenter", "fetchQrcodeInfo payProductsBean is nulll");
        } else {
            Map requests = this.requestMap;
            if (requests == null || !requests.containsKey(payProductsBean.getProduct_id())) {
                FacPayBuyOrderParams.Builder builder = new FacPayBuyOrderParams.Builder();
                // The order params take the app id from getVersion, the product id from the bean
                // and the code from getName.
                builder.appId(StubPlayerManager.getInstance().getVersion()).productId(payProductsBean.getProduct_id()).code(StubPlayerManager.getInstance().getName());
                // Without a ticket no order is sent and nothing is added to requestMap, so a later
                // call for the same product can try again.
                if (StringUtils.isEmpty(this.userTicket)) {
                    StubPlayerManager.getInstance().checkTask(new DownloadTask() {}, AppContextHolder.getAppContext());
                } else {
                    requestFacPayOrder(builder.otherUserId(StubPlayerManager.getInstance().getUrl()).otherTicket(this.userTicket).build(), payProductsBean.getProduct_id());
                }
            }
        }
    }
}
