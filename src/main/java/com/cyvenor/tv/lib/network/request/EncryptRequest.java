/*
 * Requests encryption session data as an EncryptInfoModel. Because isDefaultEncrypt returns true,
 * parameters are encoded and the response is decoded even when the path info does not ask for
 * encryption, and even when errno is not "0".
 */
package com.cyvenor.tv.lib.network.request;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.base.network.security.model.EncryptInfoModel;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

/**
 * 获取加密对话接口
 */
public class EncryptRequest extends MgtvRequestWrapper<EncryptInfoModel> {

    public EncryptRequest(ResponseCallback responseCallback, BaseParameterWrapper parameterWrapper) {
        super(responseCallback, parameterWrapper);
    }

    @Override
    public boolean isDefaultEncrypt() {
        return true;
    }

    @Override
    public String getApiName() {
        return "inott/start/encryptTalk";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }
}
