/*
 * Carries a string map from a P2P broadcast and copies every entry into the report parameters
 * before adding the common ones from the superclass. A null map contributes no entries.
 */
package com.cyvenor.tv.sdk.reporter.coreplay;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;

import java.util.Map;

public class P2pReportParams extends CommonReportParams {

    public static final String P2P_SERVER_DISABLE_CODE = "500";
    public static final String P2P_API_ERROR_CODE = "502";
    public static final String P2P_PARSE_EXCEPTION_CODE = "503";

    private Map<String, String> params;

    public P2pReportParams(Map<String, String> p2pParams) {
        this.params = p2pParams;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        if (params != null) {
            for (String key : params.keySet()) {
                // Keys are copied as they are, so any key in the map becomes a request parameter.
                put(key, params.get(key));
            }
        }
        return super.combineParams();
    }
}
