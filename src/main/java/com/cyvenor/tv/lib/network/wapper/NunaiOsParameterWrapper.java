/*
 * Builds the common request parameters in NunaiOsParameterWrapper. combineParams adds the base
 * parameters, then device, business, account and locale values, and returns the same instance.
 * Unlike MgtvParameterWrapper, device id and version come only from ServerSideConfigs with no
 * device fallback. There are no src, abroad or SDK-version entries, and rpt is always set to "1".
 */
package com.cyvenor.tv.lib.network.wapper;

import android.content.Context;

import com.cyvenor.tv.ad2.AdapterUtils;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.adapter.config.setting.config.BackGardenManager;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import app.userpay.UserPayManager;

import java.util.Locale;
import java.util.TimeZone;

import app.util2.DeviceInfo;
import app.util2.AppContextHolder;

public class NunaiOsParameterWrapper extends BaseParameterWrapper {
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
    private static final String SUPPORT = "_support";
    private static final String DEVICE_ID = "device_id";
    private static final String OS_VERSION = "os_ver";
    private static final String CHANNEL_CODE = "channel_code";
    private static final String TIME_ZONE = "time_zone";
    private static final String MODEL_CODE = "model_code";
    private static final String ROM_VERSION = "rom_version";
    private static final String ABT = "abt";
    private static final String TICKET = "ticket";
    private static final String PRE = "pre";
    private static final String RPT = "rpt";
    private static final String RPT_VALUE = "1";

    @Override
    public BaseParameterWrapper combineParams() {
        // Runs first so the base parameters are present before these entries are added.
        super.combineParams();
        Context context = AppContextHolder.getAppContext();

        put(MAC_ID, DeviceInfo.getMacAddress());
        put(NET_ID, ServerSideConfigs.getNetId());
        // There is no fallback here: the server-side device id and version name are passed to put
        // exactly as returned, even when empty.
        put(DEVICE_ID, ServerSideConfigs.getDeviceId());
        put(VERSION, ServerSideConfigs.getAppVerName());
        put(BUSINESS_ID, ServerSideConfigs.getBusinessId());
        put(BUSS_ID, ServerSideConfigs.getBussId());
        put(MF, DeviceInfo.getManufacturer());
        put(MOD, DeviceInfo.getModel());
        put(OS_VERSION, DeviceInfo.getOsVersion());
        put(SUPPORT, ServerSideConfigs.getSupport());
        put(PRE, BackGardenManager.getInstance().getPreMode());

        // uuid and ticket are read from UserPayManager each time combineParams runs, not when the
        // wrapper is built.
        put(UUID, UserPayManager.getInstance().getUuidOrMac());
        put(PLATFORM, ServerSideConfigs.getPlatform());
        put(LICENSE, ServerSideConfigs.getLicense());
        put(TICKET, UserPayManager.getInstance().getTicket());
        put(APP_TYPE, AdapterUtils.getAppType());
        // Throws if getChannelName returns null. Uppercasing uses the root locale.
        put(CHANNEL_CODE, ServerSideConfigs.getChannelName().toUpperCase(Locale.ROOT));
        // Standard-time short name of the default zone. false keeps it from switching to the
        // daylight-saving name.
        put(TIME_ZONE, TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
        // model_code repeats the DeviceInfo.getModel value already sent as mod.
        put(MODEL_CODE, DeviceInfo.getModel());
        put(ROM_VERSION, DeviceInfo.getRomVersion(context));
        put(ABT, ServerSideConfigs.getAbt());
        put(RPT, RPT_VALUE);
        return this;
    }
}
