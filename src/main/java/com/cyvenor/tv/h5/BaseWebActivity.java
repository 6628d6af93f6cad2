/*
 * Hosts a page given by jump parameters, either as a single image when the URL path looks like an
 * image or in a JavaScript-enabled WebView. Page script reaches native code through the object
 * exposed under the name dalnorixExt, which gets a remote manager once RemoteH5Service binds. That
 * manager feeds the page-view report in recordPageDuration and stores the URL on pause. Teardown
 * removes the script interface, unregisters the exit broadcast, unbinds the service and then kills
 * its own process. onCreate sets jumpParams and the views; the other methods rely on that order
 * and check for null where it may have stopped early.
 */
package com.cyvenor.tv.h5;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cyvenor.tv.base.core.activity.tv.TVBaseActivity;
import com.cyvenor.tv.h5.bean.JsExposeObjectImpl;
import com.cyvenor.tv.h5.bean.JsExposeObjectWrapper;
import com.cyvenor.tv.intl.IRemoteH5Manager;
import com.cyvenor.tv.intl.R;
import com.cyvenor.tv.lib.function.view.MgtvLoadingView;
import com.cyvenor.tv.sdk.burrow.tvapp.params.H5PageJumpParams;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;

import app.ad.AdUtils;
import app.report2.ReportUrls;
import app.glide.ImageLoader;
import log.Logger;
import app.report.ReportSender;
import templateview.ViewHelper;
import app.userpay.UserPayManager;
import app.util2.FeatureFlags;
import app.util2.StringUtils;
import app.util2.UriUtils;

public class BaseWebActivity extends TVBaseActivity {
    private static final String TAG = "BaseWebActivity";

    private ImageView imageView;
    private WebView webView;
    private MgtvLoadingView loadingView;
    private H5PageJumpParams jumpParams;
    /**
     * Set once the first zero-duration report has been allowed to run, so the connection callback
     * sends it only once.
     */
    private boolean initialLoadDone;
    private JsExposeObjectImpl jsExposeObject;

    private IRemoteH5Manager remoteH5Manager;
    private ExitReceiver exitReceiver;
    /**
     * Tracks whether onDestroy must unbind; set true on connect even when the script object is
     * missing.
     */
    private boolean serviceBound;

