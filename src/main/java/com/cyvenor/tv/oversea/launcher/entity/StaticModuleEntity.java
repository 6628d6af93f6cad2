/*
 * Holds one launcher content module as a mutable bean with a getter and setter per field and no
 * logic of its own. Its paging info and video items reuse nested bean types of
 * ChannelModuleEntity, so a change to those nested types changes the shape of this class too.
 */
package com.cyvenor.tv.oversea.launcher.entity;

import java.util.List;

public class StaticModuleEntity {

  private String moduleIcon;
  private String moduleId;
  private String moduleTitle;
  /**
   * Paging details typed as ChannelModuleEntity's nested PageInfoBeanX; stays null until
   * setPageInfo runs, since no default is assigned.
   */
  private ChannelModuleEntity.ModulesBean.PageInfoBeanX pageInfo;
  /**
   * rcTag, rcType, recParam and recTitle are plain strings with no parsing or checks here; each is
   * null until set.
   */
  private String rcTag;
  private String rcType;
  private String recParam;
  private String recTitle;
  /**
   * The setter stores the given list reference and the getter returns that same reference, so a
   * caller editing the returned list edits this entity's state.
   */
  private List<ChannelModuleEntity.ModulesBean.VideoListBean> videoList;

  public String getModuleIcon() {
    return moduleIcon;
  }

  public String getModuleId() {
    return moduleId;
  }

  public String getModuleTitle() {
    return moduleTitle;
  }

  public ChannelModuleEntity.ModulesBean.PageInfoBeanX getPageInfo() {
    return pageInfo;
  }

  public String getRcTag() {
    return rcTag;
  }

  public String getRcType() {
    return rcType;
  }

  public String getRecParam() {
    return recParam;
  }

  public String getRecTitle() {
    return recTitle;
  }

  public List<ChannelModuleEntity.ModulesBean.VideoListBean> getVideoList() {
    return videoList;
  }

  public void setModuleIcon(String moduleIcon) {
    this.moduleIcon = moduleIcon;
  }

  public void setModuleId(String moduleId) {
    this.moduleId = moduleId;
  }

  public void setModuleTitle(String moduleTitle) {
    this.moduleTitle = moduleTitle;
  }

  public void setPageInfo(ChannelModuleEntity.ModulesBean.PageInfoBeanX pageInfo) {
    this.pageInfo = pageInfo;
  }

  public void setRcTag(String rcTag) {
    this.rcTag = rcTag;
  }

  public void setRcType(String rcType) {
    this.rcType = rcType;
  }

  public void setRecParam(String recParam) {
    this.recParam = recParam;
  }

  public void setRecTitle(String recTitle) {
    this.recTitle = recTitle;
  }

  public void setVideoList(List<ChannelModuleEntity.ModulesBean.VideoListBean> videoList) {
    this.videoList = videoList;
  }
}
