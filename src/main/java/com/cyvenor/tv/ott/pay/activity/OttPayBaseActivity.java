/*
 * Base class for the pay screens. It holds the presenter, loading view and order and product ids
 * that subclasses fill in. finish() and onDestroy() both detach the presenter and null it, so
 * whichever runs first detaches it exactly once. onPayResult hides the loading view and shows an
 * error dialog whose buttons and cancel all finish the activity; the report details come from the
 * error or, if there is none, from the result bean. In touch mode, setContentView adds a
 * back-button overlay, and onPause sends an event carrying the order and product ids.
 */
package com.cyvenor.tv.ott.pay.activity;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.base.core.activity.tv.TVBaseFragmentActivity;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.ott.pay.R;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;

import app.errordialog.ErrorDialogHelper;

import app.glide.ImageLoader;

import app.ott.pay.PayReportUtil;

import app.paycenter.PayCenterPresenter;

import app.popup.TipsDialog;

import app.util2.FeatureFlags;
import app.util2.InfoManager;

import templateview.ViewHelper;

public class OttPayBaseActivity extends TVBaseFragmentActivity {
    protected PayCenterPresenter pendingRequest;
    protected MgtvLoadingView    loadingView;
    protected String             orderId;
    protected String             productId;

    /**
     * Returns null only when both inputs are null. A non-null error takes precedence over the
     * bean. Request parameters are attached only when the method string equals "POST" ignoring
     * case; for example, a bean method of "post" includes its base parameters, while "GET" yields
     * only the method and URL.
     */
    private ErrorDialogHelper.ErrorJumpObject buildReportParams(ErrorObject error, PayCenterBaseBean resultBean) {
        if (error == null && resultBean == null) {
            return null;
        }
        ErrorDialogHelper.ErrorJumpObject errorJumpObject = new ErrorDialogHelper.ErrorJumpObject();
        if (error != null) {
            // For errors, the error's detail string is what gets recorded as the request method
            // and compared with "POST".
            errorJumpObject.setRequestMethod(error.getErrorDetail());
            errorJumpObject.setServerUrl(error.getUrl());
            if ("POST".equalsIgnoreCase(error.getErrorDetail())) {
                errorJumpObject.setRequestParameters(error.getRequestInfo());
            }
        } else {
            errorJumpObject.setRequestMethod(resultBean.getMgtvPayCenterRequestMethod());
            errorJumpObject.setServerUrl(resultBean.getReportRequestUrl());

            if ("POST".equalsIgnoreCase(resultBean.getMgtvPayCenterRequestMethod())) {
                errorJumpObject.setRequestParameters(resultBean.getBaseParameter());
            }
        }
        return errorJumpObject;
    }

    public void onPayResult(ErrorObject error, PayCenterBaseBean resultBean, String vip_order_id, String product_id) {
        // The loading view is hidden before the dialog appears, so the spinner never shows behind
        // it.
        cancelPay();
        ErrorDialogHelper dialogHelper = new ErrorDialogHelper(this, vip_order_id, product_id);
        dialogHelper.setJumpObject(buildReportParams(error, resultBean));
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
        // A back-press cancel also finishes, so every way out of the dialog closes the activity.
        dialogHelper.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        dialogHelper.show();
    }

    /**
     * Reports isFinishing(), so the result is true only once the activity is finishing.
     */
    public boolean isPayProcessing() {
        return isFinishing();
    }

    @Override
    protected void recordPageDuration(long duration, boolean isVipExist) {
        PayReportUtil.reportPayLog(orderId, productId, duration, isVipExist);
    }

    /**
     * Does nothing if the content frame is missing. The layout is inflated with no root, so it has
     * no layout params until addView supplies the parent's defaults; that is why width and height
     * are overwritten only after addView.
     */
    protected void addBackLayout(int layoutWidth, int layoutHeight) {
        ViewGroup parent = getWindow().getDecorView().findViewById(android.R.id.content);
        if (parent == null) {
            return;
        }
        View backLayout = LayoutInflater.from(this).inflate(R.layout.ott_pay_back_layout, null);
        parent.addView(backLayout);
        ViewGroup.LayoutParams lps = backLayout.getLayoutParams();
        lps.width = layoutWidth;
        lps.height = layoutHeight;
        backLayout.setLayoutParams(lps);
    }

    @Override
    public void finish() {
        if (pendingRequest != null) {
            pendingRequest.detachView();
            // Nulling the presenter here keeps the later onDestroy from detaching it a second
            // time.
            pendingRequest = null;
        }
        super.finish();
    }

    public void showLoading2() {
        if (loadingView != null) {
            loadingView.show();
        }
    }

    public void cancelPay() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    protected void onDestroy() {
        if (pendingRequest != null) {
            pendingRequest.detachView();
            pendingRequest = null;
        }
        super.onDestroy();

        ImageLoader.getInstance().clearMemory2(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        InfoManager.DeviceData.Builder builder = new InfoManager.DeviceData.Builder();
        // The order id goes into the device-model field and the product id into the brand field of
        // the event.
        builder.setDeviceModel(orderId);
        builder.setBrand(productId);
        sendEvent(builder.build());
    }

    @Override
    public void setContentView(int layoutResID) {
        // The back layout is added only after super has installed the content layout, so the back
        // layout is stacked above it in the content frame.
        super.setContentView(layoutResID);
        if (FeatureFlags.isTouchMode()) {
            int viewWidth = getResources().getDimensionPixelOffset(R.dimen.ott_pay_backicon_layout_width);
            int viewHeight = getResources().getDimensionPixelOffset(R.dimen.ott_pay_backicon_layout_height);
            // Dimension resources are scaled per axis by ScreenAdapter before the back layout is
            // sized with them.
            viewWidth = ScreenAdapter.getInstance().scaleHorizontal(viewWidth);
            viewHeight = ScreenAdapter.getInstance().scaleVertical(viewHeight);
            addBackLayout(viewWidth, viewHeight);
            ViewHelper.showBackButton(this, 0.6f);
        }
    }
}
