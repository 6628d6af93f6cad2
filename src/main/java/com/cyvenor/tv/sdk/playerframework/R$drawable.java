package com.cyvenor.tv.sdk.playerframework;

/**
 * Drawable resource ids, one per field. Non-final, so references are resolved at run time rather
 * than inlined.
 */
public final class R$drawable {
    public static int actionbar_back = 2131230806;
    public static int actionbar_tmjl_back = 2131230807;
    public static int sdk_playback_shape_gradient_black_to_transparent = 2131231230;
    public static int sdk_playback_shape_gradient_transparent_to_black = 2131231231;
    public static int sdk_playback_shape_quality_bg = 2131231232;
    public static int sdkplayer_loading_icon_anim = 2131231285;
    public static int sdkplayer_menu_item_bg_selector = 2131231286;
    public static int sdkplayer_menu_item_focused_icon = 2131231287;
    public static int sdkplayer_menu_item_selected_icon = 2131231288;
    public static int sdkplayer_menu_item_vip_icon = 2131231289;
    public static int sdkplayer_menu_tab_bg_selector = 2131231290;
    public static int sdkplayer_playback_fast_forward = 2131231291;
    public static int sdkplayer_playback_paused = 2131231292;
    public static int sdkplayer_playback_played = 2131231293;
    public static int sdkplayer_playback_rewind = 2131231294;
    public static int sdkplayer_playback_seek_tip_bg = 2131231295;
    public static int sdkplayer_playback_select_episode_btn_bg = 2131231296;
    public static int sdkplayer_press_down_tip_key_icon = 2131231297;
    public static int sdkplayer_seek_bar_bg = 2131231298;
    public static int sdkplayer_seek_bar_progress = 2131231299;
    public static int sdkplayer_seek_bar_style = 2131231300;

    /**
     * Private constructor: the class only holds static ids.
     */
    private R$drawable() {
    }
}
