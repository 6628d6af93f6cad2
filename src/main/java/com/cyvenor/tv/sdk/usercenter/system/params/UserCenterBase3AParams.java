/*
 * Supplies the support flag, app version name and ott invoker as fixed request fields, then adds
 * the caller's map on top of them.
 */
package com.cyvenor.tv.sdk.usercenter.system.params;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

import java.util.Map;

public class UserCenterBase3AParams extends UserCenterBaseParams {

    public UserCenterBase3AParams(Map<String, String> params) {
        super(params);
    }
    /**
     * Unlike UserCenterBaseParams, this skips super.combineParams(), so anything the parent
     * wrapper adds in that step is not added for this request.
     */
    @Override
    public BaseParameterWrapper combineParams() {
        setBaseParams();
        putAllParams();
        return this;
    }

    @Override
    protected void setBaseParams() {
        put(KEY_SUPPORT, ServerSideConfigs.getSupport());
        put(KEY_VERSION, ServerSideConfigs.getAppVerName());
        put(KEY_INVOKER, VALUE_OTT);
    }
}
