/*
 * Fetches configuration as a raw String, and isDefaultEncrypt forces parameter encoding and
 * response decoding. Addresses come from the local HttpConstants.BASE_URL list rather than from
 * path info, which MgtvRequestWrapper.initial never looks up in local config for this API name.
 */
package com.cyvenor.tv.lib.network.request;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.HttpConstants;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取配置信息接口，请求地址采用本地配置
 */
public class ConfigRequest extends MgtvRequestWrapper<String> {

    public ConfigRequest(ResponseCallback responseCallback, BaseParameterWrapper parameterWrapper) {
        super(responseCallback, parameterWrapper);
    }

    @Override
    public boolean isDefaultEncrypt() {
        return true;
    }

    @Override
    public String getApiName() {
        return "inott/start/getConfig";
    }

    @Override
    public String getApiType() {
        return "in_ott_api_addr";
    }

    @Override
    public String getRequestPath() {
        return HttpConstants.BASE_URL[0] + getApiName();//直接采用本地的配置
    }

    @Override
    public List<String> getRetryPaths() {
        // Retry addresses are every BASE_URL entry after the first. For example, three entries
        // give the primary at index 0 and retries at indexes 1 and 2, while a single entry gives
        // an empty list.
        List<String> urls = new ArrayList<>();
        for(int i = 1;i<HttpConstants.BASE_URL.length;i++) {
            urls.add(HttpConstants.BASE_URL[i] + getApiName());
        }
        return urls;
    }
}
