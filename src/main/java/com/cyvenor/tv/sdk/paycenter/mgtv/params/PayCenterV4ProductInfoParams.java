/*
 * Prepares product-info query parameters on top of PayCenterVipBaseBuilder, so each builder starts
 * with the session and device keys that class fills. The setters then add content identifiers such
 * as video, channel, compilation, definition, scene code and voucher. build() wraps the map, and
 * combineParams() is overridden to run putAllParams() before handing back this same object.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

import java.util.HashMap;
import java.util.Map;

public class PayCenterV4ProductInfoParams extends PayCenterBaseParams {
    /**
     * Wire names for the optional keys. Each setter writes under one of these, and a repeated call
     * replaces the earlier value.
     */
    private static final String KEY_VIDEO_ID = "video_id";
    private static final String KEY_CHANNEL_ID = "channel_id";
    private static final String KEY_CHANNEL_SRC_ID = "channel_src_id";
    private static final String KEY_COMPILATION_ID = "compilation_id";
    private static final String KEY_DEF = "def";
    private static final String KEY_SCENE_CODE = "scene_code";
    private static final String KEY_VOUCHER_ID = "voucher_id";

    public PayCenterV4ProductInfoParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    /**
     * Returns this instance rather than a new wrapper, so the caller gets the same object after
     * putAllParams() has been applied to it.
     */
    @Override
    public BaseParameterWrapper combineParams() {
        putAllParams();
        return this;
    }

    /**
     * The parent constructor fills the base keys before any setter runs, so a setter using one of
     * those keys would overwrite it. None of the setters here uses such a key.
     */
    public static class Builder extends PayCenterVipBaseBuilder {

        public Builder() {
            super(null);
        }

        public Builder(HashMap<String, String> requestParams) {
            super(requestParams);
        }

        public Builder videoId(String id) {
            mRequestParams.put(KEY_VIDEO_ID, id);
            return this;
        }

        public Builder channelId(String id) {
            mRequestParams.put(KEY_CHANNEL_ID, id);
            return this;
        }

        public Builder channelSrcId(String id) {
            mRequestParams.put(KEY_CHANNEL_SRC_ID, id);
            return this;
        }

        public Builder compilationId(String id) {
            mRequestParams.put(KEY_COMPILATION_ID, id);
            return this;
        }

        public Builder def(String def) {
            mRequestParams.put(KEY_DEF, def);
            return this;
        }

        public Builder sceneCode(String sceneCode) {
            mRequestParams.put(KEY_SCENE_CODE, sceneCode);
            return this;
        }

        public Builder voucherId(String id) {
            mRequestParams.put(KEY_VOUCHER_ID, id);
            return this;
        }

        public PayCenterV4ProductInfoParams build() {
            return new PayCenterV4ProductInfoParams(mRequestParams);

        }
    }

}
