/*
 * Describes the VOD configuration request, giving an endpoint path and API type key. Like
 * SysConfigRequest, it overrides parsing to map the response onto BaseOdinReqBean.
 */
package com.cyvenor.tv.netconfig.request;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.netconfig.bean.BaseOdinReqBean;

public class VodConfigRequest extends MgtvRequestWrapper<BaseOdinReqBean> {

    public VodConfigRequest(ResponseCallback responseCallback,
            BaseParameterWrapper parameterWrapper) {
        super(responseCallback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "vod/config";
    }

    @Override
    public String getApiType() {
        // Differs from the key SysConfigRequest uses, even though both parse into the same bean.
        return "odin_vod_com_api_addr";
    }

    @Override
    public BaseOdinReqBean parseData(String data) {
        return JSON.parseObject(data, BaseOdinReqBean.class);
    }
}
