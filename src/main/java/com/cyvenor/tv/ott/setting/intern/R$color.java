package com.cyvenor.tv.ott.setting.intern;

/**
 * These are color resource ids, not color values. Pass one through Resources.getColor or
 * ContextCompat.getColor before use. If the raw int goes straight to a paint or text color, it
 * draws whatever ARGB those bits form. The fields are not final, so they are not compile-time
 * constants. Reads see the value held at run time, and the fields cannot serve as switch case
 * labels.
 */
public final class R$color {
    public static int channel_about_info_item_bg_color = 2131099698;
    public static int channel_about_main_title_color = 2131099699;
    public static int channel_about_special_title_color = 2131099700;
    public static int channel_about_sub_title_color = 2131099701;
    public static int channel_background_tab_pressed = 2131099702;
    public static int channel_black_65 = 2131099703;
    public static int channel_black_fa = 2131099704;
    public static int channel_blue_menu = 2131099705;
    public static int channel_classify_float_bg = 2131099706;
    public static int channel_colorAccent = 2131099707;
    public static int channel_common_bg = 2131099708;
    public static int channel_daily_task_award_item_bg_end_color = 2131099709;
    public static int channel_daily_task_award_item_bg_start_color = 2131099710;
    public static int channel_daily_task_award_item_got_gradient_end_color = 2131099711;
    public static int channel_daily_task_award_item_need_day_bg_stroke_color = 2131099712;
    public static int channel_daily_task_award_item_need_day_text_color = 2131099713;
    public static int channel_daily_task_award_item_num_text_color = 2131099714;
    public static int channel_daily_task_awards_bg_end_color = 2131099715;
    public static int channel_daily_task_awards_bg_start_color = 2131099716;
    public static int channel_daily_task_awards_bg_stroke_color = 2131099717;
    public static int channel_daily_task_background_color = 2131099718;
    public static int channel_daily_task_calender_bg_gradient_end_color = 2131099719;
    public static int channel_daily_task_calender_bg_gradient_start_color = 2131099720;
    public static int channel_daily_task_calender_bg_normal_color = 2131099721;
    public static int channel_daily_task_calender_bg_selected = 2131099722;
    /**
     * This entry and the next differ only by "stoke" and "stroke", and each has its own id. Code
     * that names one does not see a value changed on the other.
     */
    public static int channel_daily_task_calender_bg_stoke_color = 2131099723;
    public static int channel_daily_task_calender_bg_stroke_color = 2131099724;
    public static int channel_daily_task_common_bg = 2131099725;
    public static int channel_daily_task_name_text_color = 2131099726;
    public static int channel_daily_task_sign_btn_bg_color = 2131099727;
    public static int channel_daily_task_sign_btn_bg_end_color = 2131099728;
    public static int channel_daily_task_sign_btn_bg_start_color = 2131099729;
    public static int channel_daily_task_sign_days_bg_color = 2131099730;
    public static int channel_daily_task_sign_result_bg_end_color = 2131099731;
    public static int channel_daily_task_sign_result_bg_start_color = 2131099732;
    public static int channel_daily_task_sign_result_bg_stroke_color = 2131099733;
    public static int channel_daily_task_sign_result_qr_code_tips_text_color = 2131099734;
    public static int channel_daily_task_title_text_end_color = 2131099735;
    public static int channel_gray = 2131099736;
    public static int channel_gray_47 = 2131099737;
    public static int channel_gray_4d = 2131099738;
    public static int channel_gray_66 = 2131099739;
    public static int channel_gray_74 = 2131099740;
    public static int channel_gray_99 = 2131099741;
    public static int channel_gray_b3 = 2131099742;
    public static int channel_gray_d3 = 2131099743;
    public static int channel_history_delete_btn_normal = 2131099744;
    public static int channel_history_focus_rect_color = 2131099745;
    public static int channel_history_name_text_color = 2131099746;
    public static int channel_history_tab_normal = 2131099747;
    public static int channel_history_tab_selected = 2131099748;
    public static int channel_history_white_40 = 2131099749;
    public static int channel_home_back = 2131099750;
    public static int channel_home_bot_tag_bg_color = 2131099751;
    public static int channel_home_brand_tag_color = 2131099752;
    public static int channel_home_channel_star_bg_color_normal = 2131099753;
    public static int channel_home_channel_tag_bg_color = 2131099754;
    public static int channel_home_circular_descri_color = 2131099755;
    public static int channel_home_error_text_color = 2131099756;
    public static int channel_home_history_item_color = 2131099757;
    public static int channel_home_libview_background_color = 2131099758;
    public static int channel_home_loading_text_color = 2131099759;
    public static int channel_home_normal_orange = 2131099760;
    public static int channel_home_normal_shallow_white = 2131099761;
    public static int channel_home_normal_white = 2131099762;
    public static int channel_home_selected_background_stroke_color = 2131099763;
    public static int channel_home_tab_indicator_color = 2131099764;
    public static int channel_home_tab_text_color = 2131099765;
    public static int channel_home_tab_underline_color = 2131099766;
    public static int channel_home_title_color = 2131099767;
    public static int channel_home_title_select_color = 2131099768;
    public static int channel_home_top_color = 2131099769;
    public static int channel_home_top_view = 2131099770;
    public static int channel_home_user_welcome_text_color = 2131099771;
    public static int channel_home_video_clips_list_color = 2131099772;
    public static int channel_menu_recommend_tips_text_color = 2131099774;
    public static int channel_min_item_text_bg_end_color = 2131099775;
    public static int channel_min_item_text_bg_layer_one_center_color = 2131099776;
    public static int channel_min_item_text_bg_layer_one_start_end_color = 2131099777;
    public static int channel_min_item_text_bg_start_color = 2131099778;
    public static int channel_mine_history_black_60 = 2131099779;
    public static int channel_mine_login_normal_color = 2131099780;
    public static int channel_mine_normal_color = 2131099781;
    public static int channel_mine_open_vip_item_color = 2131099782;
    public static int channel_mine_ticket_count_color = 2131099783;
    public static int channel_recycler_view_shadow_start_color = 2131099784;
    public static int channel_setup_line_color = 2131099785;
    public static int channel_shallow_black = 2131099786;
    public static int channel_top_status_task_red_flag_color = 2131099787;
    public static int channel_transeparent = 2131099788;
    public static int channel_vip_activity_bg_color = 2131099789;
    public static int channel_vip_textmsg_layout_bg_color = 2131099790;
    /**
     * channel_white and the numbered channel_white_10 to channel_white_90 are separate resources.
     * Changing the base entry leaves the numbered ones as they are.
     */
    public static int channel_white = 2131099791;
    public static int channel_white_10 = 2131099792;
    public static int channel_white_20 = 2131099793;
    public static int channel_white_30 = 2131099794;
    public static int channel_white_40 = 2131099795;
    public static int channel_white_50 = 2131099796;
    public static int channel_white_60 = 2131099797;
    public static int channel_white_70 = 2131099798;
    public static int channel_white_80 = 2131099799;
    public static int channel_white_90 = 2131099800;
    public static int channle_home_tab_divider_color = 2131099801;
    public static int channle_home_tab_divider_d3 = 2131099802;
    public static int daily_task_sign_in_ed_text_color = 2131099821;
    /**
     * The normal_* entries have ids of their own, apart from the channel_home_normal_* ones.
     * Editing one set does not change the other.
     */
    public static int normal_shallow_white = 2131099884;
    public static int normal_white = 2131099885;
    public static int normal_white_20 = 2131099886;
    public static int normal_white_40 = 2131099887;
    public static int normal_white_90 = 2131099888;
    public static int orange = 2131099891;
    public static int ottlive_playbill_setup_view_solid_color = 2131100027;

    private R$color() {
    }
}
