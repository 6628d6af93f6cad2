/*
 * Resolves a pre-mode string through a lazily created, process-wide singleton. init() copies the
 * value DeviceInfo reports into mOsPreMode. getPreMode() uses that value only when
 * AdapterUtils.isNunaiOS() is true; otherwise debug mode yields PRE_OPEN. Until init() runs the
 * field is null, so the result falls back to NORMAL_MODEL.
 */
package com.cyvenor.tv.adapter.config.setting.config;

import com.cyvenor.tv.ad2.AdapterUtils;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;

import app.util2.DeviceInfo;
import app.util2.StringUtils;

public final class BackGardenManager {
    private static final String NORMAL_MODEL = "0";
    private static final String PRE_OPEN = "1";
    /**
     * volatile makes the double-checked locking in getInstance() publish a fully constructed
     * object to other threads.
     */
    private static volatile BackGardenManager sInstance;
    private String mOsPreMode;

    private BackGardenManager() {

    }

    public static BackGardenManager getInstance() {
        if (sInstance == null) {
            synchronized (BackGardenManager.class) {
                if (sInstance == null) {
                    sInstance = new BackGardenManager();
                }
            }
        }
        return sInstance;
    }

    public String getPreMode() {
        String preMode = null;
        if (AdapterUtils.isNunaiOS()) {
            preMode = mOsPreMode;
        } else if (SettingConfigManager.getInstance().isDebugMode()) {
            preMode = PRE_OPEN;
        }
        // Null or empty maps to "0", for example on a non-debug build where isNunaiOS() is false.
        return StringUtils.isEmpty(preMode) ? NORMAL_MODEL : preMode;
    }

    public void init() {
        mOsPreMode = DeviceInfo.getOsPreMode();
    }
}