    private void initRuntime() {
        UserPayManager.getInstance().init(0);
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            serviceBound = true;
            // In image mode the script object is never created, so the manager is not kept and no
            // initial report is sent, though the service stays bound.
            if (jsExposeObject == null) {
                return;
            }

            remoteH5Manager = IRemoteH5Manager.Stub.asInterface(service);
            jsExposeObject.setRemoteH5Manager(remoteH5Manager);

            // The first report is sent only when the manager arrives, because recordPageDuration
            // skips a zero-duration finishing call while the manager is null.
            if (!initialLoadDone) {
                recordPageDuration(0L, true);
                initialLoadDone = true;
            }

            Logger.info(TAG, "onServiceConnected:" + className);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
            remoteH5Manager = null;

            Logger.info(TAG, "onServiceDisconnected:" + name);
        }
    };

    /**
     * Swaps the image for the WebView, turns on script, storage and wide-view layout, and creates
     * the script object that key events and the service connection later use.
     */
    private void configureWebView() {
        imageView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading view is hidden only when progress reaches 100; a page that never
                // finishes keeps it on screen.
                if (newProgress >= 100) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true); // 打开JavaScript
        jsExposeObject = new JsExposeObjectImpl(webView, jumpParams);
        // The same name is removed in onDestroy; both strings must change together.
        webView.addJavascriptInterface(new JsExposeObjectWrapper(jsExposeObject), "dalnorixExt");

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setNeedInitialFocus(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setSavePassword(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDomStorageEnabled(true);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Default zoom is chosen from the screen density: high, extra high and TV densities use
        // FAR, medium uses MEDIUM and low uses CLOSE, while any other density keeps the WebView
        // default.
        int mDensity = metrics.densityDpi;
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        webSettings.setSupportZoom(true);
        webSettings.setDatabasePath(getApplicationContext().getDir("databases", 0).getPath());
        webSettings.setGeolocationDatabasePath(
                getApplicationContext().getDir("geolocation", 0).getPath());
        // Mixed content mode exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.LOAD_NORMAL);
        }
    }

    /**
     * Ends this app process outright; onDestroy calls it after cleanup.
     */
    private void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void loadImage(String url) {
        Logger.info(TAG, "---> loadImg url:" + url);

        // Empty URLs are logged but not loaded, leaving the image view blank.
        if (StringUtils.isEmpty(url)) {
            return;
        }

        ImageLoader.getInstance()
                .loadUrlImage(this, url, imageView);
    }

    private void loadPageUrl(String url) {
        Logger.info(TAG, "---> loadUrl url:" + url);
        if (StringUtils.isEmpty(url)) {
            return;
        }

        webView.loadUrl(url);
    }

    private void bindH5Service() {
        Intent intent = new Intent(this, RemoteH5Service.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected boolean onCustomKeyEvent(KeyEvent event) {
        // The page gets the first chance at each key; only when it does not consume the key does
        // the base activity handle it.
        if (jsExposeObject != null && jsExposeObject.dispatchKeyByWeb(event)) {
            return true;
        }
        return super.onCustomKeyEvent(event);
    }

    /**
     * Any broadcast with this action finishes the activity.
     */
    protected void registerExitReceiver() {
        exitReceiver = new ExitReceiver();
        IntentFilter intentFilter = new IntentFilter("com.cyvenor.tv.web.AppExit");
        ViewHelper.registerReceiverCompat(exitReceiver, intentFilter, this, false);
    }

    protected void unregisterExitReceiver() {
        // Skipped when onCreate returned early and no receiver was made.
        if (exitReceiver != null) {
            unregisterReceiver(exitReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(
                com.cyvenor.tv.sdk.templateview.R.drawable.sdk_templateview_default_bg);
        setContentView(R.layout.mgtv_base_web_page);

        initRuntime();

        // Without jump parameters onCreate stops here, so no views are found, no receiver is
        // registered and no service is bound.
        jumpParams = (H5PageJumpParams) parseJumpParams(H5PageJumpParams.class);
        if (jumpParams == null) {
            return;
        }

        webView = findViewById(R.id.webview);
        imageView = findViewById(R.id.imgV);
        loadingView = findViewById(R.id.web_page_loading_view);

        if (FeatureFlags.isTouchMode()) {
            ViewHelper.showBackButton(this, 0.6f);
        }

        webView.setBackgroundColor(0);

        // Only the URL path is tested, so query parameters do not affect whether the page is
        // treated as an image.
        boolean isPageImage = AdUtils.isImageUrl(UriUtils.getPath(jumpParams.getUrl()));
        if (isPageImage) {
            webView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            loadImage(jumpParams.getUrl());
        } else {
            configureWebView();
            loadPageUrl(jumpParams.getUrl());
        }

        registerExitReceiver();
        bindH5Service();
    }

    @Override
    protected void onDestroy() {
        // Each cleanup step is guarded by its null or bound check, and any exception is only
        // logged so the rest of onDestroy still runs.
        try {
            if (webView != null) {
                webView.setVisibility(View.GONE);
                webView.removeJavascriptInterface("dalnorixExt");
                webView.destroy();
            }

            unregisterExitReceiver();

            if (serviceBound) {
                remoteH5Manager = null;
                unbindService(serviceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsExposeObject != null) {
            jsExposeObject.reset();
        }

        // The process is killed before super.onDestroy, so code placed after this call may never
        // run.
        killProcess();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        String url = jumpParams != null ? jumpParams.getUrl() : null;
        if (remoteH5Manager != null) {
            try {
                // The page URL is handed to the service under the key K; nothing is sent while the
                // service is unbound.
                remoteH5Manager.saveKeyValue("K", url);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void recordPageDuration(long duration, boolean isFinishing) {
        // A zero-duration finishing call is the initial report from the connection callback, and
        // it is dropped while no manager is bound.
        if (duration == 0 && isFinishing) {
            if (remoteH5Manager == null) {
                return;
            }

            initialLoadDone = true;
        }

        PageViewParams.Builder builder = new PageViewParams.Builder();
        builder.setCpn("K");
        if (jumpParams != null) {
            builder.setCpid(jumpParams.getUrl());
        }
        try {
            // When the manager is null here, getItems throws and the catch absorbs it, so the
            // report goes out without the five source fields.
            String[] items = remoteH5Manager.getItems();
            // The five items are, in order, device model, brand, IMEI, MAC address and Android ID
            // from the service; fewer than five leaves all five fields unset.
            if (items != null && items.length >= 5) {
                builder.setFpn(items[0]);
                builder.setFpid(items[1]);
                builder.setFpa(items[2]);
                builder.setFpos(items[3]);
                builder.setCid(items[4]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        builder.setStaytime(String.valueOf(duration));
        // Finishing calls send 1 and all others send 2; the initial callback passes true, so it
        // sends 1 with a stay time of 0.
        builder.setLot(isFinishing ? "1" : "2");

        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }

    class ExitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BaseWebActivity.this.finish();
        }
    }
}
