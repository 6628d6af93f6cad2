/*
 * Describes a video's detail data: an id plus a nested DetailInfoBean carrying display strings
 * such as image links, a score, three text lines and an introduction. Every class here is a
 * mutable bean with no logic, so values come back exactly as set and stay null until set. A
 * further nested class, ExtendedFieldBean, holds descriptive fields such as director, duration and
 * release time. No field of DetailInfoBean is typed with it, so it is reached only by creating it
 * separately.
 */
package com.cyvenor.tv.oversea.launcher.entity;

import java.util.List;

/**
 * 视频信息实体类
 */

public class VideoDetailEntity {

  /**
   * Kept as a plain string with no format check; null until setDataId runs.
   */
  private String dataId;
  private DetailInfoBean detailInfo;

  public String getDataId() {
    return dataId;
  }

  public DetailInfoBean getDetailInfo() {
    return detailInfo;
  }

  public void setDataId(String dataId) {
    this.dataId = dataId;
  }

  public void setDetailInfo(DetailInfoBean detailInfo) {
    this.detailInfo = detailInfo;
  }

  /**
   * Static nested, so it can be created without an outer VideoDetailEntity instance; each field is
   * an independent value with no cross-field rules.
   */
  public static class DetailInfoBean {

    private String awardsIcon;//奖项图标链接
    /**
     * Kept as a string, so any numeric use must parse it and handle null or non-numeric text.
     */
    private String doubanScore;//当前项目的评分
    private String imgurlBigEffect;//视频宣传图链接
    private String payTypeChannelIcon;
    private String secondLineStr;//第二行数据
    /**
     * showMode and subtitleType are stored as plain strings; nothing here restricts them to a set
     * of values.
     */
    private String showMode;
    private String subtitleType;
    private String introductionStr;//视频简介
    private String thirdLineStr;
    /**
     * Unlike the second and third lines, which are single strings, the first line is a list; the
     * setter keeps the passed list reference, so later changes by the caller show up here.
     */
    private List<String> firstLineArray;//渲染第一行的list型数据源

    public String getAwardsIcon() {
      return awardsIcon;
    }

    public String getDoubanScore() {
      return doubanScore;
    }

    public List<String> getFirstLineArray() {
      return firstLineArray;
    }

    public String getImgurlBigEffect() {
      return imgurlBigEffect;
    }

    public String getIntroductionStr() {
      return introductionStr;
    }

    public String getPayTypeChannelIcon() {
      return payTypeChannelIcon;
    }

    public String getSecondLineStr() {
      return secondLineStr;
    }

    public String getShowMode() {
      return showMode;
    }

    public String getSubtitleType() {
      return subtitleType;
    }

    public String getThirdLineStr() {
      return thirdLineStr;
    }

    public void setAwardsIcon(String awardsIcon) {
      this.awardsIcon = awardsIcon;
    }

    public void setDoubanScore(String doubanScore) {
      this.doubanScore = doubanScore;
    }

    public void setFirstLineArray(List<String> firstLineArray) {
      this.firstLineArray = firstLineArray;
    }

    public void setImgurlBigEffect(String imgurlBigEffect) {
      this.imgurlBigEffect = imgurlBigEffect;
    }

    public void setIntroductionStr(String introductionStr) {
      this.introductionStr = introductionStr;
    }

    public void setPayTypeChannelIcon(String payTypeChannelIcon) {
      this.payTypeChannelIcon = payTypeChannelIcon;
    }

    public void setSecondLineStr(String secondLineStr) {
      this.secondLineStr = secondLineStr;
    }

    public void setShowMode(String showMode) {
      this.showMode = showMode;
    }

    public void setSubtitleType(String subtitleType) {
      this.subtitleType = subtitleType;
    }

    public void setThirdLineStr(String thirdLineStr) {
      this.thirdLineStr = thirdLineStr;
    }

    /**
     * Nested inside DetailInfoBean, so its full name is
     * VideoDetailEntity.DetailInfoBean.ExtendedFieldBean; being static, its instances are
     * independent of any DetailInfoBean.
     */
    public static class ExtendedFieldBean {

      private String clipName;//当前项目的集数
      private String director;//导演
      /**
       * duration and releaseTime are plain strings; no unit or date format is enforced here.
       */
      private String duration;//时长
      private String kind;//视频属性
      private String releaseTime;//上映时间
      private String story;//剧情简介
      private String typeName;//题材类型

      public String getClipName() {
        return clipName;
      }

      public String getDirector() {
        return director;
      }

      public String getDuration() {
        return duration;
      }

      public String getKind() {
        return kind;
      }

      public String getReleaseTime() {
        return releaseTime;
      }

      public String getStory() {
        return story;
      }

      public String getTypeName() {
        return typeName;
      }

      public void setClipName(String clipName) {
        this.clipName = clipName;
      }

      public void setDirector(String director) {
        this.director = director;
      }

      public void setDuration(String duration) {
        this.duration = duration;
      }

      public void setKind(String kind) {
        this.kind = kind;
      }

      public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
      }

      public void setStory(String story) {
        this.story = story;
      }

      public void setTypeName(String typeName) {
        this.typeName = typeName;
      }
    }
  }
}
