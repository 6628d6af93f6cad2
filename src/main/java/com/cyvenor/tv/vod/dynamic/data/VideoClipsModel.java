/*
 * Holds the parameters of a video clip request: clip id, page size and pl id. All three are kept
 * as strings, so whoever needs the page size as a number must parse it.
 */
package com.cyvenor.tv.vod.dynamic.data;

public class VideoClipsModel {
    private String mClipId;
    private String mPageSize;
    private String mPlId;

    public String getClipId() {
        return mClipId;
    }

    public String getPageSize() {
        return mPageSize;
    }

    public String getPlId() {
        return mPlId;
    }

    public void setClipId(String clipId) {
        mClipId = clipId;
    }

    public void setPageSize(String pageSize) {
        mPageSize = pageSize;
    }

    public void setPlId(String plId) {
        mPlId = plId;
    }
}
