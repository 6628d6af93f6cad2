package com.cyvenor.tv.sdk.ad;

/**
 * Dimension resource ids, grouped by name prefix: boot, float, front, mid and pause. The fields
 * are static but not final, so code must read them at runtime rather than use them as compile-time
 * constants, for example in switch labels.
 */
public final class R$dimen {
    public static int sdk_ad_base_text_size=2131169152;
    public static int sdk_ad_boot_bottom_tip_h=2131169153;
    public static int sdk_ad_boot_bottom_tip_text_padding_top=2131169154;
    public static int sdk_ad_boot_bottom_tip_text_size=2131169155;
    public static int sdk_ad_boot_press_ok_tip_key_marginLeft=2131169156;
    public static int sdk_ad_boot_text_padding_left=2131169157;
    public static int sdk_ad_boot_text_padding_top=2131169158;
    public static int sdk_ad_boot_top_tip_h=2131169159;
    public static int sdk_ad_float_back_tip_ext_marginLeft=2131169160;
    public static int sdk_ad_float_back_tip_icon_marginLeft=2131169161;
    public static int sdk_ad_float_back_tip_icon_w=2131169162;
    public static int sdk_ad_float_back_tip_layout_h=2131169163;
    public static int sdk_ad_float_back_tip_layout_marginTop=2131169164;
    public static int sdk_ad_float_back_tip_touch_close_icon_margin_l=2131169165;
    public static int sdk_ad_float_back_tip_touch_close_icon_size=2131169166;
    public static int sdk_ad_float_back_tip_touch_layout_h=2131169167;
    public static int sdk_ad_float_back_tip_touch_layout_marginTop=2131169168;
    public static int sdk_ad_float_back_tip_touch_margin_l=2131169169;
    public static int sdk_ad_float_img_marginLeft=2131169170;
    public static int sdk_ad_float_img_marginTop=2131169171;
    public static int sdk_ad_float_img_size=2131169172;
    public static int sdk_ad_float_text_size=2131169173;
    public static int sdk_ad_float_touch_text_size=2131169174;
    public static int sdk_ad_float_view_h=2131169175;
    public static int sdk_ad_float_view_w=2131169176;
    /**
     * "remaind" is spelled as in the resource names. Renaming a field here without renaming the
     * resource breaks the lookup.
     */
    public static int sdk_ad_front_ad_remaind_time_h=2131169177;
    public static int sdk_ad_front_ad_remaind_time_marginRight=2131169178;
    public static int sdk_ad_front_ad_remaind_time_marginTop=2131169179;
    public static int sdk_ad_front_ad_remaind_time_w=2131169180;
    public static int sdk_ad_front_press_down_tip_end_marginLeft=2131169181;
    public static int sdk_ad_front_press_down_tip_h=2131169182;
    public static int sdk_ad_front_press_down_tip_img_h=2131169183;
    public static int sdk_ad_front_press_down_tip_img_marginTop=2131169184;
    public static int sdk_ad_front_press_down_tip_img_w=2131169185;
    public static int sdk_ad_front_press_down_tip_key_h=2131169186;
    public static int sdk_ad_front_press_down_tip_key_marginLeft=2131169187;
    public static int sdk_ad_front_press_down_tip_key_w=2131169188;
    public static int sdk_ad_front_press_down_tip_marginTop=2131169189;
    public static int sdk_ad_front_press_down_tip_text_marginTop=2131169190;
    public static int sdk_ad_front_press_down_tip_text_pre_marginLeft=2131169191;
    public static int sdk_ad_front_press_up_tip_h=2131169192;
    public static int sdk_ad_front_press_up_tip_marginLeft=2131169193;
    public static int sdk_ad_front_press_up_tip_marginTop=2131169194;
    public static int sdk_ad_front_press_up_tip_w=2131169195;
    public static int sdk_ad_front_qrcode_h=2131169196;
    public static int sdk_ad_front_qrcode_marginRight=2131169197;
    public static int sdk_ad_front_qrcode_marginTop=2131169198;
    public static int sdk_ad_front_qrcode_w=2131169199;
    public static int sdk_ad_front_vip_icon_h=2131169200;
    public static int sdk_ad_front_vip_icon_marginLeft=2131169201;
    public static int sdk_ad_front_vip_icon_w=2131169202;
    public static int sdk_ad_front_vip_text_marginLeft=2131169203;
    public static int sdk_ad_front_vip_text_maxWidth=2131169204;
    public static int sdk_ad_front_vip_tip_layout_h=2131169205;
    public static int sdk_ad_front_vip_tip_layout_paddingLeft=2131169206;
    public static int sdk_ad_front_vip_tip_layout_w=2131169207;
    public static int sdk_ad_front_vip_tip_marginRight=2131169208;
    public static int sdk_ad_mid_loading_layout_p_bottom=2131169209;
    public static int sdk_ad_mid_loading_layout_p_left=2131169210;
    public static int sdk_ad_mid_loading_layout_p_right=2131169211;
    public static int sdk_ad_mid_loading_layout_p_top=2131169212;
    public static int sdk_ad_mid_time_tip_h=2131169213;
    public static int sdk_ad_mid_time_tip_marginLeft=2131169214;
    public static int sdk_ad_mid_time_tip_marginTop=2131169215;
    public static int sdk_ad_mid_time_tip_w=2131169216;
    public static int sdk_ad_pause_back_layout=2131169217;
    public static int sdk_ad_pause_back_marginLeft=2131169218;
    public static int sdk_ad_pause_back_tip_icon_marginLeft=2131169219;
    public static int sdk_ad_pause_back_tip_icon_size=2131169220;
    public static int sdk_ad_pause_back_tip_layout_h=2131169221;
    public static int sdk_ad_pause_back_tip_layout_w=2131169222;
    public static int sdk_ad_pause_img_h=2131169223;
    public static int sdk_ad_pause_img_marginLeft=2131169224;
    public static int sdk_ad_pause_img_w=2131169225;
    public static int sdk_ad_pause_layout_h=2131169226;
    public static int sdk_ad_pause_layout_marginTop=2131169227;
    public static int sdk_ad_pause_layout_w=2131169228;
    public static int sdk_ad_pause_qrcode_h=2131169229;
    public static int sdk_ad_pause_qrcode_marginRight=2131169230;
    public static int sdk_ad_pause_qrcode_marginTop=2131169231;
    public static int sdk_ad_pause_qrcode_w=2131169232;
    public static int sdk_ad_pause_tip_h=2131169233;
    public static int sdk_ad_pause_tip_icon_marginLeft=2131169234;
    public static int sdk_ad_pause_tip_icon_w=2131169235;
    public static int sdk_ad_pause_tip_marginLeft=2131169236;
    public static int sdk_ad_pause_tip_marginTop=2131169237;
    public static int sdk_ad_pause_tip_text_marginLeft=2131169238;
    public static int sdk_ad_pause_tip_text_size=2131169239;
    public static int sdk_ad_pause_tip_w=2131169240;

    /**
     * Holds ids only. The private constructor prevents instances.
     */
    private R$dimen() {
    }
}
