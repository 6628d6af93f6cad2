/*
 * One collection entry in a page list, adapted to the shared item interface. Name and title both
 * return clipName, the description returns updateInfo, and the image falls back from one URL to
 * another. Index, play index, data type and player order are set by the owning list model each
 * time it builds its item list. Interface values with no backing field return fixed values.
 */
package com.cyvenor.tv.vod.data.model.EPG;

public class VideoCollItemModel implements IVodEpgBaseItem {
    private int mDataType;
    private int mPlayerOrder;
    /**
     * Both indexes read -1 until a list model stamps them; mDataType and mPlayerOrder read 0 until
     * then.
     */
    private int mIndex = -1;
    private int mPlayIndex = -1;
    private String clipId;
    private String clipName;
    private String imgurl2;
    private String imgurl3;
    private String updateInfo;

    public String getClipId() {
        return clipId;
    }

    public String getClipName() {
        return clipName;
    }

    @Override
    public int getDataType() {
        return mDataType;
    }

    @Override
    public String getDesc() {
        return updateInfo;
    }

    @Override
    public String getImage() {
        // Only null triggers the fallback: an empty imgurl2 is still returned, and if both URLs
        // are null the result is null.
        return imgurl2 == null ? imgurl3 : imgurl2;
    }

    public String getImgurl2() {
        return imgurl2;
    }

    public String getImgurl3() {
        return imgurl3;
    }

    @Override
    public int getIndex() {
        return mIndex;
    }

    @Override
    public String getName() {
        return clipName;
    }

    @Override
    public String getPlId() {
        // Always "-1" here, as is getVideoId; neither has a backing field.
        return "-1";
    }

    @Override
    public int getPlayIndex() {
        return mPlayIndex;
    }

    @Override
    public int getPlayerOrder() {
        return mPlayerOrder;
    }

    @Override
    public String getTitle() {
        return clipName;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    @Override
    public String getVideoId() {
        return "-1";
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setClipName(String clipName) {
        this.clipName = clipName;
    }

    @Override
    public void setDataType(int dataType) {
        this.mDataType = dataType;
    }

    public void setImgurl2(String imgurl2) {
        this.imgurl2 = imgurl2;
    }

    public void setImgurl3(String imgurl3) {
        this.imgurl3 = imgurl3;
    }

    @Override
    public void setIndex(int index) {
        mIndex = index;
    }

    @Override
    public void setPlayIndex(int playIndex) {
        mPlayIndex = playIndex;
    }

    @Override
    public void setPlayerOrder(int playerOrder) {
        this.mPlayerOrder = playerOrder;
    }

    public void setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
    }

    @Override
    public String toString() {
        return "VideoCollItemModel [ clipId: " + clipId + ", clipName: " + clipName + ", imgurl2: " + imgurl2 + ", imgurl3: " + imgurl3 + ", updateInfo: " + updateInfo + ", mDataType: " + mDataType + ", mPlayerOrder: " + mPlayerOrder + ", mIndex: " + mIndex + "]";
    }

    @Override
    public String getCornerColor() {
        // No corner label data is held, so both corner getters return null.
        return null;
    }

    @Override
    public String getCornerFont() {
        return null;
    }

    /**
     * A fixed type value for every collection item, not read from any field.
     */
    @Override
    public int getType() {
        return 7;
    }
}
