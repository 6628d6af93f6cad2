package com.cyvenor.tv.sdk.ad;

/**
 * Drawable resource ids. The fields are static but not final, so they cannot serve as switch case
 * labels.
 */
public final class R$drawable {
    public static int sdk_ad_boot_close_tip_bg=2131231213;
    public static int sdk_ad_float_close_icon=2131231214;
    public static int sdk_ad_float_icon_back=2131231215;
    public static int sdk_ad_front_icon_vip=2131231216;
    public static int sdk_ad_front_press_down_tip_bg=2131231217;
    public static int sdk_ad_front_press_up_tip_bg=2131231218;
    public static int sdk_ad_front_top_tip_bg=2131231219;
    public static int sdk_ad_item_bg=2131231220;
    public static int sdk_ad_mid_loading_base_bg=2131231221;
    public static int sdk_ad_mid_loading_text=2131231222;
    public static int sdk_ad_origin_loading_text=2131231223;
    public static int sdk_ad_pause_close_icon=2131231224;
    public static int sdk_ad_pause_tip_stop_icon=2131231225;
    public static int sdk_ad_press_down_tip_bottom_icon=2131231226;
    public static int sdk_ad_press_down_tip_key_icon=2131231227;
    public static int sdk_ad_press_ok_tip_key_icon=2131231228;
    public static int sdk_ad_press_up_tip_key_icon=2131231229;

    /**
     * Holds ids only. The private constructor prevents instances.
     */
    private R$drawable() {
    }
}
