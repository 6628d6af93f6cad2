/*
 * Builds a paged 3A-base request. The Builder's constructor fills in the time, fixed os and
 * os_type values, the device MAC and a default item_shownum, and setters then add ip, page, size,
 * ticket and uuid before build wraps the map.
 */
package com.cyvenor.tv.sdk.usercenter.system.params.userinfo_fetcher;

import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBase3AParams;
import com.cyvenor.tv.sdk.usercenter.system.params.UserCenterBaseBuilder;

import java.util.Map;

import app.util2.DateUtils;
import app.util2.DeviceInfo;

/**
 * <pre>
 *     desc : 获取已订购、未订购产品列表
 * </pre>
 */
public class GetUserPurchaseParams extends UserCenterBase3AParams {


    private GetUserPurchaseParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends UserCenterBaseBuilder {

        public Builder() {
            // DateUtils.now() is stored as-is, unlike UseUniCardsParams, which divides it by 1000.
            // It is captured when the builder is created.
            mRequestParams.put("t", "" + DateUtils.now());
            mRequestParams.put("os", "tvos");
            mRequestParams.put("os_type", "android");
            // The MAC is read once, in the constructor, through DeviceInfo.getMacAddress.
            mRequestParams.put("mac", DeviceInfo.getMacAddress());
            // The default item count is "5". pageSize overwrites this key, so pageSize("20") sends
            // "20".
            mRequestParams.put("item_shownum", "5");
        }

        public GetUserPurchaseParams build() {
            return new GetUserPurchaseParams(mRequestParams);
        }

        public Builder ip(String ip) {
            mRequestParams.put("ip", ip);
            return this;
        }

        /**
         * Here page_num holds the page number, while GetUsedTicketsParams uses page_num for the
         * size, so each builder's key meaning is specific to its endpoint.
         */
        public Builder page(String page) {
            mRequestParams.put("page_num", page);
            return this;
        }

        public Builder pageSize(String pageSize) {
            mRequestParams.put("item_shownum", pageSize);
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
