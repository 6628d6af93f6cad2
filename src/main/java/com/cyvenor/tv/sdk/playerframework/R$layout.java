package com.cyvenor.tv.sdk.playerframework;

/**
 * Layout resource ids. Non-final, so callers read them at run time rather than inlining them.
 */
public final class R$layout {
    public static int sdkplayer_back_with_text_layout = 2131493038;
    public static int sdkplayer_buffer_layout = 2131493039;
    public static int sdkplayer_loading_layout = 2131493040;
    public static int sdkplayer_menu_item_view = 2131493041;
    public static int sdkplayer_menu_layout = 2131493042;
    public static int sdkplayer_menu_tab_view = 2131493043;
    public static int sdkplayer_playback_cur_tip_view = 2131493044;
    public static int sdkplayer_playback_layout = 2131493045;
    public static int sdkplayer_playback_title_view = 2131493046;

    /**
     * Private constructor: the class only holds static ids.
     */
    private R$layout() {
    }
}
