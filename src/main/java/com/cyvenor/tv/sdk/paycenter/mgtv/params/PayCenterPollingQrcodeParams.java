/*
 * Builds QR-code polling parameters. The only field this builder sets is qrcode, and combineParams
 * puts just the map entries.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

import java.util.HashMap;
import java.util.Map;

public class PayCenterPollingQrcodeParams extends PayCenterBaseParams {

    public PayCenterPollingQrcodeParams(final Map<String, String> requestParams) {
        super(requestParams);
    }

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

        public PayCenterPollingQrcodeParams build() {
            return new PayCenterPollingQrcodeParams(mRequestParams);
        }

        /**
         * A repeat call replaces the stored code. Any params object already built shares the map,
         * so it sees the new code too.
         */
        public Builder qrcode(final String qrcode) {
            mRequestParams.put(KEY_QRCODE, qrcode);
            return this;
        }
    }
}
