/*
 * Starts TimeHandler's timer when the screen turns on, as soon as a network is available. If there
 * is no network at that moment, a receiver registered on the application context listens for
 * connectivity changes. On the first change that finds a network, it unregisters itself and starts
 * the timer. Screen-off events are only logged.
 */
package com.cyvenor.tv.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.cyvenor.tv.lib.network.TimeHandler;

import log.Logger;
import app.util2.AppContextHolder;
import app.util2.NetworkUtils;
import templateview.ViewHelper;

public class ScreenStatusReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = "ScreenStatusReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            Logger.i(LOG_TAG, "screen on");
            // The application context is used because the receiver registered below must stay
            // registered after this onReceive call returns.
            final Context appContext = AppContextHolder.getAppContext();
            if (NetworkUtils.isNetworkAvailable(appContext)) {
                Logger.i(LOG_TAG, "net is available, start timer");
                TimeHandler.getInstance().startTimer();
            } else {
                BroadcastReceiver netStateChangedReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Logger.i(LOG_TAG, "net state is changed");
                        if (NetworkUtils.isNetworkAvailable(appContext)) {
                            Logger.i(LOG_TAG, "net state is changed, net is available, start timer");
                            // Unregistering before starting the timer means later connectivity
                            // changes do not start it again.
                            appContext.unregisterReceiver(this);
                            TimeHandler.getInstance().startTimer();
                        }
                    }
                };
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                // CONNECTIVITY_ACTION fires on each network change, including ones that still
                // leave no network, so the inner receiver checks availability each time.
                ViewHelper.registerReceiverCompat(netStateChangedReceiver, filter, appContext, false);
            }

        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            Logger.i(LOG_TAG, "screen off");
        }
    }
}
