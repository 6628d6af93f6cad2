/*
 * Pairs an int type tag with a list of short-video entries. It is a plain mutable holder with no
 * checks: the list may be null, and it is kept and returned by the same reference that was passed
 * in.
 */
package com.cyvenor.tv.channel.data.bean;

import com.cyvenor.tv.channel.data.bean.videocontent.IShortVideoContent;

import java.util.List;

/**
 * 短视频类型数据包装类.<br/>
 */
public class VideoClipsWrapperModel {
    private int mType;
    private List<IShortVideoContent> mModelList;

    public List<IShortVideoContent> getModelList() {
        return mModelList;
    }

    public int getType() {
        return mType;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getModelList and
     * toString.
     */
    public void setModelList(List<IShortVideoContent> modelList) {
        this.mModelList = modelList;
    }

    public void setType(int type) {
        this.mType = type;
    }


    @Override
    public String toString() {
        return "VideoClipsWrapperModel{" +
                "mType=" + mType +
                ", mModelList=" + mModelList +
                '}';
    }
}
