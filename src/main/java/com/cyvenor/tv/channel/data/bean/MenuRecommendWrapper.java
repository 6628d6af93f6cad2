/*
 * Wraps one RecommendContentDatas entry for a menu item and adds a channel id plus two caller-kept
 * flags, checked and can-show, both false until set. The id, image and jump getters read through
 * to the wrapped data and return null while none is set.
 */
package com.cyvenor.tv.channel.data.bean;

import app.util2.StringUtils;

import com.cyvenor.tv.netconfig.bean.RecommendContentDatas;

/**
 * 菜单项推荐
 */
public class MenuRecommendWrapper {
    private RecommendContentDatas mRecommendData;

    private boolean mIsChecked;
    private boolean mCanShow;
    private String mChannelId;

    public String getChannelId() {
        return mChannelId;
    }

    public String getId() {
        if (mRecommendData == null) {
            return null;
        }
        return mRecommendData.getDataId();
    }

    public String getImageUrl() {
        if (mRecommendData == null) {
            return null;
        }
        // Prefers imgurl1. With imgurl1 "a.png" the result is "a.png"; with imgurl1 empty the
        // result is imgurl2, even if that is empty too.
        return StringUtils.isStringEmpty(mRecommendData.getImgurl1()) ? mRecommendData
                .getImgurl2() : mRecommendData.getImgurl1();
    }

    public String getJumpUrl() {
        if (mRecommendData == null) {
            return null;
        }
        return mRecommendData.getUri();
    }

    public RecommendContentDatas getRecommendData() {
        return mRecommendData;
    }

    public boolean isCanShow() {
        return mCanShow;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setCanShow(boolean canShow) {
        this.mCanShow = canShow;
    }

    public void setChannelId(String channelId) {
        this.mChannelId = channelId;
    }

    public void setChecked(boolean isChecked) {
        this.mIsChecked = isChecked;
    }

    public void setRecommendData(RecommendContentDatas recommendData) {
        this.mRecommendData = recommendData;
    }
}
