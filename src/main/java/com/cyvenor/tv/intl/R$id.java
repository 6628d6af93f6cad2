package com.cyvenor.tv.intl;

/**
 * View ids used with findViewById on the inflated layouts. A lookup returns the first view
 * carrying the id, so each id should appear once per layout.
 */
public final class R$id {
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

    private R$id() {
    }
}
