/*
 * Adds fixed bid "3.1.132" and act "dvon" on top of the common report fields, which
 * super.combineParams puts first.
 */
package com.cyvenor.tv.sdk.reporter.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class DeviceOnReportParams extends CommonReportParams {

    private static final String FIELD_BID = "bid";
    private static final String FIELD_ACT = "act";

    private static final String VALUE_BID = "3.1.132";
    private static final String VALUE_ACT = "dvon";

    @Override
    public BaseParameterWrapper combineParams() {
        super.combineParams();
        put(FIELD_BID, VALUE_BID);
        put(FIELD_ACT, VALUE_ACT);
        return this;
    }

}
