/*
 * Binds the rider/filter-videos API of the minotro API type to a MinotroDataBean result. The
 * presenter sends the channel id and the comma-joined option tag ids as the filter.
 */
package com.cyvenor.tv.minotro.http.request;

import com.cyvenor.tv.adapter.config.api.ApiTypeConstants;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.minotro.http.bean.MinotroDataBean;

/**
 * The videos of a channel that match a set of filter options.
 */
public class FilterVideosRequest extends MgtvRequestWrapper<MinotroDataBean> {

    public FilterVideosRequest(ResponseCallback callback, MinotroParameter parameter) {
        super(callback, parameter);
    }

    @Override
    public String getApiName() {
        return "rider/filter-videos";
    }

    @Override
    public String getApiType() {
        return ApiTypeConstants.API_TYPE_MINOTRO;
    }
}
