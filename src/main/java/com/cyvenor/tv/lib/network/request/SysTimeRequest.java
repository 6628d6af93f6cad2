/*
 * Requests the server system time. The address is resolved from path info under in_ott_api_addr
 * and this API name, and the envelope's data is parsed into a SystemTimeModel, decoded only when
 * the path info requires it.
 */
package com.cyvenor.tv.lib.network.request;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.model.SystemTimeModel;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

/**
 * 获取系统时间接口
 */
public class SysTimeRequest extends MgtvRequestWrapper<SystemTimeModel> {
    public SysTimeRequest(ResponseCallback responseCallback, BaseParameterWrapper parameterWrapper) {
        super(responseCallback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "inott/start/getSysTime";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }
}
