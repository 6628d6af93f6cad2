/*
 * Binds the rider/channel-filter API of the minotro API type to a MinotroConfigBean result. The
 * presenter builds it with a channel id and passes the configuration on as the page's filter menu
 * data.
 */
package com.cyvenor.tv.minotro.http.request;

import com.cyvenor.tv.adapter.config.api.ApiTypeConstants;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.minotro.http.bean.MinotroConfigBean;

/**
 * Filter configuration of a channel: its categories and their options.
 */
public class FilterConfigRequest extends MgtvRequestWrapper<MinotroConfigBean> {

    public FilterConfigRequest(ResponseCallback callback, MinotroParameter parameter) {
        super(callback, parameter);
    }

    @Override
    public String getApiName() {
        return "rider/channel-filter";
    }

    @Override
    public String getApiType() {
        return ApiTypeConstants.API_TYPE_MINOTRO;
    }
}
