/*
 * Seeds every VIP-style request builder with session, network and device keys as soon as it is
 * constructed. The values are pulled from UserPayManager, NetworkUtils, ServerSideConfigs,
 * DeviceInfo and DateUtils, and subclasses add their own keys afterwards.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;

import app.userpay.UserPayManager;

import java.util.HashMap;

import app.util2.StringUtils;
import app.util2.DeviceInfo;
import app.util2.DateUtils;
import app.util2.NetworkUtils;

public class PayCenterVipBaseBuilder extends PayCenterBaseBuilder {

    public PayCenterVipBaseBuilder(HashMap<String, String> requestParams) {
        super(requestParams);
        setBaseParams();

    }

    private void setBaseParams() {
        mRequestParams.put("ticket", UserPayManager.getInstance().getTicket());
        mRequestParams.put("uuid", UserPayManager.getInstance().getUuidOrMac());
        mRequestParams.put("ip", NetworkUtils.getLocalIpAddress());
        mRequestParams.put("version", ServerSideConfigs.getAppVerName());
        mRequestParams.put("invoker", "intel-ott");
        mRequestParams.put("os", DeviceInfo.getOs());
        mRequestParams.put("os_type", "android");
        mRequestParams.put("os_version", DeviceInfo.getOsVersion());

        // An empty mac is replaced with a fixed constant string, so the mac key is always present
        // with a non-empty value.
        String mac = DeviceInfo.getMac();
        if (StringUtils.isEmpty(mac)) {
            mac = "00000000-0000-0000-0000-000000000000";
        }
        mRequestParams.put("mac", mac);

        // The timestamp is taken when the builder is created, not when build() or the request
        // runs, so a builder that is kept for a while sends an older t.
        mRequestParams.put("t", DateUtils.now() + "");
    }
}
