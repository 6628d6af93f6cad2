/*
 * A request whose only data of its own is its API name and API type. With run and parseData
 * inherited, the base class performs the call and builds UseUniCardsBean from the reply.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.user_os;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UseUniCardsBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

/**
 * 使用次数卡
 */
public class UseUniCardsRequest extends UserCenterBaseRequest<UseUniCardsBean> {

    public UseUniCardsRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "inott/aaa/uniUseCoupon";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }
}
