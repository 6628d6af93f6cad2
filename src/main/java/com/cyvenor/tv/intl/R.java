package com.cyvenor.tv.intl;

public final class R {
    private R() {
    }

    /**
     * Attribute ids. Each value reappears in styleable.CircleIndicatorView, and the two must stay
     * equal.
     */
    public static final class attr {
        public static int indicatorColor = 2130968822;
        public static int indicatorCount = 2130968823;
        public static int indicatorInnerPadding = 2130968825;
        public static int indicatorSelectedColor = 2130968827;
        public static int indicatorSize = 2130968828;

        private attr() {
        }
    }

    /**
     * Color resource ids, not ARGB values. Resolve them through Resources so that
     * configuration-specific colors apply.
     */
    public static final class color {
        public static int app_black = 2131099677;
        public static int app_feedback_mac_text_color = 2131099678;
        public static int app_feedback_result_right_part_color = 2131099679;
        public static int app_message_close_bg = 2131099680;
        public static int colorAccent = 2131099807;
        public static int colorPrimary = 2131099808;
        public static int colorPrimaryDark = 2131099809;
        public static int error_page_button_text_color = 2131099828;
        public static int error_page_button_unselect_color = 2131099829;
        public static int error_page_hotline_text_color = 2131099830;
        public static int error_page_message_text_color = 2131099831;
        public static int error_page_sub_message_text_color = 2131099832;

        private color() {
        }
    }

