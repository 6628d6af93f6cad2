/*
 * Builds report parameters that hold a report_data string and a pcode. It keeps the base
 * combineParams, so the parent wrapper's combining runs before these entries are added.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params;

import java.util.HashMap;
import java.util.Map;

public class PayCenterReportParams extends PayCenterBaseParams {

    public PayCenterReportParams(final Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends PayCenterBaseBuilder {

        public Builder() {
            super(null);
        }

        public Builder(final HashMap<String, String> mapParams) {
            super(mapParams);
        }

        public PayCenterReportParams build() {
            return new PayCenterReportParams(mRequestParams);
        }

        /**
         * A repeat call replaces the earlier report data, since it is a single map entry.
         */
        public Builder reportData(final String reportData) {
            mRequestParams.put(KEY_REPORT_DATA, reportData);
            return this;
        }

        /**
         * Writes the same key as the polling builder's pcode() and as KEY_OS_PAY_CODE.
         */
        public Builder pCode(final String pcode) {
            mRequestParams.put(KEY_PCODE, pcode);
            return this;
        }

    }
}
