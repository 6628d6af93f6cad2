/*
 * Watches connectivity-change broadcasts and tells the listener when the network goes away and
 * stays unavailable for SHOW_NETWORK_ERROR_DELAY milliseconds. init registers the receiver on the
 * application context. Each change event clears pending checks and, if the network is down,
 * schedules mCheckNetWorkRunnable, which checks again before calling onNetError. release
 * unregisters the receiver, drops the listener and cancels any pending check.
 */
package com.cyvenor.tv.lib.coreplayer.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.NonNull;

import app.util2.AppContextHolder;
import app.util2.NetworkUtils;

import log.Logger;

/**
 * 网络状态监听
 */
public class NetStateTool {
    private static final String TAG = "NetStateTool";

    public interface INetErrorListener {
        void onNetError(long delay);
    }

    private static final String ACTION_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Milliseconds the network must stay down after a change event before the listener is told;
     * the same value is passed to onNetError.
     */
    private static final int SHOW_NETWORK_ERROR_DELAY = 5000;

    private INetErrorListener mListener;

    private BroadcastReceiver mNetChangeReceiver;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * delayed check runs on that thread and construction needs a Looper.
     */
    private Handler mHandler = new Handler();
    private Runnable mCheckNetWorkRunnable = new Runnable() {
        @Override
        public void run() {
            Context appContext = AppContextHolder.getAppContext();
            // Checked again when the delay fires; if the network came back in time, nothing is
            // reported.
            if (appContext != null && !NetworkUtils.isNetworkAvailable(appContext)) {
                if (mListener != null) {
                    mListener.onNetError(SHOW_NETWORK_ERROR_DELAY);
                }
            }
        }
    };

    public NetStateTool(@NonNull INetErrorListener listener) {
        this.mListener = listener;
    }

    private void registerNetChangeReceiver(@NonNull Context context) {
        Logger.info(TAG, "registerNetChangeReceiver");

        IntentFilter intentFilter = new IntentFilter(ACTION_CONNECTIVITY_CHANGE);
        mNetChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction();

                    if (ACTION_CONNECTIVITY_CHANGE.equals(action)) {
                        Logger.info(TAG, "NetWork changed:" + intent);
                        //网络状态改变，清除之前的等待
                        mHandler.removeCallbacksAndMessages(null);
                        // Because all pending messages were removed just above, each change event
                        // restarts the 5000 ms window, and a reconnect cancels a pending report.
                        if (!NetworkUtils.isNetworkAvailable(context)) {
                            Logger.warn(TAG, "NetWork not available now");
                            mHandler.postDelayed(mCheckNetWorkRunnable, SHOW_NETWORK_ERROR_DELAY);
                        }
                    }
                }
            }
        };
        // On Android 13 and later the receiver is registered as not exported, so other apps cannot
        // send broadcasts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mNetChangeReceiver, intentFilter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mNetChangeReceiver, intentFilter);
        }
    }

    /**
     * Call once per instance: a second call replaces mNetChangeReceiver, and release unregisters
     * only the receiver stored last.
     */
    public void init() {
        Context appContext = AppContextHolder.getAppContext();
        if (appContext != null) {
            registerNetChangeReceiver(appContext);
        }

    }

    public void release() {
        Context appContext = AppContextHolder.getAppContext();
        // Unregisters only if init registered a receiver and the application context is still
        // available.
        if (appContext != null && mNetChangeReceiver != null) {
            appContext.unregisterReceiver(mNetChangeReceiver);
        }
        mNetChangeReceiver = null;
        mListener = null;
        // Drops any pending delayed check, so no error report runs after release.
        mHandler.removeCallbacksAndMessages(null);
    }


}
