/*
 * Holds one point on a video's timeline: start position, type, title, picture, part id and image
 * hash. The sample above shows two key styles for the same data, camelCase and snake_case. Every
 * field is set and read as is, with no range or type checks. The ints default to 0 and the strings
 * to null. The point types 1 and 2 seen in the samples are the values VideoInfoAttachModel names
 * START_POINT and STOP_POINT.
 */
package com.cyvenor.tv.loft.vod.data.model.videoInfo;

/**
 * "point": [{
 * "imgHash": 0,
 * "partId": 20295123,
 * "pointPic": "",
 * "pointStart": 0,
 * "pointTitle": "",
 * "pointType": 1
 * }, {
 * "imgHash": 0,
 * "partId": 20570729,
 * "pointPic": "",
 * "pointStart": 7080,
 * "pointTitle": "",
 * "pointType": 2
 * }]
 *
 * "point": [{
 * "point_start": 7200,
 * "point_title": "",
 * "point_type": 2
 * }, {
 * "point_start": 0,
 * "point_title": "",
 * "point_type": 1
 * }]
 */

public class VideoPointModel {

    private int imgHash;
    private int partId;
    private String pointPic;
    /**
     * Stored as the raw number from the source. The samples show 0 for a type-1 point and 7080 or
     * 7200 for a type-2 point.
     */
    private int pointStart;
    private String pointTitle;
    /**
     * Any int is accepted. Only 1 and 2 have named constants, in VideoInfoAttachModel.
     */
    private int pointType;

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
        // pointPic is not printed.
        return "[ "
                + "pointStart: "
                + pointStart
                + ", pointTitile: "
                + pointTitle
                + ", pointType: "
                + pointType
                + ", imgHash: "
                + imgHash
                + ", partId: "
                + partId
                + " ]";
    }
}
