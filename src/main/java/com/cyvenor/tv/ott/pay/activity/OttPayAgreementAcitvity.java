/*
 * Shows the VIP payment agreement page in a WebView. onCreate sets up the layout and WebView,
 * shows the loading view and starts a PayAgreementLoader with this activity as its callback. When
 * the loader calls showPayResult, the returned agreement URL is loaded and the agreement layout
 * becomes visible. The loader is kept in the inherited pendingRequest so the base class can detach
 * it when the activity finishes or is destroyed. onDestroy tears the WebView down before handing
 * over to the base teardown.
 */
package com.cyvenor.tv.ott.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.ott.pay.R;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayAgreementBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;

import app.paycenter.PayCenterCallback;

import app.util2.FeatureFlags;

import pay.PayAgreementLoader;

public class OttPayAgreementAcitvity extends OttPayBaseActivity implements PayCenterCallback {
    private WebView webView;
    private View    agreementLayout;

    /**
     * The empty override means this page never sends the base class's pay-duration report.
     */
    @Override
    protected void recordPageDuration(long duration, boolean isVipExist) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ott_pay_agreement);
        agreementLayout = findViewById(R.id.ott_pay_agreement_layout);
        loadingView = findViewById(R.id.ott_pay_loading);
        if (FeatureFlags.isTouchMode()) {
            // In touch mode the exit hint text is hidden but keeps its space, because INVISIBLE is
            // used rather than GONE.
            findViewById(R.id.ott_pay_exit_textview).setVisibility(View.INVISIBLE);
        }

        webView = findViewById(R.id.ott_pay_aggrement_webview);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // A colour value of 0 is fully transparent, so the activity background shows through the
        // page.
        webView.setBackgroundColor(0);

        showLoading2();
        // Storing the loader in pendingRequest lets the base finish() and onDestroy() call
        // detachView on it.
        pendingRequest = new PayAgreementLoader(this, orderId);
        ((PayAgreementLoader) pendingRequest).loadAgreementInfo();
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent and emptied before destroy(), and only then does
        // the base onDestroy run and detach the loader.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void showPayResult(PayCenterBaseBean resultBean) {
        // The cast requires the loader to deliver a PayAgreementBean; any other bean type throws
        // ClassCastException here.
        PayAgreementBean payAgreementBean = (PayAgreementBean) resultBean;
        webView.loadUrl(payAgreementBean.getVip_proto());

        // The agreement layout stays hidden until a result arrives, and focus then moves into the
        // WebView.
        agreementLayout.setVisibility(View.VISIBLE);
        webView.requestFocus();
    }
}
