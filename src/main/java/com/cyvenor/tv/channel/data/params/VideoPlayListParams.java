/*
 * Builds a playlist request from the playlist id given at construction. It adds a descending sort,
 * the app version name and the platform from server-side configs before deferring to the parent's
 * combineParams.
 */
package com.cyvenor.tv.channel.data.params;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class VideoPlayListParams extends BaseParameterWrapper {


    private final String VERSION = "version";
    private final String PL_ID = "plId";
    private final String TYPE = "type";
    private String mPlId;
    private static final String SORT = "sort";
    private static final String VALUE_SORT = "desc";

    public VideoPlayListParams(String PlId) {
        mPlId = PlId;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(SORT, VALUE_SORT);
        put(VERSION, ServerSideConfigs.getAppVerName());
        // No null check is made, so a null id passed to the constructor goes straight to put.
        put(PL_ID, mPlId);
        put(TYPE, ServerSideConfigs.getPlatform());
        return super.combineParams();
    }
}
