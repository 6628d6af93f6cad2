package com.cyvenor.tv.sdk.playerframework;

/**
 * String resource ids. Besides the sdkplayer entries this also holds app_name. Non-final, so
 * callers read them at run time.
 */
public final class R$string {
    public static int app_name = 2131689531;
    public static int sdkplayer_bitstream_4k = 2131689986;
    public static int sdkplayer_bitstream_blue_hight = 2131689987;
    public static int sdkplayer_bitstream_hight = 2131689988;
    public static int sdkplayer_bitstream_panoramic_sound = 2131689989;
    public static int sdkplayer_bitstream_standard = 2131689990;
    public static int sdkplayer_bitstream_topspeek = 2131689991;
    public static int sdkplayer_bitstream_very_hight = 2131689992;
    public static int sdkplayer_loading_back = 2131689993;
    public static int sdkplayer_loading_speed_kb = 2131689994;
    public static int sdkplayer_loading_speed_mb = 2131689995;
    public static int sdkplayer_loading_str = 2131689996;
    public static int sdkplayer_media_not_exit = 2131689997;
    public static int sdkplayer_menu_barrage_setting = 2131689998;
    public static int sdkplayer_menu_barrage_setting_high = 2131689999;
    public static int sdkplayer_menu_barrage_setting_low = 2131690000;
    public static int sdkplayer_menu_contact_name = 2131690001;
    public static int sdkplayer_menu_contact_phone = 2131690002;
    public static int sdkplayer_menu_feedback = 2131690003;
    public static int sdkplayer_menu_quality = 2131690004;
    public static int sdkplayer_menu_scaling = 2131690005;
    public static int sdkplayer_menu_scaling_item_16X9 = 2131690006;
    public static int sdkplayer_menu_scaling_item_2P35_1 = 2131690007;
    public static int sdkplayer_menu_scaling_item_4X3 = 2131690008;
    public static int sdkplayer_menu_scaling_item_src = 2131690009;
    public static int sdkplayer_menu_skip_head_and_tail = 2131690010;
    public static int sdkplayer_menu_skip_off = 2131690011;
    public static int sdkplayer_menu_skip_on = 2131690012;
    public static int sdkplayer_menu_speed = 2131690013;
    public static int sdkplayer_menu_speed_item_str = 2131690014;
    public static int sdkplayer_menu_switch_barrage = 2131690015;
    public static int sdkplayer_menu_switch_off = 2131690016;
    public static int sdkplayer_menu_switch_on = 2131690017;
    public static int sdkplayer_playback_speed_play_tip = 2131690018;
    public static int sdkplayer_press_down_tip_pre_str = 2131690019;
    public static int sdkplayer_press_down_tip_str = 2131690020;
    public static int sdkplayer_select_episode_btn_str = 2131690021;
    public static int sdkplayer_subtitle = 2131690022;
    public static int sdkplayer_subtitle_off = 2131690023;
    public static int sdkplayer_subtitle_on = 2131690024;

    /**
     * Private constructor: the class only holds static ids.
     */
    private R$string() {
    }
}
