package com.cyvenor.tv.sdk.playerframework;

/**
 * Dimension resource ids, one per field, with no two fields sharing a value. They are non-final,
 * so callers read them at run time rather than inlining them.
 */
public final class R$dimen {
    public static int sdkplayer_buffer_layout_w = 2131169650;
    public static int sdkplayer_loading_back_container_left_margin = 2131169651;
    public static int sdkplayer_loading_back_container_top_margin = 2131169652;
    public static int sdkplayer_loading_icon_w = 2131169653;
    public static int sdkplayer_loading_loading_tv_marginTop = 2131169654;
    public static int sdkplayer_loading_progress_marginLeft = 2131169655;
    public static int sdkplayer_loading_progress_marginTop = 2131169656;
    public static int sdkplayer_loading_speed_tv_marginTop = 2131169657;
    public static int sdkplayer_menu_item_h = 2131169658;
    public static int sdkplayer_menu_item_left_icon_h = 2131169659;
    public static int sdkplayer_menu_item_left_icon_marginRight = 2131169660;
    public static int sdkplayer_menu_item_left_icon_marginTop = 2131169661;
    public static int sdkplayer_menu_item_right_icon_h = 2131169662;
    public static int sdkplayer_menu_item_right_icon_marginLeft = 2131169663;
    public static int sdkplayer_menu_item_right_icon_marginTop = 2131169664;
    public static int sdkplayer_menu_item_right_icon_w = 2131169665;
    public static int sdkplayer_menu_item_text_marginButtom = 2131169666;
    public static int sdkplayer_menu_item_text_marginLeft = 2131169667;
    public static int sdkplayer_menu_item_w = 2131169668;
    public static int sdkplayer_menu_layout_marginLeft = 2131169669;
    public static int sdkplayer_menu_tab_contact_line_h = 2131169670;
    public static int sdkplayer_menu_tab_contact_line_top = 2131169671;
    public static int sdkplayer_menu_tab_contact_line_w = 2131169672;
    public static int sdkplayer_menu_tab_contact_marginTop = 2131169673;
    public static int sdkplayer_menu_tab_w = 2131169674;
    public static int sdkplayer_menu_text_size = 2131169675;
    public static int sdkplayer_menu_text_size_focus = 2131169676;
    public static int sdkplayer_playback_action_bar_back_btn_height = 2131169677;
    public static int sdkplayer_playback_action_bar_back_btn_right_margin = 2131169678;
    public static int sdkplayer_playback_action_bar_back_btn_width = 2131169679;
    public static int sdkplayer_playback_select_episode_btn_height = 2131169680;
    public static int sdkplayer_playback_select_episode_btn_margin_bottom = 2131169681;
    public static int sdkplayer_playback_select_episode_btn_margin_right = 2131169682;
    public static int sdkplayer_playback_select_episode_btn_text_size = 2131169683;
    public static int sdkplayer_playback_tmjl_action_bar_back_btn_height = 2131169684;
    public static int sdkplayer_playback_tmjl_action_bar_back_btn_width = 2131169685;
    public static int sdkplayer_seek_bottom_text_marginTop = 2131169686;
    public static int sdkplayer_seek_padding = 2131169687;
    public static int sdkplayer_seek_seekbar_area_height = 2131169688;
    public static int sdkplayer_seek_seekbar_bg_radius = 2131169689;
    public static int sdkplayer_seek_seekbar_height = 2131169690;
    public static int sdkplayer_seek_seekbar_marginTop = 2131169691;
    public static int sdkplayer_seek_seekbar_tip_icon_height = 2131169692;
    public static int sdkplayer_seek_seekbar_tip_icon_margin_h = 2131169693;
    public static int sdkplayer_seek_seekbar_tip_icon_width = 2131169694;
    public static int sdkplayer_seek_seekbar_width = 2131169695;
    public static int sdkplayer_seek_state_margin_top = 2131169696;
    public static int sdkplayer_seek_state_size = 2131169697;
    public static int sdkplayer_seek_time_text_size = 2131169698;
    public static int sdkplayer_seek_tip_h = 2131169699;
    public static int sdkplayer_seek_tip_margin_top = 2131169700;
    public static int sdkplayer_seek_tip_text_size = 2131169701;
    public static int sdkplayer_seek_tip_w = 2131169702;
    public static int sdkplayer_seek_title_area_height = 2131169703;
    public static int sdkplayer_seek_title_area_padding_left = 2131169704;
    public static int sdkplayer_seek_title_area_padding_right = 2131169705;
    public static int sdkplayer_seek_title_area_quality_item_height = 2131169706;
    public static int sdkplayer_seek_title_area_quality_item_margin_left = 2131169707;
    public static int sdkplayer_seek_title_area_quality_item_padding_h = 2131169708;
    public static int sdkplayer_seek_title_area_speed_play_margin_right = 2131169709;
    public static int sdkplayer_seek_title_margin_top = 2131169710;
    public static int sdkplayer_seek_title_max_width = 2131169711;
    public static int sdkplayer_seek_title_quality_radius = 2131169712;
    public static int sdkplayer_seek_title_text_size = 2131169713;
    public static int sdkplayer_seek_title_time_text_size = 2131169714;

    /**
     * Private constructor: the class only holds static ids.
     */
    private R$dimen() {
    }
}
