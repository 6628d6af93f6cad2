/*
 * Turns a page's call request, a function name plus a JSON array of typed arguments, into a
 * reflective call on the JsExtObject it builds from the WebView and jump parameters. The other
 * methods forward key events, reset, APK-download requests, the remote manager and page return
 * values to that same object, so this class holds the one instance the page talks to.
 */
package com.cyvenor.tv.h5.bean;

import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.cyvenor.tv.intl.IRemoteH5Manager;
import com.cyvenor.tv.sdk.burrow.tvapp.params.H5PageJumpParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsExposeObjectImpl {
    private JsExtObject mJsExtObject;

    public JsExposeObjectImpl(WebView webView, H5PageJumpParams params) {
        mJsExtObject = new JsExtObject(webView, params);
    }

    /**
     * Each array element is {"type":..,"value":..}, and its type picks both the Java parameter
     * class and the converted value, so the built signature must exactly match a public method of
     * JsExtObject. Example: [{"type":"number","value":"7"},{"type":"callback","value":"onUrl"}]
     * looks up name(double, JSCallback). An empty json returns "" before any lookup, so even a
     * no-argument call needs "[]".
     */
    @SuppressWarnings("unused")
    public String _execAndroidFunc(String funcName, String json) {
        if (StringUtils.isEmpty(json)) {
            return "";
        }
        try {
            List<Class<?>> paramsType = new ArrayList<>();
            ArrayList<Object> paramsValue = new ArrayList<>();
            JSONArray argsArray = new JSONArray(json);
            for (int i = 0; i < argsArray.length(); i++) {
                JSONObject paramObj = argsArray.getJSONObject(i);
                String type = paramObj.getString("type");
                String value = paramObj.getString("value");
                if ("boolean".equalsIgnoreCase(type)) {
                    paramsType.add(boolean.class);
                    paramsValue.add(Boolean.parseBoolean(value));
                } else if ("number".equalsIgnoreCase(type)) {
                    paramsType.add(double.class);
                    paramsValue.add(Double.parseDouble(value));
                } else if ("string".equalsIgnoreCase(type)) {
                    paramsType.add(String.class);
                    paramsValue.add(value);
                } else if ("callback".equalsIgnoreCase(type)) {
                    // A callback argument becomes an inner JSCallback bound to mJsExtObject,
                    // carrying the page-side function name that run will later invoke.
                    JsExtObject.JSCallback jsCallback = mJsExtObject.new JSCallback();
                    jsCallback.methodName = value;
                    paramsType.add(JsExtObject.JSCallback.class);
                    paramsValue.add(jsCallback);
                } else if ("object".equalsIgnoreCase(type)) {
                    paramsType.add(JSONObject.class);
                    paramsValue.add(paramObj.getJSONObject("value"));
                } else {
                    // An unknown type aborts the whole call, and the catch below turns it into an
                    // empty result.
                    throw new IllegalArgumentException("error type : " + type);
                }
            }

            Method method = mJsExtObject.getClass().getMethod(funcName, paramsType.toArray(new Class<?>[paramsType.size()]));
            // A void method gives null from invoke, which String.valueOf renders as "null"; a
            // lookup or invocation failure instead falls through to "".
            return String.valueOf(method.invoke(mJsExtObject, paramsValue.toArray()));
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return "";
    }

    @SuppressWarnings("unused")
    public void _setCallbackResult(int index, String value) {
        if (mJsExtObject != null) {
            mJsExtObject.setCallbackResult(index, value);
        }
    }

    public boolean dispatchKeyByWeb(KeyEvent event) {
        return mJsExtObject.handleKey(event);
    }

    public void reset() {
        mJsExtObject.reset();
    }

    public void sendApkDownload(@NonNull WebApkDownBean webApkDownBean) {
        if (mJsExtObject != null) {
            mJsExtObject.sendApkDownload(webApkDownBean);
        }
    }

    public void setRemoteH5Manager(IRemoteH5Manager remoteH5Manager){
        if (mJsExtObject != null) {
            mJsExtObject.setRemoteH5Manager(remoteH5Manager);
        }
    }
}
