package com.cyvenor.tv.ott.setting.intern;

public final class R {
    private R() {
    }

    /**
     * Holds animation resource ids only. The private constructor keeps this class from being
     * instantiated.
     */
    public static final class anim {
        public static int channel_navigate_translate = 2130771992;
        public static int channel_translate_x_right_in = 2130771993;
        public static int channel_translate_x_right_out = 2130771994;

        private anim() {
        }
    }

    /**
     * Array resource ids for the setting screen's choice lists. Each value is a key for Resources, not
     * the list itself.
     */
    public static final class array {
        public static int set_up_language_types_intl = 2130903044;
        public static int set_up_open_or_close_intl = 2130903045;
        public static int set_up_player_types_intl = 2130903046;
        public static int set_up_quality_intl = 2130903047;
        public static int set_up_ratio_intl = 2130903048;
        public static int set_up_subtitle_intl = 2130903049;

        private array() {
        }
    }

    /**
     * Attribute ids for custom view attributes. The arrays in R$styleable repeat these numbers as
     * literals instead of referring to these fields. If an id changes here, the matching literal there
     * must change too.
     */
    public static final class attr {
        public static int border_color = 2130968641;
        public static int border_width = 2130968642;
        public static int bottomLeftRadius = 2130968644;
        public static int bottomRightRadius = 2130968645;
        public static int click_target = 2130968668;
        public static int cornesRadius = 2130968701;
        public static int gradientAngle = 2130968800;
        public static int gradientCenterColor = 2130968801;
        public static int gradientEndColor = 2130968802;
        public static int gradientOrientation = 2130968803;
        public static int gradientRadius = 2130968804;
        public static int gradientStartColor = 2130968805;
        public static int gradientType = 2130968806;
        public static int gradientUseLevel = 2130968807;
        public static int include_edge = 2130968820;
        public static int loadingViewType = 2130968908;
        public static int pstsDividerColor = 2130968971;
        public static int pstsDividerPadding = 2130968972;
        public static int pstsIndicatorColor = 2130968973;
        public static int pstsIndicatorHeight = 2130968974;
        public static int pstsScrollOffset = 2130968975;
        public static int pstsShouldExpand = 2130968976;
        public static int pstsTabBackground = 2130968977;
        public static int pstsTabPaddingLeftRight = 2130968978;
        public static int pstsTextAllCaps = 2130968979;
        public static int pstsUnderlineColor = 2130968980;
        public static int pstsUnderlineHeight = 2130968981;
        /**
         * radius is also the third entry of styleable.ChannelBaseMineItemView, after the two
         * platform layout attributes.
         */
        public static int radius = 2130968985;
        public static int rotateview_height = 2130968995;
        public static int rotateview_width = 2130968996;
        public static int shapeType = 2130969009;
        public static int solidColor = 2130969017;
        public static int strokeDashGap = 2130969028;
        public static int strokeDashWidth = 2130969029;
        public static int stroke_Color = 2130969032;
        public static int stroke_Width = 2130969033;
        public static int text = 2130969051;
        public static int text_color = 2130969064;
        public static int text_size = 2130969065;
        public static int ticket_type = 2130969074;
        public static int topLeftRadius = 2130969092;
        public static int topRightRadius = 2130969093;
        public static int touchSolidColor = 2130969097;

        private attr() {
        }
    }

    /**
     * These are color resource ids, not color values. Pass one through Resources.getColor or
     * ContextCompat.getColor before use. If the raw int goes straight to a paint or text color, it
     * draws whatever ARGB those bits form. The fields are not final, so they are not compile-time
     * constants. Reads see the value held at run time, and the fields cannot serve as switch case
     * labels.
     */
    public static final class color {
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

        private color() {
        }
    }

    /**
     * Dimension resource ids. Each value is a key, and the getter chosen decides how a fractional
     * result is handled. Resources.getDimension returns the float. getDimensionPixelSize rounds to
     * whole pixels, and getDimensionPixelOffset truncates. For a dimension that measures 10.6 px on a
     * device, the size getter gives 11 and the offset getter gives 10.
     */
    public static final class dimen {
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

        private dimen() {
        }
    }

    /**
     * Drawable resource ids. Load one through Resources or ContextCompat.getDrawable before use.
     * Drawables loaded from the same id share their constant state. Call mutate() before changing
     * alpha, tint or bounds-related state on one, or the change can show up in every view using that
     * id.
     */
    public static final class drawable {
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

        private drawable() {
        }
    }

    /**
     * Every name in this class maps to exactly one number. The upper-case entries share one numbering
     * with the lower-case view ids, and no two fields hold the same value.
     */
    public static final class id {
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

        private id() {
        }
    }

