package com.cyvenor.tv.intl;

/**
 * Color resource ids, not ARGB values. Resolve them through Resources so that
 * configuration-specific colors apply.
 */
public final class R$color {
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

    private R$color() {
    }
}
