package com.cyvenor.tv.ott.feedback;

public final class R {
    private R() {
    }

    /**
     * Attribute ids. styleable.OttFeedbackCircleIndicatorView lists these same values in this order.
     */
    public static final class attr {
        public static int indicatorColor = 2130968822;
        public static int indicatorCount = 2130968823;
        public static int indicatorInnerPadding = 2130968825;
        public static int indicatorSelectedColor = 2130968827;
        public static int indicatorSize = 2130968828;

        private attr() {}
    }

    /**
     * These are color resource ids, not color values. Resolve them through Resources before drawing
     * with them.
     */
    public static final class color {
        public static int ott_feedback_colorAccent = 2131099894;
        public static int ott_feedback_colorPrimary = 2131099895;
        public static int ott_feedback_colorPrimaryDark = 2131099896;
        public static int ott_feedback_error_page_button_text_color = 2131099897;
        public static int ott_feedback_error_page_button_unselect_color = 2131099898;
        public static int ott_feedback_error_page_message_text_color = 2131099899;
        public static int ott_feedback_error_page_sub_message_text_color = 2131099900;
        public static int ott_feedback_mac_text_color = 2131099901;
        public static int ott_feedback_normal_shallow_white = 2131099902;
        public static int ott_feedback_normal_white = 2131099903;
        public static int ott_feedback_orange = 2131099904;
        public static int ott_feedback_result2_right_key_text_color = 2131099905;
        public static int ott_feedback_result2_right_value_text_color = 2131099906;
        public static int ott_feedback_result2_server_code_bg_color = 2131099907;
        public static int ott_feedback_result2_server_code_color = 2131099908;
        public static int ott_feedback_result_right_part_color = 2131099909;

        private color() {}
    }

    /**
     * These are dimension resource ids. A size comes only from resolving the id through Resources,
     * never from the int itself. Names are grouped by the s1, s2, result and result2 prefixes, which
     * match the layout names in layout.
     */
    public static final class dimen {
        public static int ott_feedback_result2_item_width = 2131168308;
        public static int ott_feedback_result2_left_text1_margin_top = 2131168309;
        public static int ott_feedback_result2_left_text2_margin_top = 2131168310;
        public static int ott_feedback_result2_left_text3_margin_top = 2131168311;
        public static int ott_feedback_result2_left_text4_height = 2131168312;
        public static int ott_feedback_result2_left_text4_margin_top = 2131168313;
        public static int ott_feedback_result2_left_text4_width = 2131168314;
        public static int ott_feedback_result2_left_text_margin_left = 2131168315;
        public static int ott_feedback_result2_right_item_margin_top = 2131168316;
        public static int ott_feedback_result2_right_margin_left = 2131168317;
        public static int ott_feedback_result2_right_margin_right = 2131168318;
        public static int ott_feedback_result2_right_margin_top = 2131168319;
        /**
         * The px figure belongs to the resource name only. The int is an id and says nothing about the
         * size.
         */
        public static int ott_feedback_result2_text_size_120px = 2131168320;
        public static int ott_feedback_result2_text_size_36px = 2131168321;
        public static int ott_feedback_result2_text_size_48px = 2131168322;
        public static int ott_feedback_result_add_main_text_size = 2131168323;
        public static int ott_feedback_result_add_sub_line_space = 2131168324;
        public static int ott_feedback_result_add_sub_margin_t = 2131168325;
        public static int ott_feedback_result_add_sub_text_size = 2131168326;
        public static int ott_feedback_result_back_item_height = 2131168327;
        public static int ott_feedback_result_back_item_margin_t = 2131168328;
        public static int ott_feedback_result_back_item_width = 2131168329;
        public static int ott_feedback_result_back_text_size = 2131168330;
        public static int ott_feedback_result_big_text_size = 2131168331;
        public static int ott_feedback_result_code_margin_t = 2131168332;
        public static int ott_feedback_result_icon_margin_r = 2131168333;
        public static int ott_feedback_result_icon_size = 2131168334;
        public static int ott_feedback_result_left_part_width = 2131168335;
        public static int ott_feedback_result_mac_margin_t = 2131168336;
        public static int ott_feedback_result_normal_text_size = 2131168337;
        public static int ott_feedback_result_padding_t = 2131168338;
        public static int ott_feedback_result_qrcode_margin_t = 2131168339;
        public static int ott_feedback_result_qrcode_padding = 2131168340;
        public static int ott_feedback_result_qrcode_size = 2131168341;
        public static int ott_feedback_result_right_part_width = 2131168342;
        public static int ott_feedback_result_small_text_size = 2131168343;
        public static int ott_feedback_s1_arrow_indicator_height = 2131168344;
        public static int ott_feedback_s1_arrow_indicator_margin = 2131168345;
        public static int ott_feedback_s1_arrow_indicator_width = 2131168346;
        public static int ott_feedback_s1_bottom_indicator_margin_b = 2131168347;
        public static int ott_feedback_s1_bottom_indicator_size = 2131168348;
        public static int ott_feedback_s1_fragment_margin = 2131168349;
        public static int ott_feedback_s1_item_height = 2131168350;
        public static int ott_feedback_s1_item_padding = 2131168351;
        public static int ott_feedback_s1_item_text_size = 2131168352;
        public static int ott_feedback_s1_item_width = 2131168353;
        public static int ott_feedback_s1_main_title_margin_t = 2131168354;
        public static int ott_feedback_s1_main_title_text_size = 2131168355;
        public static int ott_feedback_s1_margin_l = 2131168356;
        public static int ott_feedback_s1_sub_title_margin_t = 2131168357;
        public static int ott_feedback_s1_sub_title_text_size = 2131168358;
        public static int ott_feedback_s1_viewpager_margin_t = 2131168359;
        public static int ott_feedback_s2_item_height = 2131168360;
        public static int ott_feedback_s2_item_icon_margin = 2131168361;
        public static int ott_feedback_s2_item_icon_size = 2131168362;
        public static int ott_feedback_s2_item_margin_b = 2131168363;
        public static int ott_feedback_s2_item_margin_r = 2131168364;
        public static int ott_feedback_s2_item_text_margin_l = 2131168365;
        public static int ott_feedback_s2_item_text_margin_r = 2131168366;
        public static int ott_feedback_s2_item_width = 2131168367;
        public static int ott_feedback_s2_submit_item_height = 2131168368;
        public static int ott_feedback_setup_item_radius = 2131168369;

