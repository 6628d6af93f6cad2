/*
 * Holds one video record with clipId, plId, seriesId and videoId, names and images, detail lines,
 * fstlvl values, counts and watch state. It also holds an attached QualityInfoModel and a list of
 * VideoInfoCategoryModel entries. Nearly every member is a plain getter or setter that stores or
 * returns the field as given. getTopicTitle is the one derived value, choosing between clipName
 * and plName. Values that look numeric, such as totalNum, publishYear and serialno, stay Strings,
 * so any parsing happens in callers.
 */
package com.cyvenor.tv.shortvideo.data.model;

import app.util2.StringUtils;

import java.util.List;

public class VideoInfoDataModel {
    /**
     * 综艺
     */
    public final static String FLVlID_ZONGYI = "1";
    /**
     * 剧集
     */
    public final static String FLVlID_EPSIDEO = "2";

    /**
     * attach carries the default, display list and force value as one nested QualityInfoModel,
     * which is null until set. toString prints it through that class's own toString.
     */
    private QualityInfoModel attach;

    private String seriesId;

    private long duration;

    private String isIntact;

    private String clipName;

    private String plName;

    private String clipId;

    private String clipImage;

    /**
     * detail is a list of plain strings, stored and returned by reference, so a caller that edits
     * the returned list also changes this record.
     */
    private List<String> detail;

    private String fstlvlId;

    private String fstlvlName;

    private int index;

    private String info;

    private String plId;

    private String plImage;

    private String play;

    private String publishYear;

    private String serialno;

    private String showMode;

    private int keepPlayType;

    /**
     * title and showTitle are separate fields, and neither takes part in getTopicTitle, which
     * reads only clipName and plName.
     */
    private String showTitle;

    private String title;

    private String updateInfo;

    private String videoId;

    private String videoImage;

    private String videoName;

    /**
     * totalNum is a String while totalSize is an int. The two are separate fields, and this class
     * keeps no link between them.
     */
    private String totalNum;

    private String watchTime;

    private int totalSize;

    private List<VideoInfoCategoryModel> categoryList;

    public QualityInfoModel getAttach() {
        return attach;
    }

    public List<VideoInfoCategoryModel> getCategoryList() {
        return categoryList;
    }

    public String getClipId() {
        return clipId;
    }

    public String getClipImage() {
        return clipImage;
    }

    public String getClipName() {
        return clipName;
    }

    public List<String> getDetail() {
        return detail;
    }

    public long getDuration() {
        return duration;
    }

    public String getFstlvlId() {
        return fstlvlId;
    }

    public String getFstlvlName() {
        return fstlvlName;
    }

    public int getIndex() {
        return index;
    }

    public String getInfo() {
        return info;
    }

    public String getIsIntact() {
        return isIntact;
    }

    public int getKeepPlayType() {
        return keepPlayType;
    }

    public String getPlId() {
        return plId;
    }

    public String getPlImage() {
        return plImage;
    }

    public String getPlName() {
        return plName;
    }

    public String getPlay() {
        return play;
    }

    public String getPublishYear() {
        return publishYear;
    }

    public String getSerialno() {
        return serialno;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getShowMode() {
        return showMode;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Prefers clipName and falls back to plName when StringUtils.isEmpty reports clipName as
     * empty. For example, clipName "" with plName "Top" gives "Top", while a non-empty clipName is
     * returned whatever plName holds. The fallback value is not checked, so a null plName comes
     * back as null.
     */
    public String getTopicTitle() {
        return StringUtils.isEmpty(clipName) ? plName : clipName;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public void setAttach(QualityInfoModel attach) {
        this.attach = attach;
    }

    /**
     * Keeps the caller's list itself rather than a copy. The list is not part of toString, so
     * categories never appear in logged output.
     */
    public void setCategoryList(final List<VideoInfoCategoryModel> videoInfoCategoryModels) {
        categoryList = videoInfoCategoryModels;
    }

    public void setClipId(final String clipId) {
        this.clipId = clipId;
    }

    public void setClipImage(final String clipImage) {
        this.clipImage = clipImage;
    }

    public void setClipName(final String clipName) {
        this.clipName = clipName;
    }

    public void setDetail(List<String> detail) {
        this.detail = detail;
    }

    public void setDuration(final long duration) {
        this.duration = duration;
    }

    public void setFstlvlId(final String fstlvlId) {
        this.fstlvlId = fstlvlId;
    }

    public void setFstlvlName(final String fstlvlName) {
        this.fstlvlName = fstlvlName;
    }

    public void setIndex(final int index) {
        this.index = index;
    }

    public void setInfo(final String info) {
        this.info = info;
    }

    public void setIsIntact(final String isIntact) {
        this.isIntact = isIntact;
    }

    public void setKeepPlayType(final int keepPlayType) {
        this.keepPlayType = keepPlayType;
    }

    public void setPlId(final String plId) {
        this.plId = plId;
    }

    public void setPlImage(final String plImage) {
        this.plImage = plImage;
    }

    public void setPlName(final String plName) {
        this.plName = plName;
    }

    public void setPlay(final String play) {
        this.play = play;
    }

    public void setPublishYear(final String publishYear) {
        this.publishYear = publishYear;
    }

    public void setSerialno(final String serialno) {
        this.serialno = serialno;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setShowMode(final String showMode) {
        this.showMode = showMode;
    }

    public void setShowTitle(final String showTitle) {
        this.showTitle = showTitle;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setTotalNum(final String totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setUpdateInfo(final String updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setVideoId(final String videoId) {
        this.videoId = videoId;
    }

    public void setVideoImage(final String videoImage) {
        this.videoImage = videoImage;
    }

    public void setVideoName(final String videoName) {
        this.videoName = videoName;
    }

    public void setWatchTime(final String watchTime) {
        this.watchTime = watchTime;
    }

    /**
     * Lists every field except totalSize and categoryList. Strings are wrapped in single quotes
     * and null ones print as null, while attach and detail are printed through their own toString.
     */
    @Override
    @SuppressWarnings("PMD")
    public String toString() {
        return "VideoInfoDataModel{"
                + "attach=" + attach
                + ", seriesId='" + seriesId + '\''
                + ", duration=" + duration
                + ", isIntact='" + isIntact + '\''
                + ", clipName='" + clipName + '\''
                + ", plName='" + plName + '\''
                + ", clipId='" + clipId + '\''
                + ", clipImage='" + clipImage + '\''
                + ", detail=" + detail
                + ", fstlvlId='" + fstlvlId + '\''
                + ", fstlvlName='" + fstlvlName + '\''
                + ", index=" + index
                + ", info='" + info + '\''
                + ", plId='" + plId + '\''
                + ", plImage='" + plImage + '\''
                + ", play='" + play + '\''
                + ", publishYear='" + publishYear + '\''
                + ", serialno='" + serialno + '\''
                + ", showMode='" + showMode + '\''
                + ", keepPlayType=" + keepPlayType
                + ", showTitle='" + showTitle + '\''
                + ", title='" + title + '\''
                + ", updateInfo='" + updateInfo + '\''
                + ", videoId='" + videoId + '\''
                + ", videoImage='" + videoImage + '\''
                + ", videoName='" + videoName + '\''
                + ", totalNum='" + totalNum + '\''
                + ", watchTime='" + watchTime + '\''
                + '}';
    }
}