    /**
     * Each field holds the id of a dimension resource, not a size. Read it through Resources, for
     * example getDimensionPixelSize, so that the value is converted to pixels for the current display.
     */
    public static final class dimen {
        /**
         * Screensaver tip: background padding, corner radius, margins, OK image spacing and text size.
         */
        public static int app_screensaver_tips_bg_hor_padding = 2131165262;
        public static int app_screensaver_tips_bg_radius = 2131165263;
        public static int app_screensaver_tips_margin = 2131165264;
        public static int app_screensaver_tips_ok_img_margin = 2131165265;
        public static int app_screensaver_tips_text_size = 2131165266;
        /**
         * Error page: button, logo, icon, message, sub message and hotline sizes.
         */
        public static int mgtv_app_error_page_button_height = 2131168221;
        public static int mgtv_app_error_page_button_margin_top = 2131168222;
        public static int mgtv_app_error_page_button_text_size = 2131168223;
        public static int mgtv_app_error_page_button_width = 2131168224;
        public static int mgtv_app_error_page_button_width_margin_left = 2131168225;
        public static int mgtv_app_error_page_hotline_layout_margin_top = 2131168226;
        public static int mgtv_app_error_page_hotline_layout_text_size = 2131168227;
        public static int mgtv_app_error_page_icon_size = 2131168228;
        public static int mgtv_app_error_page_logo_height = 2131168229;
        public static int mgtv_app_error_page_logo_margin_top = 2131168230;
        public static int mgtv_app_error_page_logo_width = 2131168231;
        public static int mgtv_app_error_page_message_layout_margin_top = 2131168232;
        public static int mgtv_app_error_page_message_layout_text_size = 2131168233;
        public static int mgtv_app_error_page_sub_message_layout_margin_top = 2131168234;
        public static int mgtv_app_error_page_sub_message_layout_text_size = 2131168235;
        /**
         * Feedback result screen: text sizes, margins, QR code size and the widths of its left and
         * right parts.
         */
        public static int mgtv_app_feedback_result_add_main_text_size = 2131168236;
        public static int mgtv_app_feedback_result_add_sub_line_space = 2131168237;
        public static int mgtv_app_feedback_result_add_sub_margin_t = 2131168238;
        public static int mgtv_app_feedback_result_add_sub_text_size = 2131168239;
        public static int mgtv_app_feedback_result_back_item_height = 2131168240;
        public static int mgtv_app_feedback_result_back_item_margin_t = 2131168241;
        public static int mgtv_app_feedback_result_back_item_width = 2131168242;
        public static int mgtv_app_feedback_result_back_text_size = 2131168243;
        public static int mgtv_app_feedback_result_big_text_size = 2131168244;
        public static int mgtv_app_feedback_result_code_margin_t = 2131168245;
        public static int mgtv_app_feedback_result_icon_margin_r = 2131168246;
        public static int mgtv_app_feedback_result_icon_size = 2131168247;
        public static int mgtv_app_feedback_result_left_part_width = 2131168248;
        public static int mgtv_app_feedback_result_mac_margin_t = 2131168249;
        public static int mgtv_app_feedback_result_normal_text_size = 2131168250;
        public static int mgtv_app_feedback_result_padding_t = 2131168251;
        public static int mgtv_app_feedback_result_qrcode_margin_t = 2131168252;
        public static int mgtv_app_feedback_result_qrcode_size = 2131168253;
        public static int mgtv_app_feedback_result_right_part_width = 2131168254;
        public static int mgtv_app_feedback_result_small_text_size = 2131168255;
        /**
         * Feedback s1 screen: arrow and bottom indicators, items, titles and view pager offset.
         */
        public static int mgtv_app_feedback_s1_arrow_indicator_height = 2131168256;
        public static int mgtv_app_feedback_s1_arrow_indicator_margin = 2131168257;
        public static int mgtv_app_feedback_s1_arrow_indicator_width = 2131168258;
        public static int mgtv_app_feedback_s1_bottom_indicator_margin_b = 2131168259;
        public static int mgtv_app_feedback_s1_bottom_indicator_size = 2131168260;
        public static int mgtv_app_feedback_s1_fragment_margin = 2131168261;
        public static int mgtv_app_feedback_s1_item_height = 2131168262;
        public static int mgtv_app_feedback_s1_item_padding = 2131168263;
        public static int mgtv_app_feedback_s1_item_text_size = 2131168264;
        public static int mgtv_app_feedback_s1_item_width = 2131168265;
        public static int mgtv_app_feedback_s1_main_title_margin_t = 2131168266;
        public static int mgtv_app_feedback_s1_main_title_text_size = 2131168267;
        public static int mgtv_app_feedback_s1_margin_l = 2131168268;
        public static int mgtv_app_feedback_s1_sub_title_margin_t = 2131168269;
        public static int mgtv_app_feedback_s1_sub_title_text_size = 2131168270;
        public static int mgtv_app_feedback_s1_viewpager_margin_t = 2131168271;
        /**
         * Feedback s2 screen: item size, icon, text spacing and the submit item height.
         */
        public static int mgtv_app_feedback_s2_item_height = 2131168272;
        public static int mgtv_app_feedback_s2_item_icon_margin = 2131168273;
        public static int mgtv_app_feedback_s2_item_icon_size = 2131168274;
        public static int mgtv_app_feedback_s2_item_margin_b = 2131168275;
        public static int mgtv_app_feedback_s2_item_margin_r = 2131168276;
        public static int mgtv_app_feedback_s2_item_text_margin_l = 2131168277;
        public static int mgtv_app_feedback_s2_item_text_margin_r = 2131168278;
        public static int mgtv_app_feedback_s2_item_width = 2131168279;
        public static int mgtv_app_feedback_s2_submit_item_height = 2131168280;
        /**
         * Remaining sizes are for the launcher logo offsets, the message close control and the web
         * view back button.
         */
        public static int mgtv_app_launcher_logo_left = 2131168281;
        public static int mgtv_app_launcher_logo_top = 2131168282;
        public static int mgtv_app_message_close_b = 2131168283;
        public static int mgtv_app_message_close_h = 2131168284;
        public static int mgtv_app_message_close_r = 2131168285;
        public static int mgtv_app_message_close_text_size = 2131168286;
        public static int mgtv_app_message_close_w = 2131168287;
        public static int mgtv_app_web_view_back_button_margin = 2131168288;

