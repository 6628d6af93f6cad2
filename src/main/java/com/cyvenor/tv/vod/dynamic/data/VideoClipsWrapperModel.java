/*
 * Pairs a type code with a list of short-video content items, so one holder can carry content of
 * differing kinds.
 */
package com.cyvenor.tv.vod.dynamic.data;

import com.cyvenor.tv.vod.dynamic.data.videocontent.IShortVideoContent;

import java.util.List;

public class VideoClipsWrapperModel {
    private int mType;
    private List<IShortVideoContent> mModelList;

    public List<IShortVideoContent> getModelList() {
        return mModelList;
    }

    public int getType() {
        return mType;
    }

    public void setModelList(List<IShortVideoContent> modelList) {
        mModelList = modelList;
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("VideoClipsWrapperModel{");
        sb.append("mType=").append(mType);
        // append(Object) prints null for a missing list; otherwise the list's own toString prints
        // each item.
        sb.append(", mModelList=").append(mModelList);
        sb.append('}');
        return sb.toString();
    }
}
