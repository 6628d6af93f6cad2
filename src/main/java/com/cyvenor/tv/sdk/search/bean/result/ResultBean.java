/*
 * Plain mutable bean for one video result in search data, holding ids, display text, an image
 * string, corner badges and an rpt string. Every field is read and written through a plain getter
 * and setter with no checks, so any string or object field may be null and dataType stays 0 until
 * set. ResultDataModel keeps lists of these beans for its clips and videos.
 */
package com.cyvenor.tv.sdk.search.bean.result;

/**
 * 视频数据结果bean
 *
 */
public class ResultBean {
    /**
     * 剪辑集id
     */
    private String clipId;
    /**
     * 视频数量
     */
    private String count;
    /**
     * 数据类型
     */
    private int dataType;
    private String img;
    private String liveId;
    /**
     * 名称
     */
    private String name;
    /**
     * 视频id
     */
    private String partId;
    private String plId;
    /**
     * 右下角标
     */
    private String rightBottomCorner;
    /**
     * 视频角标信息
     */
    private RightTopCornerBean rightTopCorner;
    /**
     * Kept as an opaque string here; the report params in this package each take an rpt string in
     * their constructor and split it on & and = into key=value pairs.
     */
    private String rpt;

    /**
     * 获取剪辑集id
     */
    public String getClipId() {
        return this.clipId;
    }

    /**
     * count is held as a String, not a number, so callers must parse it themselves before doing
     * any arithmetic with it.
     */
    public String getCount() {
        return this.count;
    }

    /**
     * 获取数据类型
     */
    public int getDataType() {
        return this.dataType;
    }

    public String getImg() {
        return this.img;
    }

    /**
     * 获取直播id
     */
    public String getLiveId() {
        return this.liveId;
    }

    /**
     * 获取名称
     */
    public String getName() {
        return this.name;
    }

    /**
     * 获取视频id
     */
    public String getPartId() {
        return this.partId;
    }

    public String getPlId() {
        return this.plId;
    }

    /**
     * 获取右下角标
     */
    public String getRightBottomCorner() {
        return this.rightBottomCorner;
    }

    /**
     * 获取视频角标信息
     */
    public RightTopCornerBean getRightTopCorner() {
        // Returns the stored corner object itself, so changes made through it show up in this
        // bean.
        return this.rightTopCorner;
    }

    public String getRpt() {
        return this.rpt;
    }

    /**
     * 设置剪辑集id
     */
    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * 设置数据类型
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * 设置直播id
     */
    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    /**
     * 设置名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 设置视频id
     */
    public void setPartId(String partId) {
        this.partId = partId;
    }

    public void setPlId(String plId) {
        this.plId = plId;
    }

    /**
     * 设置右下角标
     */
    public void setRightBottomCorner(String rightBottomCorner) {
        this.rightBottomCorner = rightBottomCorner;
    }

    /**
     * 设置视频角标信息
     */
    public void setRightTopCorner(RightTopCornerBean rightTopCorner) {
        this.rightTopCorner = rightTopCorner;
    }

    public void setRpt(String rpt) {
        this.rpt = rpt;
    }

    /**
     * Builds one line of debug text from the fields; liveId is the only field left out, and
     * rightTopCorner is rendered by its own toString.
     */
    @Override
    public String toString() {
        return "ResultBean{" +
                "clipId='" + clipId + '\'' +
                ", count='" + count + '\'' +
                ", dataType=" + dataType +
                ", img='" + img + '\'' +
                ", name='" + name + '\'' +
                ", partId='" + partId + '\'' +
                ", rightBottomCorner='" + rightBottomCorner + '\'' +
                ", rpt='" + rpt + '\'' +
                ", plId='" + plId + '\'' +
                ", rightTopCorner=" + rightTopCorner +
                '}';
    }
}