        /**
         * The class holds only static ids, so it is never instantiated.
         */
        private dimen() {
        }
    }

    /**
     * Drawable resource ids. Pass them to Resources or to view setters instead of using the number
     * itself.
     */
    public static final class drawable {
        public static int app_screensaver_tips_back_img = 2131230809;
        public static int app_screensaver_tips_bg = 2131230810;
        public static int app_screensaver_tips_ok_img = 2131230811;
        public static int erro_page_icon = 2131230980;
        public static int error_page_btn_background_selector = 2131230981;
        public static int mgtv_app_banner = 2131231010;
        public static int mgtv_app_icon_feedback_success = 2131231011;
        public static int mgtv_app_main_icon = 2131231012;
        public static int mgtv_app_main_icon_angle = 2131231013;
        public static int mgtv_app_main_icon_no_title = 2131231014;
        public static int mgtv_app_startup_bg = 2131231015;

        private drawable() {
        }
    }

    /**
     * View ids used with findViewById on the inflated layouts. A lookup returns the first view
     * carrying the id, so each id should appear once per layout.
     */
    public static final class id {
        /**
         * Error page views: the feedback and retry buttons and three text areas.
         */
        public static int activity_error_page_feedback_button = 2131296345;
        public static int activity_error_page_hotline = 2131296346;
        public static int activity_error_page_message = 2131296347;
        public static int activity_error_page_retry_button = 2131296348;
        public static int activity_error_page_sub_message = 2131296349;
        /**
         * Feedback views for the s1, s2 and result screens, including loading views and indicators.
         */
        public static int app_feedback_civ = 2131296373;
        public static int app_feedback_fragment_trv = 2131296374;
        public static int app_feedback_left_indicator_siv = 2131296375;
        public static int app_feedback_loading_view = 2131296376;
        public static int app_feedback_result_back_stv = 2131296377;
        public static int app_feedback_result_code_stv = 2131296378;
        public static int app_feedback_result_mac_stv = 2131296379;
        public static int app_feedback_result_qrcode_siv = 2131296380;
        public static int app_feedback_right_indicator_siv = 2131296381;
        public static int app_feedback_s1_item_stv = 2131296382;
        public static int app_feedback_s2_loading_view = 2131296383;
        public static int app_feedback_s2_status_siv = 2131296384;
        public static int app_feedback_s2_submit_stv = 2131296385;
        public static int app_feedback_s2_title_stv = 2131296386;
        public static int app_feedback_s2_tvrv = 2131296387;
        public static int app_feedback_s2_type_stv = 2131296388;
        public static int app_feedback_viewpager = 2131296389;
        public static int app_message_content = 2131296390;
        public static int app_message_layout = 2131296391;
        /**
         * The screensaver has one root and two image containers.
         */
        public static int app_screensaver_img = 2131296392;
        public static int app_screensaver_img_container1 = 2131296393;
        public static int app_screensaver_img_container2 = 2131296394;
        public static int app_screensaver_root = 2131296395;
        public static int auto_close_remain_time = 2131296402;
        public static int boot_ad_layout = 2131296410;
        public static int imgV = 2131296571;
        /**
         * The web page loading view and the web view.
         */
        public static int web_page_loading_view = 2131297312;
        public static int webview = 2131297313;

        private id() {
        }
    }

    /**
     * Layout ids for setContentView or LayoutInflater.inflate. The views inside them are found by the
     * ids in id.
     */
    public static final class layout {
        public static int activity_errorpage = 2131492892;
        public static int activity_intent_parse_activity = 2131492893;
        public static int activity_loading_activity = 2131492894;
        public static int activity_screensaver = 2131492901;
        public static int activity_screensaver_sub_img = 2131492902;
        public static int layout_activity_feedback_result = 2131492918;
        public static int layout_activity_feedback_s1 = 2131492919;
        public static int layout_activity_feedback_s2 = 2131492920;
        public static int layout_feedback_s1_item = 2131492925;
        public static int layout_feedback_s2_item = 2131492926;
        public static int layout_fragment_feedback_s1 = 2131492927;
        public static int mgtv_app_boot_ad = 2131492940;
        public static int mgtv_app_message = 2131492941;
        public static int mgtv_base_web_page = 2131492942;

