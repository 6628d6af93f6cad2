/*
 * Wraps a builder's map as a network parameter object. combineParams first runs the parent
 * wrapper's combining, then copies in the map with putAll, so the map entries are added after the
 * parent's.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

import java.util.Map;

public class PayCenterBaseParams extends MgtvParameterWrapper {
    /**
     * This is the same reference the builder filled, not a copy.
     */
    private Map<String, String> mapParams;

    public PayCenterBaseParams(final Map<String, String> mapParams) {
        super();
        this.mapParams = mapParams;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        super.combineParams();
        putAllParams();
        return this;
    }

    /**
     * Skips a null or empty map and leaves the parent's parameters as they are. Overrides in
     * subclasses call this without calling super.combineParams().
     */
    protected void putAllParams() {
        if (mapParams != null && mapParams.size() > 0) {
            putAll(mapParams);
        }
    }
}