    /**
     * Layout ids for setContentView or LayoutInflater.inflate. Each is a key, not a View.
     */
    public static final class layout {
        public static int activity_setting_intl = 2131492904;
        public static int channel_activity_about = 2131492908;
        public static int channel_innner_set_up_item = 2131492909;
        public static int fragment_set_up = 2131492913;

        private layout() {
        }
    }

    /**
     * String ids. Resolve them with getString or getText. A string that holds format specifiers must
     * be read with getString(id, args...). Passing fewer arguments than specifiers throws at run time.
     */
    public static final class string {
        public static int channel_about = 2131689541;
        public static int channel_about_feedback_qq = 2131689542;
        public static int channel_about_hotfix_patch_version = 2131689543;
        public static int channel_about_licence = 2131689544;
        public static int channel_about_mac_address = 2131689545;
        public static int channel_about_network_number = 2131689546;
        public static int channel_about_service_phone = 2131689547;
        public static int channel_about_service_time = 2131689548;
        public static int channel_about_space = 2131689549;
        public static int channel_about_version = 2131689550;
        public static int channel_inner_setup_default_quality = 2131689561;
        public static int channel_inner_setup_ratio = 2131689562;
        public static int channel_inner_setup_skip = 2131689563;
        public static int channel_member_no_ad = 2131689564;
        public static int channel_member_normal = 2131689565;
        public static int channel_member_vip = 2131689566;
        public static int channel_mgtv = 2131689567;
        public static int channel_mine_act = 2131689568;
        public static int channel_mine_all = 2131689569;
        public static int channel_mine_history = 2131689570;
        public static int channel_mine_history_ji = 2131689571;
        public static int channel_mine_history_qi = 2131689572;
        public static int channel_mine_history_update_to = 2131689573;
        public static int channel_mine_history_video_offline = 2131689574;
        public static int channel_mine_history_watch_to = 2131689575;
        public static int channel_mine_history_watched = 2131689576;
        public static int channel_mine_login_desc = 2131689577;
        public static int channel_mine_login_now = 2131689578;
        public static int channel_mine_login_tip = 2131689579;
        public static int channel_mine_logout = 2131689580;
        public static int channel_mine_member_status = 2131689581;
        public static int channel_mine_message = 2131689582;
        public static int channel_mine_open_vip = 2131689583;
        public static int channel_mine_phone = 2131689584;
        public static int channel_mine_purchase = 2131689585;
        public static int channel_mine_settings = 2131689586;
        public static int channel_mine_ticket = 2131689587;
        public static int channel_mine_ticket_count = 2131689588;
        public static int channel_mine_user_phone = 2131689589;
        public static int channel_mine_vip_date = 2131689590;
        public static int channel_mine_vipcard = 2131689591;
        public static int channel_mine_vourcher = 2131689592;
        public static int channel_mine_zero_ticket = 2131689593;
        public static int channel_setup_close = 2131689594;
        public static int channel_setup_network_check = 2131689595;
        public static int channel_setup_open = 2131689596;
        public static int channel_setup_play_set = 2131689597;
        public static int channel_setup_player_type = 2131689598;
        public static int channel_setup_push = 2131689599;
        public static int channel_setup_screensaver = 2131689600;
        public static int channel_setup_self_start = 2131689601;
        public static int channel_vip_textmsg_back_tips = 2131689603;
        /**
         * The setting_intern_* strings are distinct ids from the similarly named channel_* and setup_*
         * entries. Editing the text behind one does not change the others.
         */
        public static int setting_intern_activity_title = 2131690047;
        public static int setting_intern_default_tab_vip = 2131690048;
        public static int setting_intern_setup_about = 2131690049;
        public static int setting_intern_setup_default_quality = 2131690050;
        public static int setting_intern_setup_feedback = 2131690051;
        public static int setting_intern_setup_language_type = 2131690052;
        public static int setting_intern_setup_player_type = 2131690053;
        public static int setting_intern_setup_ratio = 2131690054;
        public static int setting_intern_setup_skip = 2131690055;
        /**
         * setup_feedback and setting_intern_setup_feedback are separate entries. So are
         * setup_language_type and setting_intern_setup_language_type.
         */
        public static int setup_feedback = 2131690056;
        public static int setup_language_type = 2131690057;

        private string() {
        }
    }

    /**
     * Style and theme ids. A theme has to be applied with setTheme before the views that depend on it
     * are inflated; views inflated earlier keep the old attributes.
     */
    public static final class style {
        public static int DailyTaskTheme = 2131755174;
        public static int DailyTaskThemeAnimation = 2131755175;
        public static int SetUpCheckBoxTheme = 2131755210;
        public static int SettingINTLScaleLinearLayoutStyle = 2131755211;
        public static int SettingINTLTitleStyle = 2131755212;
        public static int UserWelcomePopupWindowAnimation = 2131755300;

