/*
 * Carries what a short video page jump needs: clip id, part id, pl id, vid and a topic title, all
 * as strings. Each has a plain getter and setter with no checks or defaults, so unset values stay
 * null.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.params;

import app.jump4.PageJumpParams;

public class ShortVideoJumpParams extends PageJumpParams {
    private String mClipId;
    private String mPartId;
    private String mPlId;
    private String mVid;
    private String mTopicTitle;

    public String getClipId() {
        return mClipId;
    }

    public String getPartId() {
        return mPartId;
    }

    public String getPlId() {
        return mPlId;
    }

    public String getTopicTitle() {
        return mTopicTitle;
    }

    public String getVid() {
        return mVid;
    }

    public void setClipId(String clipId) {
        mClipId = clipId;
    }

    public void setPartId(String partId) {
        mPartId = partId;
    }

    public void setPlId(String plId) {
        mPlId = plId;
    }

    public void setTopicTitle(String topicTitle) {
        this.mTopicTitle = topicTitle;
    }

    public void setVid(String vid) {
        mVid = vid;
    }
}
