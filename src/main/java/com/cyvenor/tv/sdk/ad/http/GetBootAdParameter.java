/*
 * Builds the boot ad parameters: combineParams writes the ReqAdInfo as JSON under "p" and the
 * server-side support value under "_support", then lets the base class combine them.
 */
package com.cyvenor.tv.sdk.ad.http;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class GetBootAdParameter extends BaseParameterWrapper {

    private final String NAME_P = "p";
    private final String NAME_SUPPORT = "_support";

    /**
     * This is serialized when combineParams runs, not at construction, so later edits to the
     * object are sent.
     */
    private ReqAdInfo adInfo;

    public GetBootAdParameter(ReqAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(NAME_P, JSON.toJSONString(adInfo));
        put(NAME_SUPPORT, ServerSideConfigs.getSupport());
        return super.combineParams();
    }
}
