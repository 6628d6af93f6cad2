/*
 * Base for every request parameter class in this package. Subclasses put their own keys and then
 * call combineParams here last. That call takes the wrapper returned by
 * BaseParameterWrapper.combineParams and adds platform, device, account, language and app build
 * fields read from static config sources and singletons. No value is cached: each call reads the
 * current values again.
 */
package com.cyvenor.tv.oversea.http.parameter;

import android.content.Context;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import app.userpay.UserPayManager;

import app.util2.AppContextHolder;
import app.util2.DeviceInfo;

import java.util.Locale;

public class OverseaBaseParameter extends BaseParameterWrapper {

    /**
     * Protected so that subclasses can refer to the platform key; its value stays private.
     */
    protected static final String KEY_PLATFORM = "platform";
    private static final String VALUE_PLATFORM = "ott";
    private static final String KEY_SUPPORT = "_support";//支持的视频规格
    private static final String KEY_TICKET = "ticket";//密令
    private static final String KEY_BUSS_ID = "buss_id";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_DEVICE_ID = "device_id";//设备id
    private static final String KEY_MAC_ID = "mac_id";//mac ID
    private static final String KEY_NET_ID = "net_id";
    private static final String KEY_LICENSE = "license";
    private static final String KEY_APP_TYPE = "app_type";
    private static final String VALUE_APP_TYPE = "5";
    private static final String KEY_MOD = "mod";
    private static final String KEY_OS_VERSION = "os_ver";
    private static final String KEY_MF = "mf";
    private static final String KEY_TYPE = "type";
    private static final String VALUE_TYPE = "3";
    private static final String KEY_MODEL_CODE = "model_code";
    private static final String KEY_ROM_VERSION = "rom_version";
    private static final String KEY_ANDROID_SDK_VERSION = "android_sdk_ver";
    private static final String KEY_ABROAD_ID = "abroad_id";
    private static final String KEY_VERSION = "version";//app的版本名称
    private static final String KEY_BUSINESS_ID = "business_id";//app的业务线[渠道号]
    private static final String KEY_CHANNEL_CODE = "channel_code";//app的渠道号code

    /**
     * Replaced on every combineParams call; it holds only the most recent result.
     */
    private BaseParameterWrapper mParameter;


    @Override
    public BaseParameterWrapper combineParams() {
        // The context is used only for the ROM version lookup.
        Context context = AppContextHolder.getAppContext();
        mParameter = super.combineParams();
        // 必须参数都在这里加
        mParameter.put(KEY_PLATFORM, VALUE_PLATFORM);
        mParameter.put(KEY_SUPPORT, ServerSideConfigs.getSupport());
        // The ticket and the uuid come from the UserPayManager singleton at call time, so a
        // wrapper combined earlier can carry stale values.
        mParameter.put(KEY_TICKET, UserPayManager.getInstance().getTicket());
        mParameter.put(KEY_BUSS_ID, ServerSideConfigs.getBussId());
        mParameter.put(KEY_DEVICE_ID, ServerSideConfigs.getDeviceId());
        mParameter.put(KEY_MAC_ID, DeviceInfo.getMacAddress());
        // getUuidOrMac is a separate value from the mac_id put just above.
        mParameter.put(KEY_UUID, UserPayManager.getInstance().getUuidOrMac());
        mParameter.put(KEY_NET_ID, ServerSideConfigs.getNetId());
        mParameter.put(KEY_LICENSE, ServerSideConfigs.getLicense());
        mParameter.put(KEY_APP_TYPE, VALUE_APP_TYPE);
        mParameter.put(KEY_MOD, DeviceInfo.getModel());
        mParameter.put(KEY_OS_VERSION, DeviceInfo.getOsVersion());
        mParameter.put(KEY_MF, DeviceInfo.getManufacturer());
        mParameter.put(KEY_TYPE, VALUE_TYPE);
        // model_code receives the same DeviceInfo.getModel value as mod.
        mParameter.put(KEY_MODEL_CODE, DeviceInfo.getModel());
        mParameter.put(KEY_ROM_VERSION, DeviceInfo.getRomVersion(context));
        mParameter.put(KEY_ANDROID_SDK_VERSION, DeviceInfo.getAndroidSdkVersion());
        // abroad_id carries the current language setting from SettingConfigManager.
        mParameter.put(KEY_ABROAD_ID, SettingConfigManager.getInstance().getCurrentLanguage());
        mParameter.put(KEY_VERSION, ServerSideConfigs.getAppVerName());
        mParameter.put(KEY_BUSINESS_ID, ServerSideConfigs.getBusinessId());
        // Locale.ROOT makes the uppercasing independent of the device locale, for example the
        // Turkish dotless i. A null channel name throws a NullPointerException here.
        mParameter.put(KEY_CHANNEL_CODE, ServerSideConfigs.getChannelName().toUpperCase(Locale.ROOT));
        return mParameter;
    }

}
