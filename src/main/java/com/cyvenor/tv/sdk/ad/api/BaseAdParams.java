/*
 * Plain holder for the video parameters of an ad request. Each field has a matching getter and
 * setter, with no checks and no derived values.
 */
package com.cyvenor.tv.sdk.ad.api;

/**
 * 视频参数
 */

public class BaseAdParams {
  /**
   * One and zero as integer flag values, while the fields in this class keep booleans.
   */
  public static final int VALUE_TRUE = 1;
  public static final int VALUE_FALSE = 0;

  private int mainAssetId;
  private int subAssetId;
  private int categoryId;
  private int clipType;
  private int duration;
  private int subid;
  private boolean ispreview;
  private boolean ispay;
  /**
   * Starts as an empty string, so getUrl returns non-null unless setUrl was given null.
   */
  private String url = "";

  /**
   * Left null until set, unlike url.
   */
  private String suuid;
  private String onDate;

  public int getCategoryId() {
    return categoryId;
  }

  public int getClipType() {
    return clipType;
  }

  public int getDuration() {
    return duration;
  }

  public int getMainAssetId() {
    return mainAssetId;
  }

  public String getOnDate() {
    return onDate;
  }

  public int getSubAssetId() {
    return subAssetId;
  }

  public int getSubid() {
    return subid;
  }

  public String getSuuid() {
    return suuid;
  }

  public String getUrl() {
    return url;
  }

  public boolean isIspay() {
    return ispay;
  }

  public boolean isIspreview() {
    return ispreview;
  }

  public void setCategoryId(int categoryId) {
    this.categoryId = categoryId;
  }

  public void setClipType(int clipType) {
    this.clipType = clipType;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setIspay(boolean ispay) {
    this.ispay = ispay;
  }

  public void setIspreview(boolean ispreview) {
    this.ispreview = ispreview;
  }

  public void setMainAssetId(int mainAssetId) {
    this.mainAssetId = mainAssetId;
  }

  public void setOnDate(String onDate) {
    this.onDate = onDate;
  }

  public void setSubAssetId(int subAssetId) {
    this.subAssetId = subAssetId;
  }

  public void setSubid(int subid) {
    this.subid = subid;
  }

  public void setSuuid(String suuid) {
    this.suuid = suuid;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
