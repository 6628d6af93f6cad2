/*
 * Parses an errno/data/msg reply from the assets overview API into UserAssetsBean and sends
 * through the inherited run. An errno of 0 with non-empty data gives a parsed bean. Otherwise a
 * fresh bean receives the reply's ret field before getErrorBean adds errno and msg.
 */
package com.cyvenor.tv.sdk.usercenter.system.request.userinfo_fetcher;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.usercenter.system.bean.userinfo_fetcher.UserAssetsBean;
import com.cyvenor.tv.sdk.usercenter.system.request.UserCenterBaseRequest;

import app.util2.StringUtils;

public class GetUserAssetsRequest extends UserCenterBaseRequest<UserAssetsBean> {

    public static final String CODE_2003 = "2003";

    /**
     * The key of the field copied into the error bean, read separately from the errno code.
     */
    private static final String KEY_RET = "ret";

    public GetUserAssetsRequest(ResponseCallback callback, BaseParameterWrapper wrapper) {
        super(callback, wrapper);
    }

    @Override
    public String getApiName() {
        return "api/v1/act/assets/overview";
    }

    @Override
    public String getApiType() {
        return "aaa_vipact_api_addr";
    }

    @Override
    public UserAssetsBean parseData(String response) {
        String code = getResultCode(response, "errno");
        if ("0".equals(code)) {
            String data = getResultCode(response, "data");
            if (!StringUtils.isEmpty(data)) {
                UserAssetsBean result = JSON.parseObject(data, UserAssetsBean.class);
                result.setMgtvUserCenterErrorCode(code);
                return result;
            }
        }
        UserAssetsBean err = new UserAssetsBean();
        // On failure, ret is kept alongside errno. For example, errno 7 with ret 9 gives an error
        // bean coded 7 whose ret is 9.
        err.setRet(getResultCode(response, KEY_RET));
        return getErrorBean(err, code,
                getResultCode(response, "msg"));
    }
}
