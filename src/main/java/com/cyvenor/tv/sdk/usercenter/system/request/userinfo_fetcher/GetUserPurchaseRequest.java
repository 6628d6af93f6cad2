/*
 * Posts to client/user_order_list under aaa_api_addr and reads a status/data/msg reply into
 * UserOrderListBean. A status of 200 with non-empty data is parsed and tagged with that status.
 * Anything else becomes an error bean coded with the status and carrying msg.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserOrderListBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import app.util2.StringUtils;

import log.Logger;

/**
 * 历史订单列表
 */
public class GetUserPurchaseRequest extends UserCenterBaseRequest<UserOrderListBean> {

    public GetUserPurchaseRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "client/user_order_list";
    }

    @Override
    public String getApiType() {
        return "aaa_api_addr";
    }

    @Override
    public void run() {
        // Sends by an explicit POST in place of the inherited run.
        execute(NetworkRequest.HttpMethod.POST, false);
    }

    @Override
    public UserOrderListBean parseData(String response) {

        String code = getResultCode(response, "status");
        Logger.debug("UserCenterBaseRequest", "GetUserPurchaseRequest code=" + code + "_--_response=" + response);

        // Unlike the err-based requests on the same API type, success here is the string 200 in
        // status. For example, status 403 skips parsing and reaches getErrorBean with 403.
        if ("200".equals(code)) {
            String data = getResultCode(response, "data");
            if (!StringUtils.isEmpty(data)) {
                UserOrderListBean result = JSON.parseObject(data, UserOrderListBean.class);
                result.setMgtvUserCenterErrorCode(code);
                return result;
            }
        }
        return getErrorBean(new UserOrderListBean(), code,
                getResultCode(response, "msg"));
    }
}
