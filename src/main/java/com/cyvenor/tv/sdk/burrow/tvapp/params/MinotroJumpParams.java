/*
 * Holds the channel id, tag id and filter data strings for a page jump, each set and read as given
 * with no checks, so any value never set stays null.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.params;

import app.jump4.PageJumpParams;

public class MinotroJumpParams extends PageJumpParams {
    private String channelId;
    private String tagId;
    private String filterData;

    public String getChannelId() {
        return channelId;
    }

    public String getFilterData() {
        return filterData;
    }

    public String getTagId() {
        return tagId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setFilterData(String filterData) {
        this.filterData = filterData;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
