/*
 * Registers one shared ConfigBroadcastReceiver with the app-wide LocalBroadcastManager for the
 * TO_CORE_PLAYER_CONFIG_EVENT action, and unregisters it again. The static registered flag turns
 * repeated register calls into no-ops until unregister succeeds, and the receiver field keeps the
 * instance that unregister has to hand back.
 */
package app.coreplayer.config;

import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvenor.tv.lib.coreplayer.broadcast.ConfigBroadcastReceiver;

import app.util2.AppContextHolder;

/**
 * {@link ConfigBroadcastReceiver} 广播的注册与反注册
 */
public abstract class ConfigBroadcastController {

    private static ConfigBroadcastReceiver receiver;
    private static boolean registered = false;

    public static void register() {
        if (registered) {
            return;
        }
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                .getInstance(AppContextHolder.getAppContext());
        // A fresh receiver replaces the field on each attempt, so unregister always targets the
        // most recent one.
        receiver = new ConfigBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvenor.tv.action.TO_CORE_PLAYER_CONFIG_EVENT");
        try {
            localBroadcastManager.registerReceiver(receiver, filter);
            // The flag is set only after registration returns normally, so a failed attempt leaves
            // it false and a later call tries again.
            registered = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void unregister() {
        try {
            LocalBroadcastManager.getInstance(AppContextHolder.getAppContext())
                    .unregisterReceiver(receiver);
            // The flag is cleared only when unregistering does not throw; an exception is printed
            // and the flag keeps its value.
            registered = false;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
