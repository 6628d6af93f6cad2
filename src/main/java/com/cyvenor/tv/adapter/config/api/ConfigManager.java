/*
 * Holds configuration in a process-wide singleton. The init methods push values in, and the
 * getters fill gaps lazily, either from values persisted in AdCacheStore or with empty beans.
 * License, net ID and boot channel ID are written to the cache whenever they arrive non-empty, so
 * the getters can restore them after a restart. The A/B string is fetched through the
 * ConfigRequestCallback registered with initReqCallback; until that callback is set, every sync
 * request reports failure.
 */
package com.cyvenor.tv.adapter.config.api;

import androidx.annotation.NonNull;

import com.cyvenor.tv.adapter.config.bean.ApiConfigDefaultData;
import com.cyvenor.tv.adapter.config.bean.AppConfigInfo;
import com.cyvenor.tv.adapter.config.bean.NetAuthConfigInfo;
import com.cyvenor.tv.adapter.config.bean.SysConfigInfo;
import com.cyvenor.tv.adapter.config.bean.SysPlayerInfo;
import com.cyvenor.tv.adapter.config.bean.TerminalSettingsInfo;
import com.cyvenor.tv.adapter.config.net.ApiConfigDataProvider;

import app.util2.AdCacheStore;
import app.util2.StringUtils;

public class ConfigManager {
    private static final String BOOT_CHANNEL_ID_KEY = "bootChannelId";
    private static final String DEFAULT_UNKNOWN = "unKnown";
    private static final String LICENSE_KEY = "license";
    private static final String NET_ID_KEY = "netId";
    private static ConfigManager sAppConfigManager;
    private String mAbt;
    private ApiConfigDataProvider mApiConfigProvider;
    private AppConfigInfo mAppConfigInfo;
    private String mAsid;
    private String mBootChannelId;
    private String mGuid;
    private boolean mIsTestUser;
    private String mLicense;
    private String mNetId;
    private String mOuterIp;
    private ConfigRequestCallback mReqCallback;
    private String mSupport;
    private SysConfigInfo mSysConfigInfo;
    private SysPlayerInfo mSysPlayerInfo;

    /**
     * The defaults go through initNetSysConfig, so the boot channel ID handling applies to them
     * too.
     */
    private ConfigManager() {
        SysConfigInfo sysConfigInfo = new SysConfigInfo();
        sysConfigInfo.setCachePercent("0.2");
        sysConfigInfo.setDibblep2p("1");
        sysConfigInfo.setHttpdns("1");
        sysConfigInfo.setLivep2p("1");
        sysConfigInfo.setTurnp2p("1");
        sysConfigInfo.setShowBarrage("0");
        initNetSysConfig(sysConfigInfo);
    }

    /**
     * The method and the inner block lock the same class monitor, and the instance is created
     * lazily exactly once.
     */
    public static synchronized ConfigManager getInstance() {
        ConfigManager configManager;
        synchronized (ConfigManager.class) {
            if (sAppConfigManager == null) {
                sAppConfigManager = new ConfigManager();
            }
            configManager = sAppConfigManager;
        }
        return configManager;
    }

    /**
     * A cached value answers at once. On a successful request, an empty result is stored as "", so
     * later calls hit the cache. A failed request leaves mAbt null, so the next call asks again.
     */
    void getAbtSync(final SyncResultCallback<String> syncResultCallback) {
        if (mAbt != null) {
            if (syncResultCallback != null) {
                syncResultCallback.onResult(true, mAbt);
            }
        } else {
            getSync(ConfigSyncReqTag.TAG_AB_TEST, new SyncResultCallback<String>() {
                @Override
                public void onResult(boolean success, String abt) {
                    if (success) {
                        if (StringUtils.isEmpty(abt)) {
                            abt = "";
                        }
                        mAbt = abt;
                    }
                    SyncResultCallback resultCallback = syncResultCallback;
                    if (resultCallback != null) {
                        resultCallback.onResult(success, abt);
                    }
                }
            });
        }
    }

    <V> void getSync(ConfigSyncReqTag configSyncReqTag, SyncResultCallback<V> syncResultCallback) {
        // With no result callback nothing happens; with no request callback registered, the caller
        // gets (false, null).
        if (syncResultCallback != null) {
            ConfigRequestCallback configRequestCallback = mReqCallback;
            if (configRequestCallback == null) {
                syncResultCallback.onResult(false, null);
            } else {
                configRequestCallback.request(configSyncReqTag, syncResultCallback);
            }
        }
    }

    boolean isTestUser() {
        return mIsTestUser;
    }

    String getNetId() {
        // An empty value is reloaded from the cache on each call, with "" as the default.
        if (StringUtils.isEmpty(mNetId)) {
            mNetId = AdCacheStore.getString(null, NET_ID_KEY, "");
        }
        return mNetId;
    }

