/*
 * Mutable bean for one module of a channel page: text fields that describe the module, two int
 * counters, and lists of the items it shows (ChannelVideoModel, ChannelUpgcItemMoudle, TagModel,
 * PearVideoItem, VideoListItemModel). Each getter returns the stored field and each setter
 * replaces it, with no checks or copies. ChannelDataModel holds these beans in its module list and
 * may write fontColor into them.
 */
package com.cyvenor.tv.channel.data.bean;

import com.cyvenor.tv.channel.data.bean.videocontent.PearVideoItem;
import com.cyvenor.tv.channel.data.bean.videocontent.VideoListItemModel;
import com.cyvenor.tv.channel.utils.ChannelViewUtils;

import java.util.List;

public class ChannelModuleListBean {

    /**
     * Stored as a String, like display, so a comparison with getDisplay() must use equals rather
     * than ==.
     */
    public static final String DISPLAY_0 = "0";

    private String combineId;

    private String dataMode;

    private String display;

    private String displayOrder;

    /**
     * When this module sits in a ChannelDataModel, an empty value here is overwritten with the
     * channel's color whenever that model's setFontColor or setModuleList runs. A non-empty value
     * is left alone.
     */
    private String fontColor;

    private String interfaceUrl;

    private String moduleId;

    private String moduleName;

    private String moduleTitle;

    private String ottModuleType;

    private String ottNumber;

    private String pic;

    /**
     * Starts at 0 when never set, unlike TagModel, whose sort number starts at -1.
     */
    private int sortNo;

    /**
     * Kept apart from videoList, and nothing here keeps it equal to that list's size. A total of
     * 20 can sit beside a list of 8 items.
     */
    private int videoTotal;

    /**
     * Lists start as null. Each setter stores the caller's list itself, so later changes to that
     * list show through the getter and toString.
     */
    private List<ChannelVideoModel> videoList;

    private List<ChannelUpgcItemMoudle> upgcItems;

    private List<TagModel> libTags;

    /**
     * The two m-prefixed lists have getters and setters named without the prefix. They are the
     * only lists toString leaves out.
     */
    private List<PearVideoItem> mPearVideoItemList;

    private List<VideoListItemModel> mVideoClipsContentList;

    public String getCombineId() {
        return combineId;
    }

    public String getDataMode() {
        return dataMode;
    }

    public String getDisplay() {
        return display;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getInterfaceUrl() {
        return interfaceUrl;
    }

    /**
     * Takes this bean's lock to read libTags, while setLibTags takes no lock.
     */
    public synchronized List<TagModel> getLibTags() {
        return libTags;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public String getOttModuleType() {
        return ottModuleType;
    }

    public String getOttNumber() {
        return ottNumber;
    }

    public List<PearVideoItem> getPearVideoItemList() {
        return mPearVideoItemList;
    }

    public String getPic() {
        return pic;
    }

    public int getSortNo() {
        return sortNo;
    }

    public List<ChannelUpgcItemMoudle> getUpgcItems() {
        return upgcItems;
    }

    public List<VideoListItemModel> getVideoClipsContentList() {
        return mVideoClipsContentList;
    }

    public List<ChannelVideoModel> getVideoList() {
        return videoList;
    }

    public int getVideoTotal() {
        return videoTotal;
    }

    public void setCombineId(String combineId) {
        this.combineId = combineId;
    }

    public void setDataMode(String dataMode) {
        this.dataMode = dataMode;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setDisplayOrder(String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setInterfaceUrl(String interfaceUrl) {
        this.interfaceUrl = interfaceUrl;
    }

    public void setLibTags(List<TagModel> libTags) {
        this.libTags = libTags;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public void setOttModuleType(String ottModuleType) {
        this.ottModuleType = ottModuleType;
    }

    public void setOttNumber(String ottNumber) {
        this.ottNumber = ottNumber;
    }

    public void setPearVideoItemList(List<PearVideoItem> pearVideoItemList) {
        this.mPearVideoItemList = pearVideoItemList;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public void setUpgcItems(List<ChannelUpgcItemMoudle> upgcItems) {
        this.upgcItems = upgcItems;
    }

    public void setVideoClipsContentList(List<VideoListItemModel> videoClipsContentList) {
        this.mVideoClipsContentList = videoClipsContentList;
    }

    public void setVideoList(List<ChannelVideoModel> videoList) {
        this.videoList = videoList;
    }

    public void setVideoTotal(int videoTotal) {
        this.videoTotal = videoTotal;
    }

    @Override
    public String toString() {
        // Also leaves out pic. The three printed lists go through ChannelViewUtils.listToString,
        // and the other fields are joined with their names as plain text.
        return "ChannelModuleListBean [ " + ", combineId = " + combineId + ", dataMode = "
                + dataMode + ", display = " + display + ", displayOrder = " + displayOrder
                + ", interfaceUrl = " + interfaceUrl + ", moduleId = " + moduleId + ", moduleName = "
                + moduleName + ", moduleTitle = " + moduleTitle + ", ottModuleType = " + ottModuleType
                + ", ottNumber = " + ottNumber + ", sortNo = " + sortNo + ", videoTotal = "
                + videoTotal + ", fontColor = " + fontColor + ", videoList = "
                + ChannelViewUtils.listToString(videoList)
                + ", libTags = " + ChannelViewUtils.listToString(libTags) + ", upgcItems = "
                + ChannelViewUtils.listToString(upgcItems) + "]";
    }

}
