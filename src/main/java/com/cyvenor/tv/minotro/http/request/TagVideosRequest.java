/*
 * Binds the rider/tag-videos API of the minotro API type to a MinotroDataBean page. The presenter
 * sends the channel, the tag id and a page index starting from 1.
 */
package com.cyvenor.tv.minotro.http.request;

import com.cyvenor.tv.adapter.config.api.ApiTypeConstants;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.minotro.http.bean.MinotroDataBean;

/**
 * One page of a tag's videos.
 */
public class TagVideosRequest extends MgtvRequestWrapper<MinotroDataBean> {

    public TagVideosRequest(ResponseCallback callback, MinotroParameter parameter) {
        super(callback, parameter);
    }

    @Override
    public String getApiName() {
        return "rider/tag-videos";
    }

    @Override
    public String getApiType() {
        return ApiTypeConstants.API_TYPE_MINOTRO;
    }
}
