/*
 * Carries what a live page jump needs: camera id, id, category id, a title and subtitle, and a
 * flag marking activity live. Each field has a plain getter and setter with no checks, so unset
 * strings stay null and the flag stays false. The boolean pair is named isActivityLive and
 * setActivityLive.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.params;

import app.jump4.PageJumpParams;

/**
 * 直播跳参
 */
public class LiveJumpParams extends PageJumpParams {
    private String mCameraId;
    private String mId;
    private boolean mIsActivityLive;
    private String mCategoryId;
    private String mJumpSubTitle;
    private String mJumpTitle;

    public String getCameraId() {
        return mCameraId;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getId() {
        return mId;
    }

    public String getJumpSubTitle() {
        return mJumpSubTitle;
    }

    public String getJumpTitle() {
        return mJumpTitle;
    }

    public boolean isActivityLive() {
        return mIsActivityLive;
    }

    public void setActivityLive(boolean activityLive) {
        this.mIsActivityLive = activityLive;
    }

    public void setCameraId(String mCameraId) {
        this.mCameraId = mCameraId;
    }

    public void setCategoryId(String categoryId) {
        this.mCategoryId = categoryId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setJumpSubTitle(String jumpSubTitle) {
        this.mJumpSubTitle = jumpSubTitle;
    }

    public void setJumpTitle(String jumpTitle) {
        this.mJumpTitle = jumpTitle;
    }
}
