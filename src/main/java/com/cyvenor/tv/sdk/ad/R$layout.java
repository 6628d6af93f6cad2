package com.cyvenor.tv.sdk.ad;

/**
 * Layout resource ids, one per ad layout. The fields are static but not final.
 */
public final class R$layout {
    public static int sdk_ad_boot_ad_layout=2131493017;
    public static int sdk_ad_float_ad_back_layout=2131493018;
    public static int sdk_ad_float_ad_back_touch_layout=2131493019;
    public static int sdk_ad_mid_ad_layout=2131493020;
    public static int sdk_ad_mid_remain_time_tip=2131493021;
    public static int sdk_ad_origin_ad_layout=2131493022;
    public static int sdk_ad_vod_float_ad_layout=2131493023;
    public static int sdk_ad_vod_front_ad_layout=2131493024;
    public static int sdk_ad_vod_pause_ad_layout=2131493025;

    /**
     * Holds ids only. The private constructor prevents instances.
     */
    private R$layout() {
    }
}
