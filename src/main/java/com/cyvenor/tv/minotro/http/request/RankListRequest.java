/*
 * Binds the rider/rank-list API of the minotro API type to a list of RankDataBean. Each bean is a
 * ranking list with its videos, and both the callback and the parameter go to the wrapper base
 * class.
 */
package com.cyvenor.tv.minotro.http.request;

import com.cyvenor.tv.adapter.config.api.ApiTypeConstants;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.minotro.http.bean.RankDataBean;

import java.util.List;

/**
 * The ranking lists, each with its videos.
 */
public class RankListRequest extends MgtvRequestWrapper<List<RankDataBean>> {

    public RankListRequest(ResponseCallback callback, MinotroParameter parameter) {
        super(callback, parameter);
    }

    @Override
    public String getApiName() {
        return "rider/rank-list";
    }

    @Override
    public String getApiType() {
        return ApiTypeConstants.API_TYPE_MINOTRO;
    }
}