        private layout() {
        }
    }

    /**
     * String resource ids. Read them with getString so the text follows the device locale.
     */
    public static final class string {
        /**
         * These two close-related strings belong to the message layout in layout.mgtv_app_message.
         */
        public static int app_app_message_close_remain_time = 2131689503;
        public static int app_app_message_close_tip = 2131689504;
        public static int app_brief_jumper_scheme = 2131689505;
        public static int app_burrow_lack_param = 2131689506;
        public static int app_error_code = 2131689507;
        public static int app_error_hotline = 2131689508;
        public static int app_error_mac_address = 2131689509;
        public static int app_error_mac_auth_failure = 2131689510;
        public static int app_feedback_question = 2131689511;
        public static int app_feedback_question_s2_extra = 2131689512;
        public static int app_feedback_question_s2_submit = 2131689513;
        public static int app_feedback_question_s2_tip = 2131689514;
        public static int app_feedback_question_tip = 2131689515;
        public static int app_feedback_result_add_main_tip = 2131689516;
        public static int app_feedback_result_add_sub_tip = 2131689517;
        public static int app_feedback_result_back = 2131689518;
        public static int app_feedback_result_code = 2131689519;
        public static int app_feedback_result_mac = 2131689520;
        public static int app_feedback_result_solving = 2131689521;
        public static int app_feedback_result_success = 2131689522;
        public static int app_feedback_toast_tip = 2131689523;
        public static int app_feedback_updating = 2131689524;
        public static int app_h5_apk_down_install_err = 2131689525;
        public static int app_h5_apk_down_start = 2131689526;
        public static int app_jump_error = 2131689527;
        public static int app_jump_mgtv_app = 2131689528;
        public static int app_jumper_scheme = 2131689529;
        public static int app_jumper_scheme_name = 2131689530;
        public static int app_name = 2131689531;
        public static int app_name_dbsn = 2131689532;
        /**
         * The screensaver tip has three separate texts, numbered 1 to 3.
         */
        public static int app_screensaver_tips_text_1 = 2131689533;
        public static int app_screensaver_tips_text_2 = 2131689534;
        public static int app_screensaver_tips_text_3 = 2131689535;
        public static int app_web_jump_error = 2131689536;
        /**
         * search_label does not share the app_ prefix. Like every other entry, it is looked up by its
         * value and not by its position.
         */
        public static int search_label = 2131690027;

        private string() {
        }
    }

    /**
     * Style ids to pass to setTheme or to window settings.
     */
    public static final class style {
        public static int AppScreensaver = 2131755014;
        public static int AppScreensaver_Animation = 2131755015;
        public static int AppStart = 2131755016;
        public static int MgtvAppTheme = 2131755180;

        private style() {
        }
    }

    public static final class styleable {
        /**
         * Each index is a position in the CircleIndicatorView array. For example, index 4 reads
         * indicatorSize from a TypedArray.
         */
        public static int CircleIndicatorView_indicatorColor = 0;
        public static int CircleIndicatorView_indicatorCount = 1;
        public static int CircleIndicatorView_indicatorInnerPadding = 2;
        public static int CircleIndicatorView_indicatorSelectedColor = 3;
        public static int CircleIndicatorView_indicatorSize = 4;
        /**
         * The entries equal the R$attr ids in index order.
         */
        public static int[] CircleIndicatorView = {2130968822, 2130968823, 2130968825, 2130968827, 2130968828};

        private styleable() {
        }
    }

    /**
     * XML resource ids. Open them through Resources, for example getXml.
     */
    public static final class xml {
        public static int file_paths = 2131886081;
        public static int searchable = 2131886082;

        private xml() {
        }
    }
}
