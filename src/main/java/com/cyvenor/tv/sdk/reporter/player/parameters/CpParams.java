/*
 * Builds a small report with act cp1, bid 3.1.90, idx and suuid on top of the common report
 * parameters. It extends CommonReportParams directly, so none of the shared player fields are put.
 */
package com.cyvenor.tv.sdk.reporter.player.parameters;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;

public class CpParams extends CommonReportParams {
    private static final String FIELD_ACT = "act";
    private static final String FIELD_IDX = "idx";
    private static final String FIELD_SUUID = "suuid";
    private static final String FIELD_BID = "bid";

    private static final String VALUE_ACT_CP = "cp1";
    private static final String VALUE_BID = "3.1.90";

    private String idx;
    private String suuid;

    @Override
    public BaseParameterWrapper combineParams() {
        super.combineParams();
        put(FIELD_ACT, VALUE_ACT_CP);
        put(FIELD_IDX, idx);
        put(FIELD_SUUID, suuid);
        put(FIELD_BID, VALUE_BID);
        return this;
    }

    /**
     * Standalone builder with no BaseBuilder parent; build copies idx and suuid and nothing else.
     */
    public static class CpParamsBuilder {
        private String idx;
        private String suuid;

        public CpParamsBuilder setIdx(String idx) {
            this.idx = idx;
            return this;
        }

        public CpParamsBuilder setSuuid(String suuid) {
            this.suuid = suuid;
            return this;
        }

        public CpParams build() {
            CpParams cpParams = new CpParams();
            cpParams.idx = idx;
            cpParams.suuid = suuid;
            return cpParams;
        }
    }
}