    String getOuterIp() {
        return mOuterIp;
    }

    String getGuid() {
        return mGuid;
    }

    String getAbt() {
        return mAbt;
    }

    String getAsid() {
        return mAsid;
    }

    String getLicense() {
        // Falls back to the persisted license, defaulting to "unKnown".
        if (StringUtils.isEmpty(mLicense)) {
            mLicense = AdCacheStore.getString(null, LICENSE_KEY, DEFAULT_UNKNOWN);
        }
        return mLicense;
    }

    String getSupport() {
        return mSupport;
    }

    String getBootChannelId() {
        // Only null triggers a reload here, so an empty ID set by initNetSysConfig stays empty.
        if (mBootChannelId == null) {
            mBootChannelId = AdCacheStore.getString(null, BOOT_CHANNEL_ID_KEY, null);
        }
        return mBootChannelId;
    }

    @NonNull
    public ApiConfigDataProvider getApiConfigInfo() {
        // Falls back to local defaults. Passing null to initNetCommConfig makes the next call
        // rebuild those defaults.
        if (mApiConfigProvider == null) {
            mApiConfigProvider = new ApiConfigDefaultData().getLocalApiConfig(null);
        }
        return mApiConfigProvider;
    }

    @NonNull
    SysPlayerInfo getSysPlayerInfo() {
        if (mSysPlayerInfo == null) {
            mSysPlayerInfo = new SysPlayerInfo();
        }
        return mSysPlayerInfo;
    }

    @NonNull
    SysConfigInfo getSysConfigInfo() {
        if (mSysConfigInfo == null) {
            mSysConfigInfo = new SysConfigInfo();
        }
        return mSysConfigInfo;
    }

    @NonNull
    AppConfigInfo getAppConfigInfo() {
        if (mAppConfigInfo == null) {
            mAppConfigInfo = new AppConfigInfo();
        }
        return mAppConfigInfo;
    }

    public void initActionSourceId(String asid) {
        mAsid = asid;
    }

    public void initAppConfig(AppConfigInfo appConfigInfo) {
        mAppConfigInfo = appConfigInfo;
    }

    public void initNetGuid(String guid) {
        mGuid = guid;
    }

    public void initAbt(String abt) {
        mAbt = abt;
    }

    public void initNetSysConfig(SysConfigInfo sysConfigInfo) {
        mSysConfigInfo = sysConfigInfo;
        // The assignment inside the condition updates mBootChannelId whenever the info is
        // non-null, even to an empty value; only non-empty values are persisted. Null info leaves
        // the ID unchanged and clears mSysConfigInfo, so the getter then returns an empty bean.
        if (sysConfigInfo != null && !StringUtils.isEmpty(mBootChannelId = sysConfigInfo.getBootChannelId())) {
            AdCacheStore.putString(null, BOOT_CHANNEL_ID_KEY, mBootChannelId);
        }
    }

    public void initNetSysPlayerConfig(SysPlayerInfo sysPlayerInfo) {
        mSysPlayerInfo = sysPlayerInfo;
    }

    public void initReqCallback(ConfigRequestCallback configRequestCallback) {
        mReqCallback = configRequestCallback;
    }

    public void initTerminalSettingsInfo(TerminalSettingsInfo terminalSettingsInfo) {
        if (terminalSettingsInfo != null) {
            mSupport = terminalSettingsInfo.getSupport();
        }
    }

    public void initNetAuthConfig(NetAuthConfigInfo netAuthConfigInfo) {
        if (netAuthConfigInfo != null) {
            // Fields are overwritten even with empty values, while the cache keeps the last
            // non-empty value. An empty net ID is therefore read back from the cache by getNetId.
            mNetId = netAuthConfigInfo.getNetId();
            mLicense = netAuthConfigInfo.getLicense();
            mOuterIp = netAuthConfigInfo.getIp();
            mIsTestUser = netAuthConfigInfo.isTestUser();
            if (!StringUtils.isEmpty(mLicense)) {
                AdCacheStore.putString(null, LICENSE_KEY, mLicense);
            }
            if (!StringUtils.isEmpty(mNetId)) {
                AdCacheStore.putString(null, NET_ID_KEY, mNetId);
            }
        }
    }

    public void initNetCommConfig(ApiConfigDataProvider apiConfigDataProvider) {
        mApiConfigProvider = apiConfigDataProvider;
    }

    public String getFtxH5() {
        // Unlike getApiConfigInfo, this has no local fallback: it returns null until a provider
        // has been set or created by getApiConfigInfo.
        ApiConfigDataProvider apiConfigDataProvider = mApiConfigProvider;
        return apiConfigDataProvider == null ? null : apiConfigDataProvider.getFtxH5();
    }
}
