/*
 * Sends a POST to open_tvos_server under aaa_api_addr and reads the reply as an err/msg envelope.
 * An err of 0 with a non-empty msg is parsed into CynoTixBindBean; any other reply becomes an
 * error bean built from status and msg.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.CynoTixBindBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import app.util2.StringUtils;

import log.Logger;

/**
 *  机卡绑定
 */
public class CynoTixBindRequest extends UserCenterBaseRequest<CynoTixBindBean> {

    public CynoTixBindRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "open_tvos_server";
    }

    @Override
    public String getApiType() {
        return "aaa_api_addr";
    }

    @Override
    public void run() {
        execute(NetworkRequest.HttpMethod.POST, false);
    }

    @Override
    public CynoTixBindBean parseData(String response) {
        String code = getResultCode(response, "err");
        Logger.debug("UserCenterBaseRequest", "CynoTixBindRequest code=" + code + "_--_response=" + response);

        if ("0".equals(code)) {
            // On success, msg carries the payload object itself rather than a message text.
            String data = getResultCode(response, "msg");
            if (!StringUtils.isEmpty(data)) {
                CynoTixBindBean result = JSON.parseObject(data, CynoTixBindBean.class);
                result.setMgtvUserCenterErrorCode(code);
                return result;
            }
        }
        // The error code is read from status, not err. For example, err 1 with status 500 gives an
        // error bean coded 500, and the same msg field now serves as its message.
        return getErrorBean(new CynoTixBindBean(), getResultCode(response, "status"),
                getResultCode(response, "msg"));
    }
}
