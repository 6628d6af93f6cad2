/*
 * Builds a paged Epg-base request. The Builder seeds page_num with "5", and the page, pageSize,
 * ticket and uuid setters fill the rest of the inherited map before build wraps it.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseEpgParams;

import java.util.Map;

/**
 * <pre>
 *     desc : 获取已使用券
 * </pre>
 */
public class GetUsedTicketsParams extends UserCenterBaseEpgParams {


    private GetUsedTicketsParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {
        public Builder() {
            // This is the default page size. pageSize writes this same key, so pageSize("10")
            // replaces "5" with "10", and skipping pageSize sends "5".
            mRequestParams.put("page_num", "5");
        }

        public GetUsedTicketsParams build() {
            return new GetUsedTicketsParams(mRequestParams);
        }

        /**
         * "page" and "page_num" are separate keys: page is written here, while page_num carries
         * the size set by pageSize.
         */
        public Builder page(String page) {
            mRequestParams.put("page", page);
            return this;
        }


        public Builder pageSize(String pageSize) {
            mRequestParams.put("page_num", pageSize);
            return this;
        }

        public Builder ticket(String ticket) {
            mRequestParams.put("ticket", ticket);
            return this;
        }

        public Builder uuid(String uuid) {
            mRequestParams.put("uuid", uuid);
            return this;
        }
    }
}
