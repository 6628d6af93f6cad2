/*
 * Exposes the bridge methods to page script through @JavascriptInterface and forwards the
 * reflective call and callback-result channels to JsExposeObjectImpl. Download and navigation
 * requests are parsed here from the page's JSON: a download is passed on only when both its id and
 * URI are present, and a navigation is started as an intent or, when it cannot be built, answered
 * with an error toast.
 */
package com.cyvenor.tv.h5.bean;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.intl.R;

import app.util2.ActivityStarter;
import app.util2.StringUtils;
import app.util2.AppContextHolder;
import app.util2.AppUtils;

import log.Logger;

import app.popup.MgtvToast;

import vodplay.WebJumpUtils;

public class JsExposeObjectWrapper {
    private final static String TAG = "JsExposeObjectWrapper";
    private JsExposeObjectImpl _impl;

    public JsExposeObjectWrapper(JsExposeObjectImpl impl) {
        this._impl = impl;
    }

    private void showJumpErrorToast() {
        Context context = AppContextHolder.getAppContext();
        MgtvToast.makeText(context, context.getString(R.string.app_web_jump_error), Toast.LENGTH_LONG).show();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public String _execAndroidFunc(String funcName, String json) {
        String result = "";
        // Any failure inside the delegate reaches the page as an empty string.
        if (_impl != null) {
            result = _impl._execAndroidFunc(funcName, json);
        }
        Logger.d(TAG, "---> _execAndroidFunc, name: " + funcName + ", json: " + json);
        return result;
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void _setCallbackResult(int index, String value) {
        Logger.d(TAG, "---> _setCallbackResult, index: " + index + " ,value: " + value);
        if(_impl != null){
            _impl._setCallbackResult(index, value);
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public boolean isNull() {
        Logger.d(TAG, "---> isNull");
        return _impl == null;
    }

    @JavascriptInterface
    public void sendApkDownload(String json) {
        Logger.d(TAG, "---> sendApkDownload, params: " + json);
        // Malformed JSON leaves the bean null, so the request below is dropped without a message.
        WebApkDownBean webApkDownBean = null;
        try {
            webApkDownBean = JSON.parseObject(json, WebApkDownBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (_impl != null && webApkDownBean != null && !StringUtils.isEmpty(webApkDownBean.getApkDownId()) && !StringUtils.isEmpty(webApkDownBean.getJumpUri())) {
            _impl.sendApkDownload(webApkDownBean);
        }
    }

    @JavascriptInterface
    public void sendIntent(String action, String params) {
        // The params JSON is parsed into an action plus intent; without a non-empty action nothing
        // is started and the user sees the jump-error toast instead.
        WebJumpBean webJumpBean = WebJumpUtils.parseWebJump(params);
        if (webJumpBean != null && !StringUtils.isEmpty(webJumpBean.getAction())) {
            webJumpBean.getIntent().setAction(webJumpBean.getAction());
            // the page's jumps open only this app's own screens
            webJumpBean.getIntent().setPackage(AppUtils.getPackageName(AppContextHolder.getAppContext()));
            ActivityStarter.startActivity(webJumpBean.getIntent(), AppContextHolder.getAppContext());
        } else {
            showJumpErrorToast();
        }
    }
}