        private dimen() {}
    }

    /**
     * Drawable resource ids for the feedback screens, to be passed to setImageResource or similar
     * resource lookups.
     */
    public static final class drawable {
        public static int ott_feedback_icon_toast = 2131231042;
        public static int ott_feedback_item_focused_icon = 2131231043;
        public static int ott_feedback_item_selected_icon = 2131231044;
        public static int ott_feedback_setup_item_icon_selector = 2131231045;
        public static int ott_feedback_setup_item_selector = 2131231046;
        public static int ott_feedback_setup_left_arrow_icon = 2131231047;
        public static int ott_feedback_setup_right_arrow_icon = 2131231048;
        public static int ott_feedback_success = 2131231049;
        public static int ott_feedback_tab_left_indicator = 2131231050;
        public static int ott_feedback_tab_right_indicator = 2131231051;

        private drawable() {}
    }

    /**
     * View ids for findViewById in the feedback layouts. These fields are not final, so they are not
     * constant expressions. They cannot serve as switch case labels; compare them with if/else
     * instead.
     */
    public static final class id {
        public static int ott_feedback_civ = 2131296661;
        public static int ott_feedback_crash_loading_view = 2131296662;
        public static int ott_feedback_fragment_trv = 2131296663;
        public static int ott_feedback_left_indicator_siv = 2131296664;
        public static int ott_feedback_loading_view = 2131296665;
        /**
         * The result2 entries come in pairs for each item, such as ip or mac: one named *_key_textview
         * and one named *_textview.
         */
        public static int ott_feedback_result2_app_version_key_textview = 2131296666;
        public static int ott_feedback_result2_app_version_textview = 2131296667;
        public static int ott_feedback_result2_content = 2131296668;
        public static int ott_feedback_result2_definition_key_textview = 2131296669;
        public static int ott_feedback_result2_definition_textview = 2131296670;
        public static int ott_feedback_result2_ip_key_textview = 2131296671;
        public static int ott_feedback_result2_ip_textview = 2131296672;
        public static int ott_feedback_result2_left_textview1 = 2131296673;
        public static int ott_feedback_result2_left_textview2 = 2131296674;
        public static int ott_feedback_result2_left_textview3 = 2131296675;
        public static int ott_feedback_result2_loading_view = 2131296676;
        public static int ott_feedback_result2_mac_key_textview = 2131296677;
        public static int ott_feedback_result2_mac_textview = 2131296678;
        public static int ott_feedback_result2_model_key_textview = 2131296679;
        public static int ott_feedback_result2_model_textview = 2131296680;
        public static int ott_feedback_result2_platform_key_textview = 2131296681;
        public static int ott_feedback_result2_platform_textview = 2131296682;
        public static int ott_feedback_result2_server_code_textview = 2131296683;
        public static int ott_feedback_result2_system_version_key_textview = 2131296684;
        public static int ott_feedback_result2_system_version_textview = 2131296685;
        public static int ott_feedback_result_back_stv = 2131296686;
        public static int ott_feedback_result_code_stv = 2131296687;
        public static int ott_feedback_result_mac_stv = 2131296688;
        public static int ott_feedback_result_qrcode_siv = 2131296689;
        public static int ott_feedback_right_indicator_siv = 2131296690;
        public static int ott_feedback_s1_item_stv = 2131296691;
        public static int ott_feedback_s2_loading_view = 2131296692;
        public static int ott_feedback_s2_status_siv = 2131296693;
        public static int ott_feedback_s2_submit_stv = 2131296694;
        public static int ott_feedback_s2_title_stv = 2131296695;
        public static int ott_feedback_s2_tvrv = 2131296696;
        public static int ott_feedback_s2_type_stv = 2131296697;
        public static int ott_feedback_viewpager = 2131296698;

