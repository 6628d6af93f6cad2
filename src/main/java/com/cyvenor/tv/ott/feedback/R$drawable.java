package com.cyvenor.tv.ott.feedback;

/**
 * Drawable resource ids for the feedback screens, to be passed to setImageResource or similar
 * resource lookups.
 */
public final class R$drawable {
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

    private R$drawable() {}
}
