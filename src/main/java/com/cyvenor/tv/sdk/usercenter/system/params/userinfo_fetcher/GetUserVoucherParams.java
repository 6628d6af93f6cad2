/*
 * Collects page, page_num and type into the inherited map and wraps it on the Vip base class.
 * Unlike GetUsedTicketsParams, no page_num default is set, so that key is sent only if pageNum is
 * called.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseVipParams;

import java.util.Map;

/**
 * <pre>
 *     desc : 点点券信息接口
 * </pre>
 */
public class GetUserVoucherParams extends UserCenterBaseVipParams {


    private GetUserVoucherParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {

        public GetUserVoucherParams build() {
            return new GetUserVoucherParams(mRequestParams);
        }

        /**
         * page and page_num are separate keys, and each is present only when its own setter has
         * run.
         */
        public Builder page(String page) {
            mRequestParams.put("page", page);
            return this;
        }

        public Builder pageNum(String pageNum) {
            mRequestParams.put("page_num", pageNum);
            return this;
        }

        /**
         * The type value is stored as given, and no allowed values are checked here.
         */
        public Builder type(String type) {
            mRequestParams.put("type", type);
            return this;
        }
    }
}
