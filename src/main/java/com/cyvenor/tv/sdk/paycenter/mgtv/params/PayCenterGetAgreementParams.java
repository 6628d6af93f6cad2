/*
 * Builds agreement-request parameters from a map. Its combineParams skips the parent wrapper's
 * combining and puts only the builder's entries.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

import java.util.HashMap;
import java.util.Map;

public class PayCenterGetAgreementParams extends PayCenterBaseParams {

    public PayCenterGetAgreementParams(final Map<String, String> requestParams) {
        super(requestParams);
    }

    /**
     * Because super.combineParams() is never called, only entries placed in the map are included.
     * Any other field must be added through the builder.
     */
    @Override
    public BaseParameterWrapper combineParams() {
        putAllParams();
        return this;
    }

    /**
     * Adds no setters of its own; entries come from the map passed to the constructor.
     */
    public static class Builder extends PayCenterVipBaseBuilder {

        public Builder() {
            super(null);
        }

        public Builder(final HashMap<String, String> mapParams) {
            super(mapParams);
        }

        public PayCenterGetAgreementParams build() {
            return new PayCenterGetAgreementParams(mRequestParams);
        }

    }
}
