/*
 * Describes the screen-saver request by giving the base class an endpoint path and an API type
 * key. The response maps onto RecommendModel, whose items are RecommendContentDatas, and uses the
 * base class's parsing.
 */
package com.cyvenor.tv.netconfig.request;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.netconfig.bean.RecommendModel;

public class GetScreenSaverRequest extends MgtvRequestWrapper<RecommendModel> {

    public GetScreenSaverRequest(ResponseCallback responseCallback,
            BaseParameterWrapper parameterWrapper) {
        super(responseCallback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "inott/cooperate/extend/screenSaver";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }

}
