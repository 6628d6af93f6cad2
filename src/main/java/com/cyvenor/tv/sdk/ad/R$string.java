package com.cyvenor.tv.sdk.ad;

/**
 * String resource ids. The entries ending in _touch are separate strings from the ones without
 * that suffix. The fields are static but not final.
 */
public final class R$string {
    public static int app_name=2131689531;
    public static int sdk_ad_boot_ad_close_remain_time_tip=2131689924;
    public static int sdk_ad_boot_ad_close_tip=2131689925;
    public static int sdk_ad_boot_ad_close_tip_touch=2131689926;
    public static int sdk_ad_boot_ad_goto_detail=2131689927;
    public static int sdk_ad_boot_ad_goto_detail_touch=2131689928;
    public static int sdk_ad_boot_ad_press_ok_tip_ext=2131689929;
    public static int sdk_ad_boot_ad_press_ok_tip_ext_touch=2131689930;
    public static int sdk_ad_mid_start_remain_time=2131689931;
    public static int sdk_ad_video_error_loading_timeout=2131689932;
    public static int sdk_ad_video_error_msg_boot=2131689933;
    public static int sdk_ad_video_error_msg_front=2131689934;
    public static int sdk_ad_video_error_msg_mid=2131689935;
    public static int sdk_ad_video_error_msg_origin=2131689936;
    public static int sdk_ad_video_error_not_support=2131689937;
    public static int sdk_ad_video_error_player=2131689938;
    public static int sdk_ad_vod_float_back_tip_ext=2131689939;
    public static int sdk_ad_vod_float_back_tip_pre=2131689940;
    public static int sdk_ad_vod_float_click_back_tip_ext=2131689941;
    public static int sdk_ad_vod_front_open_vip_tip=2131689942;
    public static int sdk_ad_vod_front_open_vip_tip_touch=2131689943;
    public static int sdk_ad_vod_front_press_down_end=2131689944;
    public static int sdk_ad_vod_front_press_up_end=2131689945;
    public static int sdk_ad_vod_front_press_up_touch=2131689946;
    public static int sdk_ad_vod_front_remaind_time=2131689947;
    public static int sdk_ad_vod_pause_back_tip=2131689948;
    public static int sdk_ad_vod_pause_click_back_tip=2131689949;
    public static int sdk_ad_vod_pause_tip_text=2131689950;

    /**
     * Holds ids only. The private constructor prevents instances.
     */
    private R$string() {
    }
}
