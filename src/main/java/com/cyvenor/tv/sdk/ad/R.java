package com.cyvenor.tv.sdk.ad;

public final class R {
    private R() {
    }

    /**
     * Animation resource ids. The fields are static but not final, so they are not constants and can
     * be reassigned.
     */
    public static final class anim {
        public static int sdk_ad_float_img_anim=2130772000;

        /**
         * Holds ids only. The private constructor prevents instances.
         */
        private anim() {
        }
    }

    /**
     * Color resource ids. `white` sits alongside the sdk_ad_ colors. The fields are static but not
     * final and can be reassigned at runtime.
     */
    public static final class color {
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
        private color() {
        }
    }

    /**
     * Dimension resource ids, grouped by name prefix: boot, float, front, mid and pause. The fields
     * are static but not final, so code must read them at runtime rather than use them as compile-time
     * constants, for example in switch labels.
     */
    public static final class dimen {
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
        private dimen() {
        }
    }

    /**
     * Drawable resource ids. The fields are static but not final, so they cannot serve as switch case
     * labels.
     */
    public static final class drawable {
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
        private drawable() {
        }
    }

    /**
     * View ids used by the ad layouts. The names have no module prefix, so lookups depend on the
     * layout that is currently inflated. The fields are static but not final.
     */
    public static final class id {
        public static int ad_back_tip_icon=2131296350;
        public static int ad_back_tip_layout=2131296351;
        public static int ad_back_tip_text=2131296352;
        public static int ad_float_anim_view=2131296353;
        public static int ad_float_back_tip_ext=2131296354;
        public static int ad_float_back_tip_icon=2131296355;
        public static int ad_float_back_tip_layout=2131296356;
        public static int ad_float_back_tip_text_pre=2131296357;
        public static int ad_pause_content=2131296358;
        public static int ad_pause_img=2131296359;
        public static int ad_pause_tip_icon=2131296360;
        public static int ad_pause_tip_text=2131296361;
        public static int ad_pause_tip_view=2131296362;
        public static int ad_qrcode=2131296363;
        public static int ad_remaind_time=2131296364;
        public static int front_ad_float_layout=2131296539;
        public static int goto_detail_tip_text=2131296551;
        public static int mid_ad_float_layout=2131296638;
        public static int mid_loading_layout=2131296639;
        public static int open_vip_tip_icon=2131296656;
        public static int open_vip_tip_layout=2131296657;
        public static int open_vip_tip_text=2131296658;
        public static int origin_ad_float_layout=2131296659;
        public static int origin_loading_layout=2131296660;
        public static int player_float_layout=2131296967;
        public static int player_layout=2131296968;
        public static int press_down_tip_content=2131296972;
        public static int press_down_tip_key_icon=2131296973;
        public static int press_down_tip_layout=2131296974;
        public static int press_down_tip_text=2131296975;
        public static int press_down_tip_text_pre=2131296976;
        public static int press_ok_tip_key_icon=2131296977;
        public static int press_ok_tip_layout=2131296978;
        public static int press_ok_tip_text=2131296979;
        public static int press_ok_tip_text_pre=2131296980;
        public static int press_up_tip_content=2131296981;
        public static int press_up_tip_key_icon=2131296982;
        public static int press_up_tip_text=2131296983;
        public static int press_up_tip_text_pre=2131296984;
        public static int top_tip_layout=2131297221;

        /**
         * Holds ids only. The private constructor prevents instances.
         */
        private id() {
        }
    }

    /**
     * Layout resource ids, one per ad layout. The fields are static but not final.
     */
    public static final class layout {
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
        private layout() {
        }
    }

    /**
     * String resource ids. The entries ending in _touch are separate strings from the ones without
     * that suffix. The fields are static but not final.
     */
    public static final class string {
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
        private string() {
        }
    }

    /**
     * Style resource ids. The fields are static but not final.
     */
    public static final class style {
        public static int sdk_ad_front_up_tip_text=2131755378;
        public static int sdk_ad_qrcode=2131755379;
        public static int sdk_ad_text_base=2131755380;
        public static int sdk_ad_text_boot=2131755381;
        public static int sdk_ad_text_float=2131755382;

        /**
         * Holds ids only. The private constructor prevents instances.
         */
        private style() {
        }
    }
}
