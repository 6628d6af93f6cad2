/*
 * Request parameters for the carousel channel list: combineParams puts media_asset_id from
 * ServerSideConfigs, read on each call rather than at construction, then defers to the parent.
 */
package com.cyvenor.tv.live.http.parameter;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

public class CategoryChannelListParameter extends MgtvParameterWrapper {
    private final String ASSET_ID = "media_asset_id";

    public CategoryChannelListParameter() {
        super();
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(ASSET_ID, ServerSideConfigs.getCarouselMediaId());
        return super.combineParams();
    }
}
