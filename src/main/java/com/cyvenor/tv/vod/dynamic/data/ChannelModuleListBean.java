/*
 * Describes one module of a channel page: its ids, titles, entry interface URL, ordering and
 * display flag. It also holds whichever content lists the module carries: video clips, pear video
 * items, UPGC items, channel videos or library tags. It is a plain mutable bean of paired getters
 * and setters with no logic. Each getter returns the stored reference itself, so changes a caller
 * makes to a returned list show up in the bean.
 */
package com.cyvenor.tv.vod.dynamic.data;

import com.cyvenor.tv.channel.data.bean.ChannelUpgcItemMoudle;
import com.cyvenor.tv.channel.data.bean.ChannelVideoModel;
import com.cyvenor.tv.channel.data.bean.TagModel;
import com.cyvenor.tv.channel.data.bean.videocontent.PearVideoItem;
import com.cyvenor.tv.vod.dynamic.data.videocontent.VideoListItemModel;

import java.util.List;

public class ChannelModuleListBean {
    /**
     * Compare this with getDisplay() using equals, since display is held as a String and not an
     * int.
     */
    public final static String DISPLAY_0 = "0";//0:正常展示

    private String moduleId; //模块ID
    private String moduleTitle;//模块标题
    private String moduleName;// 模块标签名称
    private String pic;//模块图片类型
    private String interfaceUrl;//模块接口入口
    private String dataMode;
    private String ottModuleType;
    private String ottNumber;
    private String combineId;
    /**
     * This is an int, so a module whose sort value was never set reads as 0.
     */
    private int sortNo;//标签的顺序
    /**
     * This is kept as a String, unlike sortNo, so callers must parse it before any numeric
     * ordering.
     */
    private String displayOrder;//标签内容间的顺序
    private String display;//是否展示
    /**
     * The five content lists stay null until their setters are called, so readers must check for
     * null and not just for emptiness.
     */
    private List<VideoListItemModel> mVideoClipsContentList;
    private List<PearVideoItem> mPearVideoItemList;
    private List<ChannelUpgcItemMoudle> upgcItems;
    private List<ChannelVideoModel> videoList;
    private List<TagModel> libTags;
    /**
     * This count is stored separately from videoList, and nothing here ties it to that list's
     * size.
     */
    private int videoTotal;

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

    public String getInterfaceUrl() {
        return interfaceUrl;
    }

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

    public void setPearVideoItemList(List<PearVideoItem> PearVideoItemList) {
        mPearVideoItemList = PearVideoItemList;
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

    public void setVideoClipsContentList(List<VideoListItemModel> mVideoClipsContentList) {
        this.mVideoClipsContentList = mVideoClipsContentList;
    }

    public void setVideoList(List<ChannelVideoModel> videoList) {
        this.videoList = videoList;
    }

    public void setVideoTotal(int videoTotal) {
        this.videoTotal = videoTotal;
    }
}
