/*
 * Carries the settings for opening the playback page: ids, start time, the wanted bit stream and
 * its name, episode index, player order and type, content and data type, and a set of flags. All
 * members are plain getters and setters except the two-argument setBitStream, which sets id and
 * name in one call, and toString. New instances start from fixed defaults: ids and play time -1,
 * bit stream -999, and index, order, data type and change 0. Type starts at 1, player type at 17,
 * from type at FROM_TYPE_DEFAULT, and clear cache at true, while the other flags start false and
 * strings null.
 */
package com.cyvenor.tv.sdk.burrow.tvapp.params;

import app.jump4.PageJumpParams;

/**
 * 播放界面跳转参数
 */
public class VodJumpParams extends PageJumpParams {
    private static final String TAG = "VodJumpParams";

    /**
     * The possible values for mPlayerType, which starts as VOD_PALYER_V2.
     */
    public static final int VOD_PALYER_V1 = 16;
    public static final int VOD_PALYER_V2 = 17;

    /**
     * These are public static but not final, so they can be reassigned. mFromType copies
     * FROM_TYPE_DEFAULT's current value when each instance is created, so a later reassignment
     * does not change existing instances.
     */
    public static int FROM_TYPE_DEFAULT = 0;
    public static int FROM_TYPE_AD_JUMP = 1;

    /** 合集Id */
    private int mPartId = -1;
    /** 视频Id */
    private int mClipId = -1;
    /** 专辑Id */
    private int mPllid = -1;
    /** 跳转播放时间 */
    private int mPlayTime = -1;
    /** 码流 */
    private int mBitStream = -999;
    /** 选集的索引位置 */
    private int mIndex = 0;
    private int mPlayerOrder = 0;
    /** 资源类型 */
    private int mDataType;
    /** 内容类型 */
    private int mType = 1;
    private String mOnDate;
    /** 想要播放的码率名称 */
    private String mBitStreamName;
    /** 是否自动播放 */
    private boolean mIsAutoPlay = false;
    private String mTitile;
    /** 播放器类型 */
    private int mPlayerType = VOD_PALYER_V2;
    private boolean mIsFromOut;
    /** 是否关闭EPG，默认为false */
    private boolean mIsCloseEpg = false;
    /** 是否全屏播放 */
    private boolean mIsFullScreen;
    /** 是否整片播放 */
    private boolean mIsFullPlay = false;
    private int mChange;
    /** 是否清空播放器缓存数据，默认为true */
    private boolean mIsClearCache = true;
    /** 跳转来源 */
    private int mFromType = FROM_TYPE_DEFAULT;
    /** 是否跳过前贴广告 **/
    private boolean mIsSkipFrontAd;

    /**
     * 获取想要播放的码流
     */
    public int getBitStream() {
        // Returns -999 until one of the setBitStream overloads runs.
        return mBitStream;
    }

    /**
     * 获取想要播放的码流名称，比如1080P,蓝光等
     */
    public String getBitStreamName() {
        return mBitStreamName;
    }

    public int getChange() {
        return mChange;
    }

    /**
     * 获取视频id
     */
    public int getClipId() {
        return mClipId;
    }

    /**
     * 获取数据类型
     */
    public int getDataType() {
        return mDataType;
    }

    public int getFromType() {
        return mFromType;
    }

    /**
     * 获取选集索引
     */
    public int getIndex() {
        return mIndex;
    }

    public String getOnDate() {
        return mOnDate;
    }

    /**
     * 获取合集Id
     */
    public int getPartId() {
        return mPartId;
    }

    /**
     * 获取跳转播放时间
     */
    public int getPlayTime() {
        // Returns -1 until setPlayTime runs.
        return mPlayTime;
    }

    public int getPlayerOrder() {
        return mPlayerOrder;
    }

    /**
     * 播放器类型
     */
    public int getPlayerType() {
        return mPlayerType;
    }

    /**
     * 获取专辑ID
     */
    public int getPllid() {
        return mPllid;
    }

    public String getTitile() {
        return mTitile;
    }

    public int getType() {
        return mType;
    }

    /**
     * 是否自动播放
     */
    public boolean isAutoPlay() {
        return mIsAutoPlay;
    }

    public boolean isClearCache() {
        return mIsClearCache;
    }

    public boolean isCloseEpg() {
        return mIsCloseEpg;
    }

