/*
 * A setting row holding one category of a video, such as its episodes, together with the whole
 * video model for the view that draws it. The data type records which category the row holds, and
 * SettingViewAdapter compares it with the playing data type to choose the focused row. Row count
 * starts at 1 and the recommend flag at false, and only the setters change them.
 */
package com.cyvenor.tv.vod.player.setting.data;

import androidx.annotation.NonNull;

import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoCategoryModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;

public class EpisodeSettingItem extends SettingItem {

    private VideoInfoCategoryModel mVideoInfoCategoryModel;
    private VideoInfoModel mVideoInfoModel;
    private int mDataType;
    private int mRowNum = 1;
    private boolean mShowRecommend = false;

    public EpisodeSettingItem(@NonNull VideoInfoCategoryModel videoInfoCategoryModel, int viewType, int selectedChild , @NonNull VideoInfoModel videoInfoModel, int dataType) {
        // The title is read from the category once, so later title changes on the category do not
        // reach this row's name.
        super(videoInfoCategoryModel.getTitle(), viewType, selectedChild);
        mVideoInfoCategoryModel = videoInfoCategoryModel;
        mVideoInfoModel = videoInfoModel;
        mDataType = dataType;
    }

    public int getDataType() {
        return mDataType;
    }

    public int getRowNum() {
        return mRowNum;
    }

    public VideoInfoCategoryModel getVideoInfoCategoryModel() {
        return mVideoInfoCategoryModel;
    }

    public VideoInfoModel getVideoInfoModel() {
        return mVideoInfoModel;
    }

    public boolean isShowRecommend() {
        return mShowRecommend;
    }

    public void setRowNum(int rowNum) {
        this.mRowNum = rowNum;
    }

    public void setShowRecommend(boolean showRecommend) {
        this.mShowRecommend = showRecommend;
    }
}
