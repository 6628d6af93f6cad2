/*
 * Posts to client/voucher/myVoucher under aaa_api_addr and turns a status/data/msg reply into
 * UserVoucherListBean. Status 200 with non-empty data is parsed and tagged with 200; otherwise an
 * error bean is built from status and msg.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserVoucherListBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import app.util2.StringUtils;

/**
 * 获取用户优惠券
 */
public class GetUserVoucherRequest extends UserCenterBaseRequest<UserVoucherListBean> {
    public GetUserVoucherRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "client/voucher/myVoucher";
    }

    @Override
    public String getApiType() {
        return "aaa_api_addr";
    }

    @Override
    public void run() {
        // Sends by POST in place of the inherited run.
        execute(NetworkRequest.HttpMethod.POST, false);
    }

    @Override
    public UserVoucherListBean parseData(String response) {
        String code = getResultCode(response, "status");

        if("200".equals(code)){
            String data = getResultCode(response, "data");
            if(!StringUtils.isEmpty(data)){
                UserVoucherListBean result = JSON.parseObject(data, UserVoucherListBean.class);
                result.setMgtvUserCenterErrorCode(code);
                return result;
            }
        }
        // The status field is read again rather than reusing code. The value is the same, so
        // status 500, for example, gives an error bean coded 500.
        return getErrorBean(new UserVoucherListBean(), getResultCode(response, "status"),
                getResultCode(response, "msg"));
    }
}
