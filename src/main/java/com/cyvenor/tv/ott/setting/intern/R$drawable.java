package com.cyvenor.tv.ott.setting.intern;

/**
 * Drawable resource ids. Load one through Resources or ContextCompat.getDrawable before use.
 * Drawables loaded from the same id share their constant state. Call mutate() before changing
 * alpha, tint or bounds-related state on one, or the change can show up in every view using that
 * id.
 */
public final class R$drawable {
    public static int channel_background_tab = 2131230829;
    public static int channel_common_gray_button_default = 2131230830;
    public static int channel_common_gray_button_default_focus = 2131230831;
    public static int channel_content_block_selector = 2131230832;
    public static int channel_daily_task_award_item_bg = 2131230833;
    public static int channel_daily_task_award_item_need_day_bg = 2131230834;
    public static int channel_daily_task_award_left_1 = 2131230835;
    public static int channel_daily_task_award_left_2 = 2131230836;
    public static int channel_daily_task_award_right_1 = 2131230837;
    public static int channel_daily_task_award_right_2 = 2131230838;
    public static int channel_daily_task_awards_bg = 2131230839;
    public static int channel_daily_task_awards_shadow = 2131230840;
    public static int channel_daily_task_calender_bg = 2131230841;
    public static int channel_daily_task_calender_bg_normal = 2131230842;
    public static int channel_daily_task_calender_bg_selected = 2131230843;
    public static int channel_daily_task_calender_item_current_day = 2131230844;
    public static int channel_daily_task_calender_item_current_day_bigger = 2131230845;
    public static int channel_daily_task_calender_item_signed_day = 2131230846;
    public static int channel_daily_task_calender_item_signed_day_bigger = 2131230847;
    public static int channel_daily_task_cancel_icon = 2131230848;
    public static int channel_daily_task_sign_btn_bg = 2131230849;
    public static int channel_daily_task_sign_days_bg = 2131230850;
    public static int channel_daily_task_sign_in_ed_text_cursor = 2131230851;
    public static int channel_daily_task_sign_in_result_ed_bg = 2131230852;
    public static int channel_daily_task_sign_notify = 2131230853;
    public static int channel_daily_task_sign_result_bg = 2131230854;
    public static int channel_daily_task_title_fireworks_left = 2131230855;
    public static int channel_daily_task_title_fireworks_right = 2131230856;
    public static int channel_error_icon = 2131230857;
    public static int channel_history_head_item_selector = 2131230858;
    public static int channel_history_item_focus_rect_selector = 2131230859;
    public static int channel_history_item_offline_bg = 2131230860;
    public static int channel_icon_avatar_default = 2131230861;
    public static int channel_icon_avatar_default_small = 2131230862;
    public static int channel_icon_mgtv_logo = 2131230863;
    public static int channel_loading_big_img = 2131230864;
    public static int channel_loading_small_img = 2131230865;
    public static int channel_login_info_dialog = 2131230866;
    public static int channel_login_info_dialog_focuse = 2131230867;
    public static int channel_machine_bind_dialog_bg = 2131230868;
    public static int channel_machine_hint_bg = 2131230869;
    public static int channel_market_icon = 2131230870;
    public static int channel_menu_recommend_mgz_img = 2131230871;
    public static int channel_menu_recommend_tip_bg = 2131230872;
    public static int channel_menu_recommend_tip_menu_icon = 2131230873;
    public static int channel_message_bg = 2131230874;
    public static int channel_mgtv_logo_debug = 2131230875;
    public static int channel_mine_all_history = 2131230876;
    public static int channel_mine_element_shape_focus_bg = 2131230877;
    public static int channel_mine_element_shape_normal_bg = 2131230878;
    public static int channel_mine_history_shape_focus_bg = 2131230879;
    public static int channel_mine_info_bg = 2131230880;
    public static int channel_mine_login_selector_bg = 2131230881;
    public static int channel_mine_login_shape_normal_bg = 2131230882;
    public static int channel_mine_play_history_icon = 2131230883;
    public static int channel_mine_selector_bg = 2131230884;
    public static int channel_mine_shape_focus_bg = 2131230885;
    public static int channel_mine_shape_normal_bg = 2131230886;
    public static int channel_navigate_selector = 2131230887;
    public static int channel_net_exception = 2131230888;
    public static int channel_no_data_info = 2131230889;
    public static int channel_normal_right_arrow_icon = 2131230890;
    public static int channel_selector_top_view = 2131230891;
    public static int channel_setup_icon_checked = 2131230892;
    public static int channel_setup_item_icon_selector = 2131230893;
    public static int channel_setup_item_selector = 2131230894;
    public static int channel_setup_left_arrow_icon = 2131230895;
    public static int channel_setup_right_arrow_icon = 2131230896;
    public static int channel_setup_switch_default = 2131230897;
    public static int channel_shape_orange_6 = 2131230898;
    public static int channel_shape_prompt_black = 2131230899;
    public static int channel_shape_recycler_view_child_shadow = 2131230900;
    public static int channel_shape_recycler_view_shadow = 2131230901;
    public static int channel_shape_stroke_bg = 2131230902;
    public static int channel_shape_stroke_circular_bg = 2131230903;
    public static int channel_shape_stroke_gray_radius_solid_gray = 2131230904;
    public static int channel_shape_stroke_gray_radius_solid_gray_6 = 2131230905;
    public static int channel_shape_stroke_orange_radius_solid_orange = 2131230906;
    public static int channel_shape_stroke_orange_radius_solid_orange_6 = 2131230907;
    public static int channel_shape_stroke_white = 2131230908;
    public static int channel_shape_tab_focus = 2131230909;
    public static int channel_shape_tab_select = 2131230910;
    public static int channel_shape_tab_trans = 2131230911;
    public static int channel_status_center_icon = 2131230912;
    public static int channel_status_net_disconnect = 2131230913;
    public static int channel_status_search_icon = 2131230914;
    /**
     * The five wifi level ids run consecutively, 2131230915 through 2131230919 for level0 to
     * level4. Pick them by field name, not by adding a level to the level0 id. Adding or removing
     * any drawable can shift these numbers.
     */
    public static int channel_status_wifi_level0 = 2131230915;
    public static int channel_status_wifi_level1 = 2131230916;
    public static int channel_status_wifi_level2 = 2131230917;
    public static int channel_status_wifi_level3 = 2131230918;
    public static int channel_status_wifi_level4 = 2131230919;
    public static int channel_status_wired_net = 2131230920;
    public static int channel_system_setting = 2131230921;
    public static int channel_tab_left_indicator = 2131230922;
    public static int channel_tab_right_indicator = 2131230923;
    public static int channel_top_buy_vip_selector = 2131230924;
    public static int channel_top_login_d = 2131230925;
    public static int channel_top_login_f = 2131230926;
    public static int channel_top_login_selector = 2131230927;
    public static int channel_top_mb_bg = 2131230928;
    public static int channel_top_record_d = 2131230929;
    public static int channel_top_record_f = 2131230930;
    public static int channel_top_record_selector = 2131230931;
    public static int channel_top_renew_d = 2131230932;
    public static int channel_top_renew_f = 2131230933;
    public static int channel_top_renew_selector = 2131230934;
    public static int channel_top_search_d = 2131230935;
    public static int channel_top_search_f = 2131230936;
    public static int channel_top_search_selector = 2131230937;
    public static int channel_top_status_task_red_flag = 2131230938;
    public static int channel_top_task_d = 2131230939;
    public static int channel_top_task_f = 2131230940;
    public static int channel_top_task_selector = 2131230941;
    public static int channel_top_view_focus = 2131230942;
    public static int channel_top_view_unfocus = 2131230943;
    public static int channel_upgc_user_icon = 2131230944;
    /**
     * The four welcome backgrounds are listed by name, not by screen size, so 720p comes after 4k.
     * Code choosing one must map each resolution to its field explicitly.
     */
    public static int channel_user_welcome_bg_1080p = 2131230945;
    public static int channel_user_welcome_bg_2k = 2131230946;
    public static int channel_user_welcome_bg_4k = 2131230947;
    public static int channel_user_welcome_bg_720p = 2131230948;
    public static int channel_vip_textmsg_bg = 2131230949;

    private R$drawable() {
    }
}