    public boolean isFromOut() {
        return mIsFromOut;
    }

    public boolean isFullPlay() {
        return mIsFullPlay;
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    public boolean isSkipFrontAd() {
        return mIsSkipFrontAd;
    }

    /**
     * 设置是否自动播放
     */
    public void setAutoPlay(boolean play) {
        mIsAutoPlay = play;
    }

    /**
     * 设置想要播放的码流及其名称
     */
    public void setBitStream(int bitStream, String bitStreamName) {
        // The ID and name are set together so they describe the same stream.
        mBitStream = bitStream;
        mBitStreamName = bitStreamName;
    }

    /** For the JSON reader that rebuilds these params on the opened page. */
    public void setBitStream(int bitStream) {
        mBitStream = bitStream;
    }

    /**
     * Leaves mBitStream unchanged, so the name and the id can disagree if only one of them is
     * updated.
     */
    public void setBitStreamName(String bitStreamName) {
        mBitStreamName = bitStreamName;
    }

    public void setChange(int change) {
        mChange = change;
    }

    public void setClearCache(boolean clearCache) {
        mIsClearCache = clearCache;
    }

    /**
     * 设置视频资源id
     */
    public void setClipId(int mVid) {
        // The argument goes into mClipId and is read back through getClipId.
        mClipId = mVid;
    }

    public void setCloseEpg(boolean closeEpg) {
        mIsCloseEpg = closeEpg;
    }

    public void setDataType(int mDataType) {
        this.mDataType = mDataType;
    }

    public void setFromOut(boolean mIsFromOut) {
        this.mIsFromOut = mIsFromOut;
    }

    public void setFromType(int fromType) {
        // Stores any int; it is not limited to the FROM_TYPE_* values.
        this.mFromType = fromType;
    }

    public void setFullPlay(boolean fullPlay) {
        this.mIsFullPlay = fullPlay;
    }

    public void setFullScreen(boolean fullScreen) {
        mIsFullScreen = fullScreen;
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public void setOnDate(String mOnDate) {
        this.mOnDate = mOnDate;
    }

    /**
     * 设置合集Id
     */
    public void setPartId(int mPartId) {
        this.mPartId = mPartId;
    }

    public void setPlayTime(int playTime) {
        this.mPlayTime = playTime;
    }

    public void setPlayerOrder(int playerOrder) {
        this.mPlayerOrder = playerOrder;
    }

    public void setPlayerType(int mPlayerType) {
        // Stores any int without comparing it to VOD_PALYER_V1 or VOD_PALYER_V2.
        this.mPlayerType = mPlayerType;
    }

    public void setPllid(int mPllid) {
        this.mPllid = mPllid;
    }

    public void setSkipFrontAd(boolean skipFrontAd) {
        this.mIsSkipFrontAd = skipFrontAd;
    }

    public void setTitile(String mTitile) {
        this.mTitile = mTitile;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    @Override
    public String toString() {
        // Prints hashCode() ahead of the fields and prints mPlayerType under the label mPlayType.
        // mBitStreamName, mIsFromOut, mChange and mIsSkipFrontAd are left out.
        String message;
        try {
            message = "VodJumpParams[ hashCode = " + hashCode() + ", mPartId = " + mPartId
                    + ", mClipId = " + mClipId + ", mPllid = " + mPllid + ", mPlayTime = "
                    + mPlayTime + ", mBitStream = " + mBitStream + ", mIndex = " + mIndex
                    + ", mPlayerOrder = " + mPlayerOrder + ", mDataType = " + mDataType
                    + ", mType = " + mType + ", mOnDate = " + mOnDate + ", mIsAutoPlay = "
                    + mIsAutoPlay + ", mTitile = " + mTitile + ", mPlayType = " + mPlayerType
                    + ",mIsCloseEpg = " + mIsCloseEpg + ",mIsClearCache = " + mIsClearCache
                    + ",mIsFullPlay = " + mIsFullPlay + ",mFromType = " + mFromType
                    + ",mIsFullScreen = " + mIsFullScreen + "]";
        } catch (Exception e) {
            // An exception while building the text, such as one from hashCode(), which a subclass
            // may override, gives this fixed message instead of reaching the caller.
            message = "VodJumpParams with error while toString";
        }
        return message;
    }
}
