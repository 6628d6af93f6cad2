/*
 * Gathers paging values into the inherited request map and wraps them in a params object built
 * directly on UserCenterBaseParams. The three key names live in constants, so every setter writes
 * the same spelling.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.user_os;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseParams;

import java.util.Map;

/**
 * desc: 查询用户各产品在融合活动的购买记录
 */
public class UserFusionPurchaseParams extends UserCenterBaseParams {

    /**
     * All values are passed as strings, and no numeric check happens here, so a value such as
     * "abc" is stored unchanged.
     */
    private static final String KEY_NEXT_INDEX = "next_index";

    private static final String KEY_PAGE_INDEX = "page_index";

    private static final String KEY_PAGE_SIZE = "page_size";

    private UserFusionPurchaseParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {
        public UserFusionPurchaseParams build() {
            return new UserFusionPurchaseParams(mRequestParams);
        }

        /**
         * The three paging keys are independent, and setting one never clears another, so a
         * request can carry both next_index and page_index if both setters are called.
         */
        public Builder nextIndex(String nextIndex) {
            mRequestParams.put(KEY_NEXT_INDEX, nextIndex);
            return this;
        }

        public Builder pageIndex(String pageIndex) {
            mRequestParams.put(KEY_PAGE_INDEX, pageIndex);
            return this;
        }

        public Builder pageSize(String pageSize) {
            mRequestParams.put(KEY_PAGE_SIZE, pageSize);
            return this;
        }
    }
}
