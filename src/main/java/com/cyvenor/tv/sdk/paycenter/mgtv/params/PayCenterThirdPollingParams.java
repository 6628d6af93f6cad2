/*
 * Collects the two request keys "pcode" and "uuid" for a third-party polling call. A fluent
 * Builder writes them into the inherited mRequestParams map, and build() wraps that map in a
 * PayCenterThirdPollingParams. Setters can be chained in any order, and calling one twice keeps
 * the last value.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.params;

import java.util.HashMap;
import java.util.Map;

public class PayCenterThirdPollingParams extends PayCenterBaseParams {

    public PayCenterThirdPollingParams(Map<String, String> requestParams) {
        super(requestParams);
    }

    public static class Builder extends PayCenterBaseBuilder {

        public Builder() {
            super(null);
        }

        public Builder(HashMap<String, String> requestParams) {
            super(requestParams);
        }

        public Builder pCode(String pCode) {
            mRequestParams.put("pcode", pCode);
            return this;
        }

        public Builder uuid(String uuid) {
            mRequestParams.put("uuid", uuid);
            return this;
        }

        public PayCenterThirdPollingParams build() {
            return new PayCenterThirdPollingParams(mRequestParams);

        }
    }

}
