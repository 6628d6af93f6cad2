/*
 * Shows a web page given by the "default_key" extra in a WebView, with JavaScript on and an
 * ActInterface bridge exposed to the page. Link clicks stay inside the WebView only for the link's
 * own host, and the back key asks the page first before closing the screen.
 */
package com.altavio.allchampion.ui.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.altavio.allchampion.R;
import com.altavio.allchampion.frame.MyBaseActivity;

public class WebActivityAct extends MyBaseActivity {
    WebView mWebView;
    String linkUrl;
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_webactivity);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mWebView = findViewById(R.id.webView);
        webViewSetting();
        // Without this extra there is nothing to load, so the screen shows a toast and finishes at
        // once.
        linkUrl = getIntent().getStringExtra("default_key");
        if(linkUrl==null) {
            Toast.makeText(this, "linkUrl 为空", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            mWebView.loadUrl(linkUrl);
        }
    }

    private void webViewSetting() {
        WebSettings settings = mWebView.getSettings();
        //不支持放大
        settings.setSupportZoom(false);
        // 该方法解决调整web的尺寸，以适合手机屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        settings.setJavaScriptEnabled(true); // 设置 WebView 能否执行 JavaScript 脚本
            //使用addJavascriptInterface添加JavaScript到Android中间接口
        mWebView.addJavascriptInterface(new ActInterface(), "android");
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("WebView",url);
                // only pages of the link's own host open here, where their scripts reach the bridge
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(linkUrl).getHost())) {
                    mWebView.loadUrl(url);
                }
                // Returning true in every case stops the WebView loading the URL on its own, so a
                // link to another host goes nowhere.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });


    }

    @Override
    public void onBackPressed() {
        // The script calls the page's back function when one exists and reports true; the result
        // comes back asynchronously as the string "true" or "false".
        mWebView.evaluateJavascript("(typeof back === 'function') ? (back(), true) : false", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // Only when the page did not handle back does the default action run and close the
                // activity.
                if (!"true".equals(value)) {
                    WebActivityAct.super.onBackPressed();
                }
            }
        });
    }
}