        private id() {}
    }

    /**
     * Layout resource ids for inflate or setContentView. The s1, s2, result and result2 names pair
     * with the matching R$dimen prefixes.
     */
    public static final class layout {
        public static int ott_feedback_activity_feedback_crash = 2131492953;
        public static int ott_feedback_activity_feedback_result = 2131492954;
        public static int ott_feedback_activity_feedback_result2 = 2131492955;
        public static int ott_feedback_activity_feedback_s1 = 2131492956;
        public static int ott_feedback_activity_feedback_s2 = 2131492957;
        public static int ott_feedback_feedback_s1_item = 2131492958;
        public static int ott_feedback_feedback_s2_item = 2131492959;
        public static int ott_feedback_fragment_feedback_s1 = 2131492960;

        private layout() {}
    }

    /**
     * String resource ids. Resolve them with getString, or pass them to TextView.setText(int), as
     * CheckResultView does with its text ids.
     */
    public static final class string {
        /**
         * This is the only name here without the ott_feedback prefix.
         */
        public static int app_name = 2131689531;
        public static int ott_feedback_crash_button_close = 2131689696;
        public static int ott_feedback_crash_button_upload = 2131689697;
        public static int ott_feedback_crash_content_msg = 2131689698;
        public static int ott_feedback_crash_upload_log_success = 2131689699;
        public static int ott_feedback_crash_uploading_log = 2131689700;
        public static int ott_feedback_question = 2131689701;
        public static int ott_feedback_question_s2_extra = 2131689702;
        public static int ott_feedback_question_s2_submit = 2131689703;
        public static int ott_feedback_question_s2_tip = 2131689704;
        public static int ott_feedback_question_tip = 2131689705;
        public static int ott_feedback_result2_left_text2 = 2131689706;
        public static int ott_feedback_result2_left_text3 = 2131689707;
        public static int ott_feedback_result2_right_app_version = 2131689708;
        public static int ott_feedback_result2_right_definition = 2131689709;
        public static int ott_feedback_result2_right_ip = 2131689710;
        public static int ott_feedback_result2_right_mac = 2131689711;
        public static int ott_feedback_result2_right_model = 2131689712;
        public static int ott_feedback_result2_right_platform = 2131689713;
        public static int ott_feedback_result2_right_system_version = 2131689714;
        public static int ott_feedback_result_add_main_tip = 2131689715;
        public static int ott_feedback_result_add_sub_tip = 2131689716;
        public static int ott_feedback_result_back = 2131689717;
        public static int ott_feedback_result_code = 2131689718;
        public static int ott_feedback_result_mac = 2131689719;
        public static int ott_feedback_result_solving = 2131689720;
        public static int ott_feedback_result_success = 2131689721;
        public static int ott_feedback_toast_tip = 2131689722;
        public static int ott_feedback_updating = 2131689723;

        private string() {}
    }

    public static final class styleable {
        /**
         * Each entry equals the R$attr field of the same name, in this order. obtainStyledAttributes
         * fills the TypedArray in array order.
         */
        public static int[] OttFeedbackCircleIndicatorView = {2130968822, 2130968823, 2130968825, 2130968827, 2130968828};
        /**
         * This is an index into the TypedArray, not an attribute id. Index 0 is indicatorColor, the
         * first entry, and index 4 is indicatorSize, the last.
         */
        public static int OttFeedbackCircleIndicatorView_indicatorColor = 0;
        public static int OttFeedbackCircleIndicatorView_indicatorCount = 1;
        public static int OttFeedbackCircleIndicatorView_indicatorInnerPadding = 2;
        public static int OttFeedbackCircleIndicatorView_indicatorSelectedColor = 3;
        public static int OttFeedbackCircleIndicatorView_indicatorSize = 4;

        private styleable() {}
    }
}
