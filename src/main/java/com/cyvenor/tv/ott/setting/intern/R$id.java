package com.cyvenor.tv.ott.setting.intern;

/**
 * Every name in this class maps to exactly one number. The upper-case entries share one numbering
 * with the lower-case view ids, and no two fields hold the same value.
 */
public final class R$id {
    /**
     * 2131296256 is 0x7F090000: package byte 0x7F, type byte 0x09, entry 0. That is why ABOUT has
     * the lowest value in this class.
     */
    public static int ABOUT = 2131296256;
    /**
     * Names such as BL_TR, TOP_BOTTOM, linear, radial and sweep are ids like the rest. Their
     * values are resource numbers, not angles or ordinals.
     */
    public static int BL_TR = 2131296258;
    public static int BOTTOM_TOP = 2131296259;
    public static int BR_TL = 2131296260;
    public static int FEEDBACK = 2131296266;
    public static int LEFT_RIGHT = 2131296268;
    public static int LINE = 2131296269;
    public static int LINEAR_GRADIENT = 2131296270;
    public static int LOGOUT = 2131296271;
    public static int OVAL = 2131296274;
    public static int PURCHASE = 2131296275;
    public static int RIGHT_LEFT = 2131296276;
    public static int RING = 2131296277;
    public static int SETTING = 2131296278;
    public static int TICKET = 2131296284;
    public static int TL_BR = 2131296285;
    public static int TOP_BOTTOM = 2131296286;
    public static int TR_BL = 2131296287;
    public static int VIP_CARD = 2131296288;
    public static int VOUCHER = 2131296289;
    public static int channel_about_hotfix_patch_version_stv = 2131296423;
    public static int channel_about_licence_stv = 2131296424;
    public static int channel_about_mac_address_stv = 2131296425;
    public static int channel_about_net_number_stv = 2131296426;
    public static int channel_about_qq_stv = 2131296427;
    public static int channel_about_summary_stv = 2131296428;
    public static int channel_about_title_stv = 2131296429;
    public static int channel_about_version_stv = 2131296430;
    public static int channel_home_netreload_id = 2131296431;
    public static int channel_home_netset_icon_id = 2131296432;
    public static int channel_home_netset_id = 2131296433;
    public static int channel_home_view_pager = 2131296434;
    public static int channel_loading_rotate_view = 2131296435;
    public static int channel_loading_subtext_view = 2131296436;
    public static int channel_loading_text_view = 2131296437;
    public static int channel_navigate_base_id = 2131296438;
    public static int channel_navigate_view_id = 2131296439;
    public static int channel_page_tag_click = 2131296440;
    public static int channel_setup_about_stv = 2131296442;
    public static int channel_setup_feedback_stv = 2131296443;
    public static int channel_setup_item_check_status_siv = 2131296444;
    public static int channel_setup_item_name_stv = 2131296445;
    public static int channel_setup_language_type_tvrl = 2131296446;
    public static int channel_setup_pass_tvrl = 2131296447;
    public static int channel_setup_player_type_tvrl = 2131296448;
    public static int channel_setup_quality_tvrl = 2131296449;
    public static int channel_setup_ratio_tvrl = 2131296450;
    public static int channel_setup_scroll_view = 2131296451;
    public static int channel_subtitle_tvrl = 2131296452;
    public static int channel_top_net_layout_id = 2131296453;
    public static int channel_top_search_layout_id = 2131296454;
    public static int dianbo = 2131296502;
    public static int dianbo_play = 2131296503;
    public static int dianbo_vip = 2131296504;
    public static int layout_hotfix = 2131296599;
    public static int layout_license = 2131296600;
    public static int layout_mac = 2131296601;
    public static int layout_net_id = 2131296603;
    public static int layout_qq_group = 2131296604;
    public static int layout_setting = 2131296605;
    public static int layout_version = 2131296606;
    public static int linear = 2131296624;
    public static int normal = 2131296646;
    public static int play = 2131296966;
    public static int radial = 2131296987;
    public static int search = 2131297086;
    public static int sweep = 2131297173;

    private R$id() {
    }
}
