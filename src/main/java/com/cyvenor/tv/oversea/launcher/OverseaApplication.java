/*
 * At process start, stores the application context, builds an AppConfigInfo from the device id,
 * fixed platform and app-type codes and the cached version name, registers it with ConfigManager,
 * then enables SystemFlags.
 */
package com.cyvenor.tv.oversea.launcher;

import android.app.Application;

import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.adapter.config.bean.AppConfigInfo;
import com.cyvenor.tv.lib.network.NetworkInitialTools;

import app.util.SystemFlags;

import app.util2.AppUtils;
import app.util2.DeviceInfo;
import app.util2.AppContextHolder;

public class OverseaApplication extends Application {
    private static final String APP_CONFIG_ID = "16";

    private static final int PLATFORM_TVAPP = 3;

    private static final String APP_TYPE_TVAPP_OTT = "1";

    private void initAppConfig() {
        // The network config id is set before the config record is built and handed to
        // ConfigManager.
        NetworkInitialTools.setAppConfigId(APP_CONFIG_ID);
        AppConfigInfo appConfigInfo = new AppConfigInfo();
        appConfigInfo.setDeviceId(DeviceInfo.getDeviceId());
        appConfigInfo.setPlatform(PLATFORM_TVAPP);
        appConfigInfo.setAppVerName(AppUtils.getVersionNameCached(getApplicationContext(), true));
        appConfigInfo.setAppType(APP_TYPE_TVAPP_OTT);
        ConfigManager.getInstance().initAppConfig(appConfigInfo);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stored before initAppConfig runs, so the holder is already set during the device and
        // version lookups.
        AppContextHolder.setAppContext(getApplicationContext());
        initAppConfig();
        SystemFlags.setEnabled(true);
    }
}
