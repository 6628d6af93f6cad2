/*
 * Describes the start-auth call: MgtvRequestWrapper resolves its address under the in_ott_api_addr
 * type and this API name, then parses the response envelope's data into an AuthModel, encrypting
 * only when that path info asks for it.
 */
package com.cyvenor.tv.lib.network.request;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.model.AuthModel;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

/**
 * 授权请求接口
 */
public class AuthRequest extends MgtvRequestWrapper<AuthModel> {
    public AuthRequest(ResponseCallback responseCallback, BaseParameterWrapper parameterWrapper) {
        super(responseCallback, parameterWrapper);
    }

    @Override
    public String getApiName() {
        return "inott/start/startAuth";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }
}
