/*
 * Describes one child item of a template card: its orientation and pixel size, the PlId, clip and
 * video ids, its index within the card, a description, tips, a corner spec, and flags for whether
 * it is playing and whether it shows a VIP corner. Most members are plain stored values. Only
 * setItemType derives other state, filling in width and height from the orientation.
 */
package com.cyvenor.tv.sdk.templateview.data;

import app.spec.ItemSpec;

import app.view.Orientation;

public class ItemData extends DataSource {
    /**
     * The orientation defaults to landscape, but mWidth and mHigh stay 0 until setItemType or the
     * size setters run, because the default does not fill in the landscape size.
     */
    private Orientation mItemType = Orientation.LANDSCAPE;// 默认横图

    private int mWidth;// 宽度

    private int mHigh;// 高度

    private int mIconRes;// 展示的图标

    private String mDescirption;// 描述信息

    private int mIndex;// 当前卡片中的子项位置序列 如:0..1..2
    private int mType;

    private String mPlId;
    private String mClipId;
    private String mVideoId;
    private int mDataType;// 数据的来源
    private boolean isPlaying = false;//用来记录卡片播放中的栏目
    private int mPlayerIndex;
    private int mPlayerOrder;
    private String mTips;
    private ItemSpec mItemCorner;
    private String videoNo;
    private boolean hasVipCorner;

    public String getClipId() {
        return mClipId;
    }

    public int getDataType() {
        return mDataType;
    }

    public String getDescirption() {
        return mDescirption;
    }

    public int getHeight() {
        return mHigh;
    }

    public int getIconRes() {
        return mIconRes;
    }

    public int getIndex() {
        return mIndex;
    }

    public ItemSpec getItemCorner() {
        return this.mItemCorner;
    }

    public Orientation getItemType() {
        return mItemType;
    }

    public int getPlayerIndex() {
        return mPlayerIndex;
    }

    public int getPlayerOrder() {
        return mPlayerOrder;
    }

    public String getTips() {
        return mTips;
    }

    public int getType() {
        return mType;
    }

    public String getVideoId() {
        return mVideoId;
    }

    public String getVideoNo() {
        return videoNo;
    }

    public String getmPlId() {
        return mPlId;
    }

    public int getWidth() {
        return mWidth;
    }

    public boolean isHasVipCorner() {
        return hasVipCorner;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setClipId(String clipId) {
        this.mClipId = clipId;
    }

    public void setDataType(int dataType) {
        this.mDataType = dataType;
    }

    public void setDescirption(String descirption) {
        this.mDescirption = descirption;
    }

    public void setHasVipCorner(boolean isVip) {
        this.hasVipCorner = isVip;
    }

    public void setHigh(int high) {
        this.mHigh = high;
    }

    public void setIconRes(int iconRes) {
        this.mIconRes = iconRes;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void setItemCorner(ItemSpec itemCorner) {
        this.mItemCorner = itemCorner;
    }

    public void setItemType(Orientation itemType) {
        // Stores the orientation and then overwrites both dimensions with a fixed size for it, so
        // any earlier setWidth or setHigh is lost and must be called afterwards to take effect.
        // For example, PORTRAIT gives 250 wide by 452 high and LANDSCAPE gives 410 by 325.
        this.mItemType = itemType;
        switch (mItemType) {
            case PORTRAIT:
                mHigh = 452;
                mWidth = 250;
                break;
            case LANDSCAPE:
                mHigh = 325;
                mWidth = 410;
                break;
            // Any other orientation value gets a 300 by 300 square.
            default:
                mHigh = mWidth = 300;
                break;
        }
    }

    public void setPlId(String mPlId) {
        this.mPlId = mPlId;
    }

    public void setPlayerIndex(int playIndex) {
        mPlayerIndex = playIndex;
    }

    public void setPlayerOrder(int playOrder) {
        mPlayerOrder = playOrder;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public void setTips(String tips) {
        mTips = tips;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public void setVideoId(String videoId) {
        this.mVideoId = videoId;
    }

    public void setVideoNo(String videoNo) {
        this.videoNo = videoNo;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString() {
        // mType is printed under the label type and mDataType under the label mType. Index, tips,
        // corner spec, video number, player index and the VIP flag are not printed.
        return "ItemData [mTitle=" + mTitle + ", mItemType=" + mItemType + ", mImage=" + mImage + ", mWidth=" + mWidth
                + ", mHigh=" + mHigh + ", mIconRes=" + mIconRes + ", mDescirption=" + mDescirption + ", mClipId="
                + mClipId + ", mPlId=" + mPlId + ", mVideoId=" + mVideoId + ", type=" + mType + ", mType=" + mDataType
                + ", mIsPlaying = " + isPlaying + ", mPlayerOrder=" + mPlayerOrder;
    }

}
