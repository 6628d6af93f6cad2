/*
 * Single entry inside a ResultDataListBean group, carrying an image string, name, jump kind value,
 * detail parameter, report data, type name and a RightTopCornerBean badge. It reuses the corner
 * bean from the result package that ResultBean also uses, so both result shapes carry the same
 * corner type.
 */
package com.cyvenor.tv.sdk.search.google.bean;

import com.cyvenor.tv.sdk.search.bean.result.RightTopCornerBean;

public class ResultItemBean {

    /**
     * All fields are plain strings or the corner bean with no validation, and each stays null
     * until its setter is called.
     */
    private String image;
    private String jumpKindValue;
    private String name;
    private String reportData;
    private RightTopCornerBean rightTopCorner;

    /**
     * detailParam is kept as an opaque string; nothing in this class parses it.
     */
    private String detailParam;
    private String uniTypeName;

    public String getDetailParam() {
        return detailParam;
    }

    public String getImage() {
        return image;
    }

    public String getJumpKindValue() {
        return jumpKindValue;
    }

    public String getName() {
        return name;
    }

    public String getReportData() {
        return reportData;
    }

    public RightTopCornerBean getRightTopCorner() {
        return rightTopCorner;
    }

    public String getUniTypeName() {
        return uniTypeName;
    }

    public void setDetailParam(String detailParam) {
        this.detailParam = detailParam;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setJumpKindValue(String jumpKindValue) {
        this.jumpKindValue = jumpKindValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReportData(String reportData) {
        this.reportData = reportData;
    }

    public void setRightTopCorner(RightTopCornerBean rightTopCorner) {
        this.rightTopCorner = rightTopCorner;
    }

    public void setUniTypeName(String uniTypeName) {
        this.uniTypeName = uniTypeName;
    }

    /**
     * Debug text lists all seven fields in declaration order, with rightTopCorner printed through
     * its own toString.
     */
    @Override
    public String toString() {
        return "ResultItemBean{" +
                "image='" + image + '\'' +
                ", jumpKindValue='" + jumpKindValue + '\'' +
                ", name='" + name + '\'' +
                ", reportData='" + reportData + '\'' +
                ", rightTopCorner=" + rightTopCorner +
                ", detailParam='" + detailParam + '\'' +
                ", uniTypeName='" + uniTypeName + '\'' +
                '}';
    }
}
