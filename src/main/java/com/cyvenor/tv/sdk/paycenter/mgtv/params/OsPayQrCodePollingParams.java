/*
 * Builds polling parameters keyed by pcode. It keeps the inherited combine step, which runs the
 * parent wrapper's combining before adding the map.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params;

import java.util.HashMap;
import java.util.Map;

public class OsPayQrCodePollingParams extends PayCenterBaseParams {

    public OsPayQrCodePollingParams(final Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends PayCenterBaseBuilder {
        public Builder() {
            super(null);
        }

        public Builder(final HashMap<String, String> mapParams) {
            super(mapParams);
        }

        public OsPayQrCodePollingParams build() {
            return new OsPayQrCodePollingParams(mRequestParams);
        }

        /**
         * Writes under KEY_PCODE, which has the same text as KEY_OS_PAY_CODE, so either constant
         * reaches this entry.
         */
        public Builder pcode(final String code) {
            mRequestParams.put(KEY_PCODE, code);
            return this;
        }
    }
}
