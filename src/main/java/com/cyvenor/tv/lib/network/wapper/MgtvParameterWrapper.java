/*
 * Builds the common request parameters. combineParams first adds the base class's parameters, then
 * device identity, app version, business, account and locale values read from ServerSideConfigs,
 * DeviceInfo, UserPayManager and the setting managers. It returns the same instance, so the call
 * can be chained. Device id and version prefer the server-side configuration and fall back to
 * values read on the device.
 */
package com.cyvenor.tv.lib.network.wapper;

import android.content.Context;

import com.cyvenor.tv.ad2.AdapterUtils;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.adapter.config.setting.config.BackGardenManager;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import app.userpay.UserPayManager;

import java.util.Locale;
import java.util.TimeZone;

import app.util2.StringUtils;
import app.util2.AppUtils;
import app.util2.DeviceInfo;
import app.util2.AppContextHolder;

public class MgtvParameterWrapper extends BaseParameterWrapper {
    private static final String MAC_ID = "mac_id";
    private static final String PLATFORM = "platform";
    private static final String LICENSE = "license";
    private static final String UUID = "uuid";
    private static final String APP_TYPE = "app_type";
    private static final String VERSION = "version";
    private static final String MF = "mf";
    private static final String MOD = "mod";
    private static final String BUSS_ID = "buss_id";
    private static final String BUSINESS_ID = "business_id";
    private static final String NET_ID = "net_id";
    private static final String SRC = "src";
    private static final String SUPPORT = "_support";
    private static final String DEVICE_ID = "device_id";
    private static final String OS_VERSION = "os_ver";
    private static final String CHANNEL_CODE = "channel_code";
    private static final String TIME_ZONE = "time_zone";
    private static final String MODEL_CODE = "model_code";
    private static final String ROM_VERSION = "rom_version";
    private static final String ABROAD_ID = "abroad_id";
    private static final String ABROAD = "abroad";
    private static final String ABT = "abt";
    private static final String ANDROID_SDK_VERSION = "android_sdk_ver";

    private static final String TICKET = "ticket";
    /**
     * KEY_SUPPORT holds the same key string as SUPPORT, so both puts in combineParams target
     * _support with the same getSupport value.
     */
    private static final String KEY_SUPPORT = "_support";

    private static final String PRE = "pre";

    @Override
    public BaseParameterWrapper combineParams() {
        // Runs first so the base parameters are in place before the entries below are added.
        super.combineParams();
        Context context = AppContextHolder.getAppContext();

        put(MAC_ID, DeviceInfo.getMacAddress());
        put(NET_ID, ServerSideConfigs.getNetId());

        // An empty server-side device id falls back to the id that DeviceInfo reads from the
        // device.
        if (!StringUtils.isEmpty(ServerSideConfigs.getDeviceId())) {
            put(DEVICE_ID, ServerSideConfigs.getDeviceId());
        } else {
            put(DEVICE_ID, DeviceInfo.getDeviceId());
        }

        // Version follows the same preference: the server-side version name is used when present,
        // otherwise AppUtils' cached version name.
        if (!StringUtils.isEmpty(ServerSideConfigs.getAppVerName())) {
            put(VERSION, ServerSideConfigs.getAppVerName());
        } else {
            put(VERSION, AppUtils.getVersionNameCached(AppContextHolder.getAppContext(), true));
        }
        put(BUSINESS_ID, ServerSideConfigs.getBusinessId());
        put(BUSS_ID, ServerSideConfigs.getBussId());

        put(MF, DeviceInfo.getManufacturer());
        put(MOD, DeviceInfo.getModel());
        put(OS_VERSION, DeviceInfo.getOsVersion());
        put(KEY_SUPPORT, ServerSideConfigs.getSupport());
        put(PRE, BackGardenManager.getInstance().getPreMode());

        // uuid, and ticket further down, come from UserPayManager at the moment combineParams
        // runs, not when the wrapper is created.
        put(UUID, UserPayManager.getInstance().getUuidOrMac());
        put(PLATFORM, ServerSideConfigs.getPlatform());
        put(LICENSE, ServerSideConfigs.getLicense());
        put(TICKET, UserPayManager.getInstance().getTicket());
        put(APP_TYPE, AdapterUtils.getAppType());
        // Throws if getChannelName returns null. Uppercasing uses the root locale.
        put(CHANNEL_CODE, ServerSideConfigs.getChannelName().toUpperCase(Locale.ROOT));
        // Short display name of the default zone. Passing false selects the standard-time name, so
        // the value does not change while daylight saving is in effect.
        put(TIME_ZONE, TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        // model_code repeats the same DeviceInfo.getModel value already sent as mod.
        put(MODEL_CODE, DeviceInfo.getModel());
        put(ROM_VERSION, DeviceInfo.getRomVersion(context));
        put(ABT, ServerSideConfigs.getAbt());
        put(ANDROID_SDK_VERSION, DeviceInfo.getSdkVersion());
        // abroad_id and abroad both carry the current language from SettingConfigManager.
        put(ABROAD_ID,SettingConfigManager.getInstance().getCurrentLanguage());
        put(ABROAD,SettingConfigManager.getInstance().getCurrentLanguage());
        put(SRC,DeviceInfo.getSource());
        put(SUPPORT,ServerSideConfigs.getSupport());
        return this;
    }
}
