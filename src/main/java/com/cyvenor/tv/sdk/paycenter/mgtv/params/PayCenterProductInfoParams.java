/*
 * Builds product-info request parameters. Each builder constructor copies the given map and then
 * stamps five base entries: os, timestamp, mac, ip and invoker. Chained setters then add playback,
 * asset and ticket fields. Unlike the sibling params that override combineParams, this type keeps
 * the base version, so the parent wrapper's combining runs before the map is added.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params;

import java.util.HashMap;
import java.util.Map;

import app.util2.DateUtils;
import app.util2.DeviceInfo;
import app.util2.NetworkUtils;

public class PayCenterProductInfoParams extends PayCenterBaseParams {

    public PayCenterProductInfoParams(final Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends PayCenterBaseBuilder {

        public Builder() {
            super(null);
            // Runs after the copy, so these base entries overwrite same-named keys in any map
            // passed in. Setters called later can still override them.
            setBaseParams();
        }

        public Builder(final HashMap<String, String> mapParams) {
            super(mapParams);
            setBaseParams();
        }

        private void setBaseParams() {
            mRequestParams.put(KEY_OS, VALUE_OS);
            // The time is taken once, when the builder is created, not at build(). A builder that
            // is kept and reused carries that first value.
            mRequestParams.put(KEY_T, DateUtils.now() + "");
            // The device and network lookups run again for every new builder, in both
            // constructors.
            mRequestParams.put(KEY_MAC, DeviceInfo.getMacAddress());
            mRequestParams.put(KEY_IP, NetworkUtils.getLocalIpAddress());
            mRequestParams.put(KEY_INVOKER, VALUE_INTEL_OTT);
        }

        public PayCenterProductInfoParams build() {
            return new PayCenterProductInfoParams(mRequestParams);
        }

        public Builder tvId(final String tvId) {
            mRequestParams.put(KEY_TV_ID, tvId);
            return this;
        }

        public Builder srcPlayId(final String srcPlayId) {
            mRequestParams.put(KEY_SRC_PLAY_ID, srcPlayId);
            return this;
        }

        public Builder curPlayId(final String curPlayId) {
            mRequestParams.put(KEY_CUR_PLAY_ID, curPlayId);
            return this;
        }

        public Builder partId(final String partId) {
            mRequestParams.put(KEY_PART_ID, partId);
            return this;
        }

        public Builder assetId(final String assetId) {
            mRequestParams.put(KEY_ASSET_ID, assetId);
            return this;
        }

        public Builder tvSrcId(final String tvSrcId) {
            mRequestParams.put(KEY_TV_SRC_ID, tvSrcId);
            return this;
        }

        public Builder uuid(final String uuid) {
            mRequestParams.put(KEY_UUID, uuid);
            return this;
        }

        public Builder seqId(final String seqId) {
            mRequestParams.put(KEY_SEQ_ID, seqId);
            return this;
        }

        public Builder ticket(final String ticket) {
            mRequestParams.put(KEY_TICKET, ticket);
            return this;
        }

        public Builder def(final String def) {
            mRequestParams.put(KEY_DEF, def);
            return this;
        }
    }
}
