/*
 * Collects tv_channel and video_import_id into the inherited map and wraps it on the Epg base
 * class. This Builder sets no ticket or uuid itself.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseEpgParams;

import java.util.Map;

/**
 * <pre>
 *     desc : 使用点点券
 * </pre>
 */
public class UseTicketParams extends UserCenterBaseEpgParams {

    private UseTicketParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {
        public UseTicketParams build() {
            return new UseTicketParams(mRequestParams);
        }

        /**
         * Stored as given; calling the setter again with a new value replaces the earlier one.
         */
        public Builder tvChannel(String tvChannel) {
            mRequestParams.put("tv_channel", tvChannel);
            return this;
        }

        public Builder videoImportId(String videoImportId) {
            mRequestParams.put("video_import_id", videoImportId);
            return this;
        }
    }
}
