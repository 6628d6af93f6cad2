package com.cyvenor.tv.sdk.playerframework;

/**
 * Color resource ids. The fields are non-final, so they are not compile-time constants, and
 * callers read the value at run time instead of copying it into their own code.
 */
public final class R$color {
    public static int black = 2131099685;
    public static int sdkplayer_menu_bg = 2131100154;
    public static int sdkplayer_menu_focus_color_end = 2131100155;
    public static int sdkplayer_menu_focus_color_start = 2131100156;
    public static int sdkplayer_menu_item_selected_bg = 2131100157;
    public static int sdkplayer_menu_tab_textcolor_selector = 2131100158;
    public static int sdkplayer_menu_text_not_focusable_color = 2131100159;
    public static int sdkplayer_menu_text_unfocus_color = 2131100160;
    public static int sdkplayer_playback_select_episode_btn_bg_color = 2131100161;
    public static int sdkplayer_playback_select_episode_btn_text_color = 2131100162;
    public static int sdkplayer_seek_bar_bg = 2131100163;
    public static int sdkplayer_seek_bar_progress = 2131100164;
    public static int sdkplayer_seek_bar_time_text_color = 2131100165;
    public static int sdkplayer_seek_bar_tip_text_color = 2131100166;
    public static int transparent = 2131100219;
    public static int white = 2131100269;
    public static int white_20 = 2131100271;
    public static int white_60 = 2131100272;

    /**
     * Private constructor: the class only holds static ids.
     */
    private R$color() {
    }
}
