/*
 * Builds a 3A-base request. The Builder's constructor records the time, an IP address, a uuid
 * chosen by login state, the MAC and a fixed "sf" value, and setters then add channel_id, clip_id,
 * pl_id, vclass_id, video_id and source. The public constructor also lets a caller wrap a map
 * directly and skip those defaults.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBase3AParams;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;

import app.userpay.UserPayManager;

import java.util.Map;

import app.util2.DateUtils;
import app.util2.DeviceInfo;
import app.util2.NetworkUtils;
import app.util2.StringUtils;

/**
 * <pre>
 *     desc : 获取激励内容
 * </pre>
 */
public class GetVipDynamicEntryParams extends UserCenterBase3AParams {


    public GetVipDynamicEntryParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {

        public Builder() {
            mRequestParams.put("t", "" + DateUtils.now());
            String ip = ServerSideConfigs.getOuterIp();
            if (StringUtils.isEmpty(ip)) {
                ip = NetworkUtils.getLocalIpAddress();
            }
            mRequestParams.put("ip", ip);
            // Login state is checked once, when the builder is created. A logged-out user still
            // gets a uuid key holding an empty string, and a logged-in user gets getUuidOrMac's
            // value.
            if (!UserPayManager.getInstance().isLoggedIn()) {
                mRequestParams.put("uuid", "");
            } else {
                mRequestParams.put("uuid", UserPayManager.getInstance().getUuidOrMac());
            }
            mRequestParams.put("mac", DeviceInfo.getMacAddress());
            // A fixed value; no setter in this Builder changes it.
            mRequestParams.put("sf", "1");
        }

        public GetVipDynamicEntryParams build() {
            return new GetVipDynamicEntryParams(mRequestParams);
        }

        public Builder channelId(String channelId) {
            mRequestParams.put("channel_id", channelId);
            return this;
        }

        public Builder clipId(String clipId) {
            mRequestParams.put("clip_id", clipId);
            return this;
        }

        public Builder plId(String plId) {
            mRequestParams.put("pl_id", plId);
            return this;
        }

        public Builder source(String source) {
            mRequestParams.put("source", source);
            return this;
        }

        public Builder vclassId(String vclassId) {
            mRequestParams.put("vclass_id", vclassId);
            return this;
        }

        public Builder videoId(String videoId) {
            mRequestParams.put("video_id",videoId);
            return this;
        }
    }
}
