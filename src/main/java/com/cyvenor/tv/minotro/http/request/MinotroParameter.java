/*
 * Collects the channel, tag, page and filter values through chained setters, each returning this.
 * combineParams adds only the values that were set on top of the base wrapper's parameters.
 */
package com.cyvenor.tv.minotro.http.request;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.lib.network.wapper.MgtvParameterWrapper;

import app.util2.StringUtils;

/**
 * Parameters of the category and ranking requests. Only the values that were set are sent.
 */
public class MinotroParameter extends MgtvParameterWrapper {
    private static final String CHANNEL_ID = "channelId";
    private static final String TAG_ID = "tagId";
    private static final String PAGE_INDEX = "pageIndex";
    private static final String FILTER = "filter";

    private String channelId;
    private String tagId;
    private int pageIndex;
    private String filter;

    public MinotroParameter setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public MinotroParameter setTagId(String tagId) {
        this.tagId = tagId;
        return this;
    }

    public MinotroParameter setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public MinotroParameter setFilter(String filter) {
        this.filter = filter;
        return this;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        // The base parameters are put first; the keys below are added after them.
        super.combineParams();
        if (!StringUtils.isEmpty(channelId)) {
            put(CHANNEL_ID, channelId);
        }
        if (!StringUtils.isEmpty(tagId)) {
            put(TAG_ID, tagId);
        }
        // The default 0 means unset, so a request built without setPageIndex carries no page
        // index; the tag request sends its channel, tag and page, and the filter request its
        // channel and filter.
        if (pageIndex > 0) {
            put(PAGE_INDEX, pageIndex);
        }
        if (!StringUtils.isEmpty(filter)) {
            put(FILTER, filter);
        }
        return this;
    }
}