        private style() {
        }
    }

    /**
     * Each int[] below is the attribute set passed to obtainStyledAttributes. Each Prefix_name field
     * is the position, in the array of that prefix, to hand to the TypedArray getters.
     */
    public static final class styleable {
        public static int ChannelBaseMineItemView_android_layout_height = 1;
        public static int ChannelBaseMineItemView_android_layout_width = 0;
        public static int ChannelBaseMineItemView_radius = 2;
        public static int ChannelCircleItemView_border_color = 0;
        public static int ChannelCircleItemView_border_width = 1;
        public static int ChannelLoadingView_loadingViewType = 0;
        public static int ChannelLoadingView_rotateview_height = 1;
        public static int ChannelLoadingView_rotateview_width = 2;
        public static int ChannelMineOneTextView_click_target = 0;
        public static int ChannelMineOneTextView_text = 1;
        public static int ChannelMineOneTextView_text_color = 2;
        public static int ChannelMineOneTextView_text_size = 3;
        public static int ChannelMineTicketView_ticket_type = 0;
        public static int ChannelNavigate_pstsDividerColor = 0;
        public static int ChannelNavigate_pstsDividerPadding = 1;
        public static int ChannelNavigate_pstsIndicatorColor = 2;
        public static int ChannelNavigate_pstsIndicatorHeight = 3;
        public static int ChannelNavigate_pstsScrollOffset = 4;
        public static int ChannelNavigate_pstsShouldExpand = 5;
        public static int ChannelNavigate_pstsTabBackground = 6;
        public static int ChannelNavigate_pstsTabPaddingLeftRight = 7;
        public static int ChannelNavigate_pstsTextAllCaps = 8;
        public static int ChannelNavigate_pstsUnderlineColor = 9;
        public static int ChannelNavigate_pstsUnderlineHeight = 10;
        public static int HomeNavigateTabView_include_edge = 0;
        public static int ShapeTextview_bottomLeftRadius = 0;
        public static int ShapeTextview_bottomRightRadius = 1;
        public static int ShapeTextview_cornesRadius = 2;
        public static int ShapeTextview_gradientAngle = 3;
        public static int ShapeTextview_gradientCenterColor = 4;
        public static int ShapeTextview_gradientEndColor = 5;
        public static int ShapeTextview_gradientOrientation = 6;
        public static int ShapeTextview_gradientRadius = 7;
        public static int ShapeTextview_gradientStartColor = 8;
        public static int ShapeTextview_gradientType = 9;
        public static int ShapeTextview_gradientUseLevel = 10;
        public static int ShapeTextview_shapeType = 11;
        public static int ShapeTextview_solidColor = 12;
        public static int ShapeTextview_strokeDashGap = 13;
        public static int ShapeTextview_strokeDashWidth = 14;
        public static int ShapeTextview_stroke_Color = 15;
        public static int ShapeTextview_stroke_Width = 16;
        public static int ShapeTextview_topLeftRadius = 17;
        public static int ShapeTextview_topRightRadius = 18;
        public static int ShapeTextview_touchSolidColor = 19;

        /**
         * Entries are in ascending id order. The two platform attributes come first because their ids
         * are lower. Each index field above must equal its attribute's position here.
         * ChannelBaseMineItemView_radius is 2 because 2130968985, the attr.radius id, sits at
         * position 2. Moving an entry without renumbering its index field reads the wrong attribute.
         */
        public static int[] ChannelBaseMineItemView = new int[]{android.R.attr.layout_width, android.R.attr.layout_height, 2130968985};
        /**
         * These two literals equal attr.border_color and attr.border_width, matching indices 0 and
         * 1.
         */
        public static int[] ChannelCircleItemView = new int[]{2130968641, 2130968642};
        public static int[] ChannelLoadingView = new int[]{2130968908, 2130968995, 2130968996};
        public static int[] ChannelMineOneTextView = new int[]{2130968668, 2130969051, 2130969064, 2130969065};
        public static int[] ChannelMineTicketView = new int[]{2130969074};
        /**
         * ChannelNavigate has 11 entries, matched by the indices 0 to 10 declared above.
         */
        public static int[] ChannelNavigate = new int[]{2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981};
        public static int[] HomeNavigateTabView = new int[]{2130968820};
        /**
         * ShapeTextview has 20 entries, so its indices run from 0 to 19. touchSolidColor at 19 is the
         * last, and an index of 20 would fall outside the TypedArray.
         */
        public static int[] ShapeTextview = new int[]{2130968644, 2130968645, 2130968701, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130969009, 2130969017, 2130969028, 2130969029, 2130969032, 2130969033, 2130969092, 2130969093, 2130969097};

        private styleable() {
        }
    }
}
