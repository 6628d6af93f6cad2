package com.cyvenor.tv.ott.feedback;

/**
 * These are color resource ids, not color values. Resolve them through Resources before drawing
 * with them.
 */
public final class R$color {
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

    private R$color() {}
}
