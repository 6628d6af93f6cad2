package com.cyvenor.tv.ott.setting.intern;

/**
 * Dimension resource ids. Each value is a key, and the getter chosen decides how a fractional
 * result is handled. Resources.getDimension returns the float. getDimensionPixelSize rounds to
 * whole pixels, and getDimensionPixelOffset truncates. For a dimension that measures 10.6 px on a
 * device, the size getter gives 11 and the offset getter gives 10.
 */
public final class R$dimen {
    /**
     * 2131165267 is 0x7F070053: package byte 0x7F, type byte 0x07 (shared by every dimen here),
     * entry 0x0053. Ids are assigned per build. Adding or removing a dimen can shift the entries,
     * so refer to fields by name, never by a stored number.
     */
    public static int channel_about_info_item_height = 2131165267;
    public static int channel_about_info_item_horizontal_margin = 2131165268;
    public static int channel_about_info_item_horizontal_padding = 2131165269;
    public static int channel_about_info_item_left_area_width = 2131165270;
    public static int channel_about_normal_text_size = 2131165271;
    public static int channel_about_special_text_size = 2131165272;
    public static int channel_about_summary_area_bottom_margin = 2131165273;
    public static int channel_about_summary_area_horizontal_margin = 2131165274;
    public static int channel_about_summary_area_line_space = 2131165275;
    public static int channel_about_summary_area_top_margin = 2131165276;
    public static int channel_about_top_title_height = 2131165277;
    public static int channel_about_top_title_left_margin = 2131165278;
    public static int channel_about_top_title_right_margin = 2131165279;
    public static int channel_about_top_title_text_size = 2131165280;
    public static int channel_about_top_title_top_margin = 2131165281;
    /**
     * Each daily task entry has its own id, even where two look like they size the same shape. For
     * example, sign_btn_bg_normal_radius and sign_btn_bg_radius are independent values.
     */
    public static int channel_daily_task_award_item_diameter = 2131165282;
    public static int channel_daily_task_award_item_need_day_bg_radius = 2131165283;
    public static int channel_daily_task_awards_bg_radius = 2131165284;
    public static int channel_daily_task_awards_bg_stroke_width = 2131165285;
    public static int channel_daily_task_common_stroke_width = 2131165286;
    public static int channel_daily_task_sign_btn_bg_normal_radius = 2131165287;
    public static int channel_daily_task_sign_btn_bg_radius = 2131165288;
    public static int channel_daily_task_sign_days_bg_hor_padding = 2131165289;
    public static int channel_daily_task_sign_days_bg_radius = 2131165290;
    public static int channel_daily_task_sign_days_bg_ver_padding = 2131165291;
    public static int channel_daily_task_sign_in_ed_text_cursor_width = 2131165292;
    public static int channel_daily_task_sign_in_result_ed_bg_radius = 2131165293;
    public static int channel_daily_task_sign_result_bg_radius = 2131165294;
    public static int channel_daily_task_sign_result_bg_stroke_width = 2131165295;
    public static int channel_focus_frame_width = 2131165296;
    public static int channel_fragment_mine_act_item_height = 2131165297;
    public static int channel_fragment_mine_act_item_margin_left = 2131165298;
    public static int channel_fragment_mine_act_item_margin_top = 2131165299;
    public static int channel_fragment_mine_act_item_top_border = 2131165300;
    public static int channel_fragment_mine_act_item_width = 2131165301;
    public static int channel_fragment_mine_act_layout_height = 2131165302;
    public static int channel_fragment_mine_act_layout_margin_top = 2131165303;
    public static int channel_fragment_mine_card_exchange_view_margin_top = 2131165304;
    public static int channel_fragment_mine_count_tv_text_size = 2131165305;
    public static int channel_fragment_mine_info_head_margin_left = 2131165306;
    public static int channel_fragment_mine_info_head_margin_top = 2131165307;
    public static int channel_fragment_mine_info_head_ring_margin_left = 2131165308;
    public static int channel_fragment_mine_info_head_ring_margin_top = 2131165309;
    public static int channel_fragment_mine_info_head_ring_radius = 2131165310;
    public static int channel_fragment_mine_info_head_ring_stroke_width = 2131165311;
    public static int channel_fragment_mine_info_head_ring_width = 2131165312;
    public static int channel_fragment_mine_info_head_width = 2131165313;
    public static int channel_fragment_mine_info_large_text_size = 2131165314;
    public static int channel_fragment_mine_info_stroke_height = 2131165315;
    /**
     * Fields spelled with "marigin" and fields spelled with "margin" are different names. Callers
     * must use the exact spelling declared here, and a search for one spelling will not find the
     * other.
     */
    public static int channel_fragment_mine_info_stroke_marigin_left = 2131165316;
    public static int channel_fragment_mine_info_stroke_marigin_top = 2131165317;
    public static int channel_fragment_mine_info_stroke_width = 2131165318;
    public static int channel_fragment_mine_info_username_height = 2131165319;
    public static int channel_fragment_mine_info_username_marigin_left = 2131165320;
    public static int channel_fragment_mine_info_username_marigin_top = 2131165321;
    public static int channel_fragment_mine_info_username_width = 2131165322;
    public static int channel_fragment_mine_info_userphone_height = 2131165323;
    public static int channel_fragment_mine_info_userphone_marigin_top = 2131165324;
    public static int channel_fragment_mine_info_userphone_width = 2131165325;
    public static int channel_fragment_mine_info_view_height = 2131165326;
    public static int channel_fragment_mine_info_view_width = 2131165327;
    public static int channel_fragment_mine_item_margin_top = 2131165328;
    public static int channel_fragment_mine_item_view_height = 2131165329;
    public static int channel_fragment_mine_item_view_margin_left = 2131165330;
    public static int channel_fragment_mine_linearlayout_margin_left = 2131165331;
    public static int channel_fragment_mine_linearlayout_margin_top = 2131165332;
    public static int channel_fragment_mine_login_desc_height = 2131165333;
    public static int channel_fragment_mine_login_desc_marigin_left = 2131165334;
    public static int channel_fragment_mine_login_desc_marigin_top = 2131165335;
    public static int channel_fragment_mine_login_height = 2131165336;
    public static int channel_fragment_mine_login_marigin_left = 2131165337;
    public static int channel_fragment_mine_login_marigin_top = 2131165338;
    public static int channel_fragment_mine_more_item_height = 2131165339;
    public static int channel_fragment_mine_more_item_width = 2131165340;
    public static int channel_fragment_mine_open_vip_view_height = 2131165341;
    public static int channel_fragment_mine_play_history_layout_height = 2131165342;
    public static int channel_fragment_mine_scroll_offset = 2131165343;
    public static int channel_fragment_mine_scroll_view_padding_left = 2131165344;
    public static int channel_fragment_mine_scroll_view_padding_top = 2131165345;
    public static int channel_fragment_mine_setting_view_margin_top = 2131165346;
    public static int channel_fragment_mine_ticket_count_tv_margin_top = 2131165347;
    public static int channel_fragment_mine_ticket_margin_top = 2131165348;
    public static int channel_fragment_mine_ticket_text_size = 2131165349;
    public static int channel_fragment_mine_view_margin_left = 2131165350;
    public static int channel_fragment_mine_view_radius = 2131165351;
    public static int channel_fragment_mine_view_width = 2131165352;
    public static int channel_fragment_mine_vip_date_height = 2131165353;
    public static int channel_fragment_mine_vip_date_marigin_top = 2131165354;
    public static int channel_fragment_mine_vip_desc_marigin_left = 2131165355;
    public static int channel_fragment_mine_vip_desc_marigin_top = 2131165356;
    public static int channel_fragment_mine_vip_icon_height = 2131165357;
    public static int channel_fragment_mine_vip_icon_marigin_left = 2131165358;
    public static int channel_fragment_mine_vip_icon_marigin_top = 2131165359;
    public static int channel_fragment_mine_vip_icon_width = 2131165360;
    public static int channel_fragment_mine_vip_text_height = 2131165361;
    public static int channel_fragment_mine_vip_text_marigin_left = 2131165362;
    public static int channel_fragment_mine_vip_text_marigin_top = 2131165363;
    public static int channel_fragment_mine_voucher_view_margin_left = 2131165364;
    public static int channel_history_history_item_mine_height = 2131165366;
    public static int channel_history_item_detail_margin_right = 2131165367;
    public static int channel_history_item_detail_padding = 2131165368;
    public static int channel_history_item_detail_padding_bottom = 2131165369;
    public static int channel_history_item_detail_text_size = 2131165370;
    public static int channel_history_item_focus_rect_width = 2131165371;
    public static int channel_history_item_from_margin_bottom = 2131165372;
    public static int channel_history_item_from_margin_right = 2131165373;
    public static int channel_history_item_from_size = 2131165374;
    public static int channel_history_item_height = 2131165375;
    public static int channel_history_item_image_head_height = 2131165376;
    public static int channel_history_item_image_head_margin_top = 2131165377;
    public static int channel_history_item_image_layout_mine_height = 2131165378;
    public static int channel_history_item_image_layout_mine_width = 2131165379;
    public static int channel_history_item_margin_top = 2131165380;
    public static int channel_history_item_padding_horizontal = 2131165381;
    public static int channel_history_item_space = 2131165382;
    public static int channel_history_item_text_bg_height = 2131165383;
    public static int channel_history_item_trash_icon_size = 2131165384;
    public static int channel_history_item_video_name_height = 2131165385;
    public static int channel_history_item_video_name_margin_top = 2131165386;
    public static int channel_history_item_video_name_padding_horizontal = 2131165387;
    public static int channel_history_item_video_name_padding_left = 2131165388;
    /**
     * video_name_text_size and video_name_textsize are distinct ids. Changing the value behind one
     * does not affect views that read the other.
     */
    public static int channel_history_item_video_name_text_size = 2131165389;
    public static int channel_history_item_video_name_textsize = 2131165390;
    public static int channel_history_item_width = 2131165391;
    public static int channel_inner_setup_icon_margin_left = 2131165400;
    public static int channel_inner_setup_icon_size = 2131165401;
    public static int channel_inner_setup_item_big_width = 2131165402;
    public static int channel_inner_setup_item_half_margin = 2131165403;
    public static int channel_inner_setup_item_height = 2131165404;
    /**
     * This is a single entry with its own id, separate from channel_inner_setup_item_height above
     * it.
     */
    public static int channel_inner_setup_item_height_inner_setup_item_big_height = 2131165405;
    public static int channel_inner_setup_item_padding = 2131165406;
    public static int channel_inner_setup_item_top_margin = 2131165407;
    public static int channel_inner_setup_left_padding = 2131165408;
    public static int channel_inner_setup_margin_top = 2131165409;
    public static int channel_inner_setup_right_padding = 2131165410;
    public static int channel_inner_setup_scroll_offset = 2131165411;
    public static int channel_inner_setup_title_right_padding = 2131165412;
    public static int channel_inner_setup_title_small_text_size = 2131165413;
    public static int channel_inner_setup_title_text_size = 2131165414;
    public static int channel_inner_setup_title_width = 2131165415;
    public static int channel_inner_setup_vip_icon_height = 2131165416;
    public static int channel_inner_setup_vip_icon_margin = 2131165417;
    public static int channel_inner_setup_vip_icon_width = 2131165418;
    public static int channel_inner_setup_vip_text_size = 2131165419;
    public static int channel_mgtv_logo_height = 2131165420;
    public static int channel_mgtv_logo_width = 2131165421;
    public static int channel_mine_avatar_margin = 2131165422;
    public static int channel_mine_avatar_size = 2131165423;
    public static int channel_mine_big_inner_padding = 2131165424;
    public static int channel_mine_big_text_size = 2131165425;
    public static int channel_mine_bottom_layout_height = 2131165426;
    public static int channel_mine_btn_top_margin = 2131165427;
    public static int channel_mine_handle_item_height = 2131165428;
    public static int channel_mine_history_area_padding_left = 2131165429;
    public static int channel_mine_history_area_padding_right = 2131165430;
    public static int channel_mine_history_head_height = 2131165431;
    public static int channel_mine_history_head_icon_height = 2131165432;
    public static int channel_mine_history_head_icon_width = 2131165433;
    public static int channel_mine_history_head_margin_bottom = 2131165434;
    public static int channel_mine_history_head_margin_right = 2131165435;
    public static int channel_mine_history_head_margin_top = 2131165436;
    public static int channel_mine_history_head_padding_left = 2131165437;
    public static int channel_mine_history_head_padding_top = 2131165438;
    public static int channel_mine_history_head_width = 2131165439;
    public static int channel_mine_history_item_extra_padding = 2131165440;
    public static int channel_mine_inner_padding = 2131165441;
    public static int channel_mine_login_btn_height = 2131165442;
    public static int channel_mine_login_btn_width = 2131165443;
    public static int channel_mine_main_layout_margin_right = 2131165444;
    public static int channel_mine_member_item_padding = 2131165445;
    public static int channel_mine_normal_text_size = 2131165446;
    public static int channel_mine_padding_left = 2131165447;
    public static int channel_mine_padding_right = 2131165448;
    public static int channel_mine_play_history_icon_margin_bottom = 2131165449;
    public static int channel_mine_play_history_rv_margin_top = 2131165450;
    public static int channel_mine_small_text_size = 2131165451;
    public static int channel_mine_sub_text_padding_t = 2131165452;
    public static int channel_mine_text_line_space = 2131165453;
    public static int channel_mine_top_area_height = 2131165454;
    public static int channel_mine_top_padding = 2131165455;
    public static int channel_mine_user_info_area_width = 2131165456;
    public static int channel_mine_vip_icon_bound_bottom = 2131165457;
    public static int channel_mine_vip_icon_bound_left = 2131165458;
    public static int channel_mine_vip_icon_bound_right = 2131165459;
    public static int channel_mine_vip_icon_bound_top = 2131165460;
    public static int channel_mine_vip_icon_height = 2131165461;
    public static int channel_mine_vip_icon_margin_left = 2131165462;
    public static int channel_mine_vip_icon_margin_top = 2131165463;
    public static int channel_mine_vip_icon_width = 2131165464;
    public static int channel_setup_arrow_icon_height = 2131165466;
    public static int channel_setup_arrow_icon_padding = 2131165467;
    public static int channel_setup_arrow_icon_width = 2131165468;
    public static int channel_setup_checkbox_size = 2131165469;
    public static int channel_setup_detail_text_size = 2131165470;
    public static int channel_setup_inner_left_padding = 2131165471;
    public static int channel_setup_inner_right_padding = 2131165472;
    /**
     * channel_setup_item_height and setting_intern_setup_item_height below are separate ids.
     * Resizing one does not resize rows that use the other.
     */
    public static int channel_setup_item_height = 2131165473;
    public static int channel_setup_item_radius = 2131165474;
    public static int channel_setup_left_padding = 2131165475;
    public static int channel_setup_line_height = 2131165476;
    public static int channel_setup_line_left_margin = 2131165477;
    public static int channel_setup_line_right_margin = 2131165478;
    public static int channel_setup_right_icon_height = 2131165479;
    public static int channel_setup_right_icon_width = 2131165480;
    public static int channel_setup_title_text_size = 2131165481;
    public static int channel_setup_top_padding = 2131165482;
    public static int channel_top_status_task_red_flag_height = 2131165484;
    public static int channel_top_status_task_red_flag_width = 2131165485;
    public static int channel_vip_imagemsg_back_icon_line_width = 2131165486;
    public static int channel_vip_imagemsg_back_tv_margin_left = 2131165487;
    public static int channel_vip_imagemsg_btn_margin_top = 2131165488;
    public static int channel_vip_imagemsg_iv_height = 2131165489;
    public static int channel_vip_imagemsg_iv_margin_top = 2131165490;
    public static int channel_vip_imagemsg_layout_margin_top = 2131165491;
    public static int channel_vip_imagemsg_layout_width = 2131165492;
    public static int channel_vip_textmsg_back_icon_margin_left = 2131165493;
    public static int channel_vip_textmsg_back_icon_padding = 2131165494;
    public static int channel_vip_textmsg_back_icon_width = 2131165495;
    public static int channel_vip_textmsg_back_tv_margin_left = 2131165496;
    public static int channel_vip_textmsg_back_tv_textsize = 2131165497;
    public static int channel_vip_textmsg_btn_height = 2131165498;
    public static int channel_vip_textmsg_btn_margin_top = 2131165499;
    public static int channel_vip_textmsg_btn_width = 2131165500;
    public static int channel_vip_textmsg_content_textsize = 2131165501;
    public static int channel_vip_textmsg_devide_height = 2131165502;
    public static int channel_vip_textmsg_devide_margin_top = 2131165503;
    public static int channel_vip_textmsg_devide_width = 2131165504;
    public static int channel_vip_textmsg_layout_height = 2131165505;
    public static int channel_vip_textmsg_layout_margin_top = 2131165506;
    public static int channel_vip_textmsg_layout_width = 2131165507;
    public static int channel_vip_textmsg_scrollview_height = 2131165508;
    public static int channel_vip_textmsg_scrollview_margin_top = 2131165509;
    public static int channel_vip_textmsg_scrollview_padding_right = 2131165510;
    public static int channel_vip_textmsg_title_tv_margin_top = 2131165511;
    public static int channel_vip_textmsg_title_tv_max_width = 2131165512;
    public static int channel_vip_textmsg_title_tv_textsize = 2131165513;
    public static int channel_vip_textmsg_viewstub_margin_top = 2131165514;
    /**
     * The setting_intern_* ids start at 2131169953. That is 4439 above 2131165514, the last
     * channel_* id here, so the two groups do not run on from each other. No id here can be
     * reached by adding an offset to another.
     */
    public static int setting_intern_inner_setup_item_radius_size = 2131169953;
    public static int setting_intern_layout_margin_b = 2131169954;
    public static int setting_intern_layout_margin_l = 2131169955;
    public static int setting_intern_layout_margin_r = 2131169956;
    public static int setting_intern_layout_margin_t = 2131169957;
    public static int setting_intern_setup_item_height = 2131169958;
    public static int setting_intern_setup_item_img_margin_l = 2131169959;
    public static int setting_intern_setup_item_img_size = 2131169960;
    public static int setting_intern_setup_padding_t = 2131169961;
    public static int setting_intern_setup_recycler_padding_b = 2131169962;
    public static int setting_intern_setup_recycler_padding_t = 2131169963;
    public static int setting_intern_setup_title_text_size = 2131169964;
    public static int setting_intern_text_size_32px = 2131169965;

    private R$dimen() {
    }
}
