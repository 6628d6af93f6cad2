/*
 * Models a jump to a live stream from three ids set through setValue. onGetParams picks one of two
 * shapes. With a non-empty activity id, that id becomes the params id and the channel id becomes
 * the camera id; otherwise the channel id becomes the id. The category id is passed on in both
 * cases.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.urimodel;

import androidx.annotation.NonNull;

import com.cyvenor.tv.sdk.burrow.tvapp.params.LiveJumpParams;

import app.util2.StringUtils;

public class LiveUriModel extends BaseUriModel<LiveJumpParams> {
    public static final String KEY_ACTIVITY_ID = "activityId";
    public static final String KEY_CHANNEL_ID = "channelId";
    public static final String KEY_CATEGORY_ID = "categoryId";

    private String activityId;
    private String channelId;
    private String categoryId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String value) {
        setValue(KEY_ACTIVITY_ID, value);
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String value) {
        setValue(KEY_CHANNEL_ID, value);
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String value) {
        setValue(KEY_CATEGORY_ID, value);
    }

    @Override
    public void setValue(String key, String value) {
        if (KEY_ACTIVITY_ID.equals(key)) {
            activityId = value;
        } else if (KEY_CHANNEL_ID.equals(key)) {
            channelId = value;
        } else if (KEY_CATEGORY_ID.equals(key)) {
            categoryId = value;
        }
        super.setValue(key, value);
    }

    @NonNull
    @Override
    LiveJumpParams onGetParams() {
        // For example, activityId "a1" and channelId "c9" give id "a1", camera "c9" and activity
        // live true. With activityId empty, the same model gives id "c9" and activity live false,
        // and no camera id is set.
        LiveJumpParams params = new LiveJumpParams();
        // an activity id makes this an activity live, with the channel as its camera
        if (!StringUtils.isEmpty(activityId)) {
            params.setId(activityId);
            params.setCameraId(channelId);
            params.setActivityLive(true);
        } else {
            params.setId(channelId);
            params.setActivityLive(false);
        }
        params.setCategoryId(categoryId);
        return params;
    }
}
