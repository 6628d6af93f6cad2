/*
 * Builds a clip's video list request. It adds a descending sort, the app version name and platform
 * from server-side configs, the clip id and page size given at construction, and a fixed show type
 * of 1, then calls the parent's combineParams.
 */
package com.cyvenor.tv.channel.data.params;

import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.base.network.BaseParameterWrapper;

public class VideoListParams extends BaseParameterWrapper {

    private final String VERSION = "version";
    private final String CLIP_ID = "clipId";
    private final String PAGE_SIZE = "pageSize";
    private final String TYPE = "type";
    private static final String SORT = "sort";
    private static final String VALUE_SORT = "desc";
    private final String SHOW_TYPE = "showType";

    private String mClipId;
    private String mPageSize;

    public VideoListParams(String clipId, String pageSize) {
        mClipId = clipId;
        // Page size is kept as a string and passed on exactly as given, with no numeric check.
        mPageSize = pageSize;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(SORT, VALUE_SORT);
        put(VERSION, ServerSideConfigs.getAppVerName());
        put(CLIP_ID, mClipId);
        put(PAGE_SIZE, mPageSize);
        // The type key carries the platform read from server-side configs rather than a constant.
        put(TYPE, ServerSideConfigs.getPlatform());
        put(SHOW_TYPE, "1");
        return super.combineParams();
    }
}
