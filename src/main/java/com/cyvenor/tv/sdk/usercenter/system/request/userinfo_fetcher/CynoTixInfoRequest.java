package com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.CynoTixInfoBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import app.util2.StringUtils;

import log.Logger;

public class CynoTixInfoRequest extends UserCenterBaseRequest<CynoTixInfoBean> {

    public CynoTixInfoRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "tvos_can_open";
    }

    @Override
    public String getApiType() {
        return "aaa_api_addr";
    }

    @Override
    public void run() {
        // Posted to aaa_api_addr with false as the second argument, the same as
        // CynoTixBindRequest.
        execute(NetworkRequest.HttpMethod.POST, false);
    }
    

    @Override
    public CynoTixInfoBean parseData(String response) {

        String code = getResultCode(response, "err");
        // The log tag names the bean class rather than this request. Search logs for
        // "CynoTixInfoBean" to find these entries.
        Logger.debug("UserCenterBaseRequest", "CynoTixInfoBean code=" + code + "_--_response=" + response);
        // err = 0 表示成功，数据在 msg 字段中
        if ("0".equals(code)) {
            String data = getResultCode(response, "msg");
            if (!StringUtils.isEmpty(data)) {
                CynoTixInfoBean result = JSON.parseObject(data, CynoTixInfoBean.class);
                result.setMgtvUserCenterErrorCode(code);
                return result;
            }
        }
        // On failure the code is taken from status rather than err, and msg is reused as the error
        // message. A failed err and the stored code may disagree.
        return getErrorBean(new CynoTixInfoBean(), getResultCode(response, "status"),
                getResultCode(response, "msg"));
    }
}
