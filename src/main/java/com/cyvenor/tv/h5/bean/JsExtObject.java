/*
 * Implements the native side of the page bridge: public methods reached reflectively by name,
 * system-property lookups, key forwarding and calls back into page script. Page-to-native calls
 * arrive with JSCallback objects; native-to-page calls go through JSCallback.run, which loads a
 * javascript: URL tagged with a fresh index and blocks the UI thread until setCallbackResult
 * stores that index's return value or the wait times out. The focus flag, the key callback and the
 * last consumed key event together decide which key events reach the page and which matching
 * key-ups are swallowed. Calls that need the host service do nothing until setRemoteH5Manager
 * supplies one.
 */
package com.cyvenor.tv.h5.bean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Pair;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import vodplay.WebJumpUtils;

import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.base.core.activity.manager.BaseActivity;
import com.cyvenor.tv.h5.BaseWebActivity;
import com.cyvenor.tv.intl.IRemoteH5Manager;
import com.cyvenor.tv.intl.IGetVodPlayUrlCallback;
import com.cyvenor.tv.sdk.burrow.tvapp.params.H5PageJumpParams;

import app.userpay.UserPayManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.util2.StringUtils;
import app.util2.AppContextHolder;

import templateview.ViewHelper;

import log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JsExtObject {
    private final static String TAG = "JsExtObject";
    /**
     * Milliseconds invokeJSCallback waits for the page's result before giving up and returning the
     * empty placeholder.
     */
    private static final long TIME_WAIT_CALLBACK_RESULT = 300;

    private WebView mWebView;
    private H5PageJumpParams mExtBaseBean;
    private BroadcastReceiver remoteDataReceiver;
    private Handler mViewHandler;
    /**
     * Down event the page last consumed; handleKey uses it to swallow the matching key-up as well.
     */
    private KeyEvent mLastEatEvent;

    private JSCallback mKeyCallback;
    private boolean mHasFocus;
    /**
     * Latch for the callback awaiting a result; invokeJSCallback creates and clears it, and
     * setCallbackResult counts it down, possibly from another thread.
     */
    private CountDownLatch mLatch;

    /**
     * Maps key codes that the switch in handleKey does not name to printable characters.
     */
    private final KeyCharacterMap charMap = KeyCharacterMap.load(0);
    private final AtomicInteger evalJsIndex = new AtomicInteger(0);
    /**
     * Each page callback takes the next index from evalJsIndex and parks "" here under it until
     * the page's result replaces it; a result for an index not in the map is ignored.
     */
    private final Map<Integer, String> jsReturnValues = new ConcurrentHashMap<>();
    private IRemoteH5Manager mRemoteH5Manager;

    public JsExtObject(@NonNull WebView webView, @NonNull H5PageJumpParams callBack) {
        mViewHandler = new Handler();
        mWebView = webView;
        mExtBaseBean = callBack;
        // Tracks WebView focus so handleKey only intercepts keys while the page has focus.
        webView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mHasFocus = hasFocus;
            }
        });
    }

    /**
     * Resolves a property name asked for by the page: user fields come from the pay manager
     * singleton, app and device fields from the jump parameters. Unknown names, an empty name and
     * missing parameters all yield "", as does "user.vip.days" when the user has no end date.
     */
    private String getValue(String name) {
        if (mExtBaseBean != null && !StringUtils.isEmpty(name)) {
            if ("user.name".equals(name)) {
                UserInfo userInfo = UserPayManager.getInstance().getUserInfo();
                if (userInfo == null) {
                    return "";
                }
                return userInfo.getNickName();
            } else if ("user.token".equals(name)) {
                return UserPayManager.getInstance().getTicket();
            } else if ("user.id".equals(name)) {
                return UserPayManager.getInstance().getUuidOrMac();
            } else if ("app.name".equals(name)) {
                return mExtBaseBean.getPackageName();
            } else if ("app.version".equals(name)) {
                return mExtBaseBean.getAppVerName();
            } else if ("app.netId".equals(name)) {
                return mExtBaseBean.getNetId();
            } else if ("app.license".equals(name)) {
                return mExtBaseBean.getLicense();
            } else if ("device.mac".equals(name)) {
                return mExtBaseBean.getMacAddress();
            } else if ("user.vip".equals(name)) {
                return String.valueOf(UserPayManager.getInstance().isAllVip());
            } else if ("user.vip.days".equals(name)) {
                UserInfo userInfo = UserPayManager.getInstance().getUserInfo();
                if (userInfo != null && !StringUtils.isEmpty(userInfo.getEndData())) {
                    return String.valueOf(userInfo.getLeftDays());
                }
            } else if ("app.package.name".equals(name)) {
                return mExtBaseBean.getPackageName();
            } else if ("app.h5.encrypt".equals(name)) {
                // Computed by WebJumpUtils.computeSign from the jump parameters' H5 key string and
                // the MAC address.
                return WebJumpUtils.computeSign(mExtBaseBean.getH5EncryptKeyStr(), mExtBaseBean.getMacAddress());
            }
        }
        return "";
    }

    /**
     * Only the "Broadcast" type is handled; other types are ignored. The previous receiver is
     * unregistered first so a new handler replaces the old one, and each received intent reaches
     * the callback as its "from" and "key" extras, in that order.
     */
    private void onSetHandler(final String handlerType, final JSCallback callback) {
        if ("Broadcast".equals(handlerType)) {
            if (remoteDataReceiver != null) {
                try {
                    AppContextHolder.getAppContext().unregisterReceiver(remoteDataReceiver);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            remoteDataReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (callback != null) {
                        String key = intent.getStringExtra("key");
                        String from = intent.getStringExtra("from");
                        callback.run(from, key);
                    }
                }
            };
            try {
                IntentFilter filter = new IntentFilter("com.dalnorix.remoteDataCallback");
                ViewHelper.registerReceiverCompat(remoteDataReceiver, filter, AppContextHolder.getAppContext(), false);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("unused")
    public void closeBrowser(String jsonStr) {
        Logger.d(TAG, "closeBrowser," + jsonStr);
        // Only a web activity on top is finished; any other current screen is left open.
        if (BaseActivity.getCurrentActivity() instanceof BaseWebActivity) {
            BaseActivity.getCurrentActivity().finish();
        }
    }


    @SuppressWarnings("unused")
    public void getVodPlayUrl(double mgtvVideoIdParam,double isExclusiveParam, double indexParam,final JSCallback jsCallback) {
        if (mRemoteH5Manager == null) {
            return;
        }
        //JS的数字以double传入,需要转换为int
        final int mgtvVideoId = (int) mgtvVideoIdParam;
        final int isExclusive = (int) isExclusiveParam;
        final int index = (int) indexParam;
        try {
            mRemoteH5Manager.getVodPlayUrl(mgtvVideoId,isExclusive,index, new IGetVodPlayUrlCallback.Stub(){

                @Override
                public void onGetPlayUrlSuccess(final String url, final int bitStream) {
                    if (mWebView != null) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                jsCallback.run(url, bitStream);
                            }
                        });
                    }
                }

                @Override
                public void onGetPlayUrlFail(final String message) {
                    if (mWebView != null) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                jsCallback.run(message);
                            }
                        });
                    }
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            final String message = e.toString();
            if (mWebView != null) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        jsCallback.run(message);
                    }
                });
            }
        }
    }

    /**
     * Returns true when the page consumed the event. Only down events are sent to the page, as
     * (type, keyCode, name, modifiers JSON); an up event is consumed only when its code matches
     * the last consumed down, and every up clears that memory. Example: DPAD_LEFT with shift sends
     * "keyDown", 21, "LEFT", "[\"shift\"]"; if the page returns "true", the following LEFT key-up
     * is swallowed too.
     */
    public boolean handleKey(KeyEvent event) {
        if (mKeyCallback == null || !mHasFocus) {
            return false;
        }

        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (mLastEatEvent != null && (mLastEatEvent.getKeyCode() == event.getKeyCode())) {
                // eat the last event only;
                mLastEatEvent = null;
                return true;
            }
            mLastEatEvent = null;
            return false;
        }

        String event_type;
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                event_type = "keyDown";
                break;
            case KeyEvent.ACTION_UP:
                event_type = "keyUp";
                break;
            default:
                // Other actions, such as multiple-key events, are left to the WebView.
                return false;
        }

        JSONArray mod = new JSONArray();
        if ((event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
            mod.put("alt");
        }
        if ((event.getMetaState() & KeyEvent.META_SHIFT_ON) != 0) {
            mod.put("shift");
        }

        int keyCode = event.getKeyCode();
        String key_name;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                key_name = "BACK";
                break;
            case KeyEvent.KEYCODE_MENU:
                key_name = "MENU";
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                key_name = "LEFT";
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                key_name = "RIGHT";
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                key_name = "UP";
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                key_name = "DOWN";
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                key_name = "ENTER";
                break;
            case KeyEvent.KEYCODE_DEL:
                // Shift turns the backspace key into forward delete.
                key_name = ((event.getMetaState() & KeyEvent.META_SHIFT_ON) != 0) ?
                        "DELETE" : "BACKSPACE";
                break;

            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                key_name = "MEDIA_PLAY_PAUSE";
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                key_name = "MEDIA_STOP";
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                key_name = "MEDIA_NEXT";
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                key_name = "MEDIA_PREVIOUS";
                break;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                key_name = "MEDIA_REWIND";
                break;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                key_name = "MEDIA_FAST_FORWARD";
                break;

            default: {
                // Unnamed keys use the character printed for the current meta state, e.g. the A
                // key with shift gives "A"; keys with no character send an empty name.
                int char_code = charMap.get(event.getKeyCode(), event.getMetaState());
                key_name = char_code != 0 ? ((Character) ((char) char_code)).toString() : "";
            }
        }
        Object result = mKeyCallback.run(event_type, event.getKeyCode(), key_name, mod.toString());
        // The page's answer arrives as a string, so only the exact text "true" counts as consumed;
        // a timeout yields "" and the key goes on to the WebView.
        if ("true".equals(result)) {
            mLastEatEvent = event;
            return true;
        }
        mLastEatEvent = null;
        return false;
    }

    public boolean hasFocus() {
        Logger.d(TAG, "hasFocus" + mHasFocus);
        return mHasFocus;
    }

    public String readSystemProp(String propName) {
        String value = getValue(propName);
        Logger.d(TAG, "readSystemProp ,propName:" + propName);
        // The values getValue passes through come from other objects and may be null, so the page
        // still gets a string.
        return value == null ? "" : value;
    }

    /**
     * Only logs; focus is not changed here.
     */
    public void releaseFocus(String direction) {
        Logger.d(TAG, "releaseFocus" + direction);
    }

    @SuppressWarnings("unused")
    public void reportPV(boolean enabled) {
        if (mRemoteH5Manager == null) {
            return;
        }
        try {
            mRemoteH5Manager.setEnabled(enabled);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    public void reportVV() {
        if (mRemoteH5Manager == null) {
            return;
        }
        try {
            mRemoteH5Manager.finish();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void requestFocus() {
        Logger.d(TAG, "requestFocus");
    }

    /**
     * Unregisters the broadcast receiver and clears mViewHandler's queue; the receiver field is
     * kept, so unregistering one already removed raises the IllegalArgumentException caught here.
     */
    public void reset() {
        try {
            if (remoteDataReceiver != null) {
                AppContextHolder.getAppContext().unregisterReceiver(remoteDataReceiver);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        mViewHandler.removeCallbacksAndMessages(null);
    }

    public void sendApkDownload(@NonNull WebApkDownBean webApkDownBean) {
        if (mRemoteH5Manager != null) {
            try {
                mRemoteH5Manager.updateKeyValue(webApkDownBean.getApkDownId(), webApkDownBean.getJumpUri());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the page's return value only for an index still waiting in jsReturnValues, then
     * releases the waiting invokeJSCallback. The latch is read once into a local because
     * invokeJSCallback may clear the field at the same time.
     */
    public void setCallbackResult(int index, String value) {
        if (jsReturnValues.containsKey(index)) {
            jsReturnValues.put(index, value);
            CountDownLatch latch = mLatch;
            if (latch != null) {
                latch.countDown();
            }
        }
    }

    /**
     * A "KeyEvent" handler replaces the key callback used by handleKey; other types go to
     * onSetHandler.
     */
    public void setHandler(final String handlerType, final JSCallback callback) {
        Logger.d(TAG, "setHandler, handlerType:" + handlerType);
        if ("KeyEvent".equals(handlerType)) {
            mKeyCallback = callback;
        } else {
            onSetHandler(handlerType, callback);
        }
    }

    public void setRemoteH5Manager(IRemoteH5Manager remoteH5Manager){
        mRemoteH5Manager = remoteH5Manager;
    }

    /**
     * Handle to a named page function; run turns Java values into the same [{type, value}] array
     * shape the page uses for native calls and returns the page's reply as a string.
     */
    public class JSCallback {
        String methodName;

        /**
         * Produces e.g. [{"type":"string","value":"keyDown"},{"type":"number","value":21}] for
         * run("keyDown", 21).
         */
        private String buildJson(Pair<String, Object>... values) {
            JSONStringer json = new JSONStringer();
            try {
                json.array();
                for (Pair<String, Object> value : values) {
                    json.object().key("type").value(value.first)
                            .key("value").value(value.second)
                            .endObject();
                }
                json.endArray();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json.toString();
        }

        /**
         * Loads the call as a javascript: URL, then blocks up to TIME_WAIT_CALLBACK_RESULT for
         * setCallbackResult. Example: index 5 is parked as "", the page reports (5, "true"), the
         * latch opens and "true" is returned; with no report in 300 ms the placeholder "" is
         * returned, and removing the entry makes a late result be ignored.
         */
        private String invokeJSCallback(String methodName, String params) {
            mLatch = new CountDownLatch(1);
            int callbackIndex = evalJsIndex.incrementAndGet();
            jsReturnValues.put(callbackIndex, "");

            final String funcBody = String.format("javascript:%s._invokeCallback(\"%s\", %s, %d)",
                    "dalnorixExt", methodName, params, callbackIndex);

            Logger.d(TAG, "loadUrl jsCallback = " + funcBody);
            mWebView.loadUrl(funcBody);

            try {
                mLatch.await(TIME_WAIT_CALLBACK_RESULT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            mLatch = null;
            return jsReturnValues.remove(callbackIndex);
        }

        public String run(Object... values) {
            // WebView methods such as loadUrl must be called on the UI thread, so any other caller
            // is rejected by comparing thread ids.
            if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
                throw new IllegalThreadStateException("JSCallback must invoked in UI Thread!!!");
            }
            List<Pair<String, Object>> params = new ArrayList<>();
            for (Object value : values) {
                // Values of any other type, including null, are dropped, so the page can see fewer
                // arguments than were passed.
                if (value instanceof Integer || value instanceof Double || value instanceof Long ||
                        value instanceof Float || value instanceof Short || value instanceof Byte) {
                    params.add(Pair.create("number", value));
                } else if (value instanceof Boolean) {
                    params.add(Pair.create("boolean", value));
                } else if (value instanceof CharSequence || value instanceof Character) {
                    params.add(Pair.create("string", value));
                } else if (value instanceof JSONObject) {
                    params.add(Pair.create("object", value));
                }
            }
            String json = buildJson(params.toArray(new Pair[params.size()]));
            return invokeJSCallback(methodName, json);
        }
    }
}
