/*
 * Wraps an order-creation parameter map. Its builder adds no field setters of its own.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

import java.util.HashMap;
import java.util.Map;

public class PayCenterOrderCreateParams extends PayCenterBaseParams {

    public PayCenterOrderCreateParams(final Map<String, String> requestParams) {
        super(requestParams);
    }

    /**
     * Leaves out super.combineParams(), unlike the base version, so the request carries only the
     * entries put into the builder's map.
     */
    @Override
    public BaseParameterWrapper combineParams() {
        putAllParams();
        return this;
    }

    public static class Builder extends PayCenterVipBaseBuilder {

        public Builder() {
            super(null);
        }

        public Builder(final HashMap<String, String> mapParams) {
            super(mapParams);
        }

        /**
         * Passes the live map, so setters called afterwards on this builder also change the
         * returned object.
         */
        public PayCenterOrderCreateParams build() {
            return new PayCenterOrderCreateParams(mRequestParams);
        }

    }
}
