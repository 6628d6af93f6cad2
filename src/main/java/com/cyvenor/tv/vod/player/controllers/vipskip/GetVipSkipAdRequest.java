/*
 * Wraps a network request whose JSON response fastjson parses into a BaseVipReqBean, supplying the
 * API type key and endpoint name through overrides of the MgtvRequestWrapper base.
 */
package com.cyvenor.tv.vod.player.controllers.vipskip;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

public class GetVipSkipAdRequest extends MgtvRequestWrapper<BaseVipReqBean> {

    public GetVipSkipAdRequest(ResponseCallback callback, BaseParameterWrapper baseParamterWrapper) {
        super(callback, baseParamterWrapper);
    }

    @Override
    public BaseVipReqBean parseData(String json) {
        // Maps the whole response string onto the bean's fields.
        return JSON.parseObject(json, BaseVipReqBean.class);
    }

    @Override
    public String getApiType() {
        return "aaa_vip_api_addr";
    }

    @Override
    public String getApiName() {
        // Endpoint path, without a leading slash.
        return "client/dynamic_entry";
    }
}
