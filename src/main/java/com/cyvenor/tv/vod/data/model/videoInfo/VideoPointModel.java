/*
 * Describes one key point of a video: its start time, title, type, image hash, part id and
 * picture. VideoInfoAttachModel and AuthDataModel each keep a list of these.
 */
package com.cyvenor.tv.vod.data.model.videoInfo;

public class VideoPointModel {

    /**
     * 开始时间（关键点位的时间）
     */
    private int pointStart;
    /**
     * 标题
     */
    private String pointTitle;
    /**
     * 关键点位标记
     */
    private int pointType;
    /**
     * Stored as an int and printed by toString.
     */
    private int imgHash;
    /**
     * 分集
     */
    private int partId;
    /**
     * 关键点位图片
     */
    private String pointPic;

    public int getImgHash() {
        return imgHash;
    }

    public int getPartId() {
        return partId;
    }

    public String getPointPic() {
        return pointPic;
    }

    public int getPointStart() {
        return pointStart;
    }

    public String getPointTitle() {
        return pointTitle;
    }

    /**
     * Returns pointType as stored, with no range check; VideoInfoAttachModel defines START_POINT
     * as 1 and STOP_POINT as 2 for key point marks.
     */
    public int getPointType() {
        return pointType;
    }

    public void setImgHash(int imgHash) {
        this.imgHash = imgHash;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }

    public void setPointPic(String pointPic) {
        this.pointPic = pointPic;
    }

    public void setPointStart(int pointStart) {
        this.pointStart = pointStart;
    }

    public void setPointTitle(String pointTitle) {
        this.pointTitle = pointTitle;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }


    @Override
    public String toString() {
        // pointPic is not included in the output.
        return "[" + " pointStart: " + pointStart + ", pointTitile: " + pointTitle + ", pointType: " + pointType
                + ", imgHash: " + imgHash + ", partId: " + partId
                + " ]";
    }

}
