/*
 * Shows the user agreement either as native text or as a web page. initViews shows the loading
 * view and prepares both containers, and initData creates the fetcher and requests the agreement.
 * The fetcher calls back showAgreement, which picks the text mode when both title and content are
 * non-empty and otherwise loads the url in the WebView. onDestroy detaches and destroys the
 * WebView.
 */
package com.cyvenor.tv.personal.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.agreement.AgreementView;
import app.agreement.UserAgreementFetcher;

import app.util2.StringUtils;

import com.cyvenor.tv.lib.baseview.ScaleScrollView;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.personal.R;

public class OttPersonalAgreementActivity extends OttPersonalBaseActivity implements AgreementView {
    private WebView webView;
    private ScaleScrollView scrollView;
    private ScaleTextView titleText;
    private ScaleTextView contentText;

    private void showScrollView() {
        webView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    private void showWebView() {
        webView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void showAgreement(String title, String content, String url) {
        // Skips callbacks that arrive while finishing, or after onDestroy has set webView to null.
        if (isFinishing() || webView == null) {
            return;
        }
        hideLoading();

        // Text mode needs both a title and content; if either is empty, the url is loaded instead,
        // whatever its value.
        if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(content)) {
            showScrollView();
            titleText.setText(title);
            contentText.setText(content);
        } else {
            showWebView();
            webView.loadUrl(url);
            webView.requestFocus();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ott_personal_aggrement_activity;
    }

    /**
     * Left empty, so the base onCreate does not paint the content root with the personal
     * background colour.
     */
    @Override
    protected void setPageBackground(int bgColor) {
    }

    @Override
    protected void initData() {
        pageName = "QA";
        presenter = new UserAgreementFetcher(this);
        ((UserAgreementFetcher) presenter).fetchUserAgreement();
    }

    @Override
    protected void initViews() {
        showLoading();

        scrollView = findViewById(R.id.ott_personal_aggrement_scrollview);
        titleText = findViewById(R.id.user_agreement_title_tv);
        contentText = findViewById(R.id.user_agreement_content_tv);

        webView = findViewById(R.id.ott_personal_aggrement_webview);
        webView.setWebChromeClient(new WebChromeClient());
        // JavaScript is turned off for the agreement page, and the 0x00000000 colour makes the
        // WebView background fully transparent.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.setBackgroundColor(0x00000000);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Removes the WebView from its parent before destroying it. Clearing the field makes
            // any later showAgreement call return early.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(webView);
            }

            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
