package com.cyvenor.tv.sdk.playerframework;

/**
 * View id resource ids, one per field with no repeats. Non-final, so each lookup reads the current
 * value at run time.
 */
public final class R$id {
    public static int sdkplayer_buffer_layout = 2131297046;
    public static int sdkplayer_buffer_progress = 2131297047;
    public static int sdkplayer_buffer_speed_tv = 2131297048;
    public static int sdkplayer_loading_back_container = 2131297049;
    public static int sdkplayer_loading_layout = 2131297050;
    public static int sdkplayer_loading_loading_tv = 2131297051;
    public static int sdkplayer_loading_progress = 2131297052;
    public static int sdkplayer_loading_speed_tv = 2131297053;
    public static int sdkplayer_loading_title_tv = 2131297054;
    public static int sdkplayer_menu_container = 2131297055;
    public static int sdkplayer_menu_item_foot = 2131297056;
    public static int sdkplayer_menu_item_head = 2131297057;
    public static int sdkplayer_menu_item_left_icon = 2131297058;
    public static int sdkplayer_menu_item_right_icon = 2131297059;
    public static int sdkplayer_menu_item_text_tv = 2131297060;
    public static int sdkplayer_menu_itemlayout = 2131297061;
    public static int sdkplayer_menu_layout = 2131297062;
    public static int sdkplayer_menu_tab_contact_line = 2131297063;
    public static int sdkplayer_menu_tab_contact_name = 2131297064;
    public static int sdkplayer_menu_tab_contact_phone = 2131297065;
    public static int sdkplayer_menu_tablayout = 2131297066;
    public static int sdkplayer_playback_back_btn = 2131297067;
    public static int sdkplayer_playback_cur_time_tip = 2131297068;
    public static int sdkplayer_playback_cur_time_tv = 2131297069;
    public static int sdkplayer_playback_head = 2131297070;
    public static int sdkplayer_playback_press_down_tip = 2131297071;
    public static int sdkplayer_playback_preview = 2131297072;
    public static int sdkplayer_playback_quality = 2131297073;
    public static int sdkplayer_playback_seek_bar = 2131297074;
    public static int sdkplayer_playback_seek_layout = 2131297075;
    public static int sdkplayer_playback_select_episode_btn = 2131297076;
    public static int sdkplayer_playback_speed_play = 2131297077;
    public static int sdkplayer_playback_state_iv = 2131297078;
    public static int sdkplayer_playback_tail = 2131297079;
    public static int sdkplayer_playback_title = 2131297080;
    public static int sdkplayer_playback_title_bar_container = 2131297081;
    public static int sdkplayer_playback_title_layout = 2131297082;
    public static int sdkplayer_playback_total_time_tv = 2131297083;
    public static int sdkplayer_title_clock = 2131297084;
    public static int sdkplayer_vertical_list_position = 2131297085;

    /**
     * Private constructor: the class only holds static ids.
     */
    private R$id() {
    }
}
