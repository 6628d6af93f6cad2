/*
 * Builds VipDynamicEntryBean from a status/data/msg reply of client/dynamic_entry under the
 * aaa_vip_api_addr type, sending through the inherited run because there is no run override here.
 * Status 200 with a non-empty data object is parsed and tagged; any other outcome goes to
 * getErrorBean with status and msg.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.VipDynamicEntryBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import app.util2.StringUtils;

public class GetVipDynamicEntryRequest extends UserCenterBaseRequest<VipDynamicEntryBean> {

    public GetVipDynamicEntryRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "client/dynamic_entry";
    }

    @Override
    public String getApiType() {
        return "aaa_vip_api_addr";
    }

    @Override
    public VipDynamicEntryBean parseData(String response) {
        String code = getResultCode(response, "status");
        if ("200".equals(code)) {
            String data = getResultCode(response, "data");
            if (!StringUtils.isEmpty(data)) {
                VipDynamicEntryBean result = JSON.parseObject(data, VipDynamicEntryBean.class);
                result.setMgtvUserCenterErrorCode(code);
                return result;
            }
        }
        // A reply of status 200 with empty data also lands here, so the error bean carries code
        // 200.
        return getErrorBean(new VipDynamicEntryBean(), code,
                getResultCode(response, "msg"));
    }
}
