package com.cyvenor.tv.search;

/**
 * Color resource IDs held as static fields. The private constructor blocks instantiation.
 */
public final class R$color
{
    /**
     * this is a private constructor
     */
    private R$color()
    {
    }
    
    /**
     * These fields are static but not final, so Java does not inline them as compile-time
     * constants. Every reader fetches the value at run time.
     */
    public static int colorAccent = 2131099807;
    public static int colorPrimary = 2131099808;
    public static int colorPrimaryDark = 2131099809;
    /**
     * The values jump from 2131099809 to 2131099842, so the IDs are not contiguous. Never derive
     * one color ID by adding an offset to another.
     */
    public static int key_bg_focused = 2131099842;
    public static int oversea_search_voice_tab_underline_focus = 2131100030;
    public static int search_edit_text_color = 2131100167;
    public static int search_input_cursor_bg = 2131100168;
    public static int search_input_line_bg = 2131100169;
    public static int search_item_text_focus = 2131100170;
    public static int search_item_text_normal = 2131100171;
    public static int search_item_text_selector = 2131100172;
    public static int search_notice_text_color = 2131100173;
    public static int search_orange = 2131100174;
    public static int search_os_focus = 2131100175;
    public static int search_panel_bg = 2131100176;
    public static int search_result_bg = 2131100177;
    public static int search_result_bot_tag_bg_color = 2131100178;
    public static int search_result_default_dark = 2131100179;
    public static int search_result_default_light = 2131100180;
    public static int search_result_item_bg = 2131100181;
    public static int search_result_item_focus_color = 2131100182;
    public static int search_result_tab_text_selector = 2131100183;
    public static int search_result_tag_white = 2131100184;
    public static int search_result_ver_bottom_text = 2131100185;
    public static int search_suggest_item_text_focus = 2131100186;
    public static int search_suggest_item_text_normal = 2131100187;
    public static int search_suggest_os_normal = 2131100188;
    public static int search_suggest_scrollbar_bg = 2131100189;
    public static int search_suggestion_item_text_selector = 2131100190;
    public static int search_t9_layout_stroke_color = 2131100191;
    public static int search_voice_item_text_focus = 2131100192;
    public static int search_voice_item_text_normal = 2131100193;
    public static int search_voice_item_text_selector = 2131100194;
    public static int search_voice_item_title_bg = 2131100195;
    public static int search_voice_item_title_text = 2131100196;
    public static int search_voice_key_bg_end = 2131100197;
    public static int search_voice_key_bg_start = 2131100198;
    public static int search_voice_tab_underline_focus = 2131100199;
    public static int search_voice_timer_text_color = 2131100200;
    /**
     * The gap continues here: 2131100200 is followed by 2131100214. A loop over a numeric range
     * would hit IDs not listed in this class.
     */
    public static int t9_layer_bg_normal = 2131100214;
    public static int transparent = 2131100219;
    public static int white = 2131100269;
    public static int white_06 = 2131100270;
    public static int white_20 = 2131100271;
    public static int white_60 = 2131100272;
    public static int white_90 = 2131100273;
}
