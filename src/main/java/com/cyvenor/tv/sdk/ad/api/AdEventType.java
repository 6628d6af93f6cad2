/*
 * Event kinds an ad engine reports to its listener: front and mid ad progress, missing pause or
 * float ads, page jumps, VIP skips and the origin ad.
 */
package com.cyvenor.tv.sdk.ad.api;

public enum AdEventType {
  /**
   * 前贴广告第一帧的第一个画面可见
   */
  EVENT_TYPE_AD_FRONT_FIRST_VIDEO_FIRST_FRAME,
  /**
   * 前贴广告完成
   */
  EVENT_TYPE_AD_FRONT_COMPLETED,
  /**
   * 前贴广告“确认键”事件
   */
  EVENT_TYPE_AD_FRONT_PRESS_OK_KEY,
  /**
   * VIP跳过广告
   */
  EVENT_TYPE_AD_VIP_SKIP_REPORT,
  /**
   * 广告发生跳转
   */
  EVENT_TYPE_AD_JUMP_TO_PAGE,
  /**
   * 暂停无广告
   */
  EVENT_TYPE_AD_PAUSE_NULL,
  /**
   * 浮层无广告
   */
  EVENT_TYPE_AD_FLOAT_NULL,
  /**
   * 中插广告结束
   */
  EVENT_TYPE_AD_MID_COMPLETED,
  /**
   * 中插广告预告
   */
  EVENT_TYPE_AD_MID_PRE_5_S,
  /**
   * 中插广告开始
   */
  EVENT_TYPE_AD_MID_START,
  /**
   * 广告“确认键”事件
   */
  EVENT_TYPE_AD_MID_PRESS_OK_KEY,
  /**
   * End and start of the origin ad, matching the origin-ad queries on the engine and the state
   * callback.
   */
  EVENT_TYPE_AD_ORIGIN_COMPLETED,
  EVENT_TYPE_AD_ORIGIN_START;
}
