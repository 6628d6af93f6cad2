/*
 * Wraps a prebuilt map for the payment-notification request. The builder has no setters, so every
 * entry must come from the map given to its constructor.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

import java.util.HashMap;
import java.util.Map;

public class PayCenterNotifyGoogleParams extends PayCenterBaseParams {

    public PayCenterNotifyGoogleParams(final Map<String, String> requestParams) {
        super(requestParams);
    }

    /**
     * Puts only the map entries and skips the parent wrapper's combining, so nothing is added
     * besides them.
     */
    @Override
    public BaseParameterWrapper combineParams() {
        putAllParams();
        return this;
    }

    public static class Builder extends PayCenterBaseBuilder {

        public Builder() {
            super(null);
        }

        public Builder(final HashMap<String, String> mapParams) {
            super(mapParams);
        }

        public PayCenterNotifyGoogleParams build() {
            return new PayCenterNotifyGoogleParams(mRequestParams);
        }
    }
}
