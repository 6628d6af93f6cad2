package com.cyvenor.tv.sdk.ad;

/**
 * Color resource ids. `white` sits alongside the sdk_ad_ colors. The fields are static but not
 * final and can be reassigned at runtime.
 */
public final class R$color {
    public static int sdk_ad_boot_top_bg_color=2131100045;
    public static int sdk_ad_front_tip_bg_dark=2131100046;
    public static int sdk_ad_front_tip_bg_light=2131100047;
    public static int sdk_ad_front_up_tip_bg_end=2131100048;
    public static int sdk_ad_front_up_tip_bg_start=2131100049;
    public static int sdk_ad_front_up_tip_color=2131100050;
    public static int sdk_ad_item_bg_color=2131100051;
    public static int sdk_ad_pause_tip_text_color=2131100052;
    public static int sdk_ad_text_time=2131100053;
    public static int sdk_ad_tip_color=2131100054;
    public static int white=2131100269;

    /**
     * Holds ids only. The private constructor prevents instances.
     */
    private R$color() {
    }
}
