package com.cyvenor.tv.sdk.ad.api;

/**
 * Events a boot ad player reports to its presenter.
 */
public enum BootAdEventType {
    /**
     * 开机广告结束，参数为结束码
     */
    EVENT_TYPE_BOOT_AD_COMPLETED,
    /**
     * 开机广告“上键”事件，参数为广告信息
     */
    EVENT_TYPE_BOOT_AD_CLICK_UP_KEY
}
