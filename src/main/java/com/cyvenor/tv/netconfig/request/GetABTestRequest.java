/*
 * Describes the AB-test request for the MgtvRequestWrapper base class by giving its endpoint path
 * and API type key. The response is typed as ABTestModel and uses the base class's parsing.
 */
package com.cyvenor.tv.netconfig.request;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.netconfig.bean.ABTestModel;

public class GetABTestRequest extends MgtvRequestWrapper<ABTestModel> {

    public GetABTestRequest(ResponseCallback responseCallback,
            BaseParameterWrapper parameterWrapper) {
        super(responseCallback, parameterWrapper);
    }


    @Override
    public String getApiName() {
        return "inott/start/getABTest";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }

}
