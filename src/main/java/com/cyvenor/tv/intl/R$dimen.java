package com.cyvenor.tv.intl;

/**
 * Each field holds the id of a dimension resource, not a size. Read it through Resources, for
 * example getDimensionPixelSize, so that the value is converted to pixels for the current display.
 */
public final class R$dimen {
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
    private R$dimen() {
    }
}
