package com.cyvenor.tv.oversea.common;

/**
 * Integer ids of colour resources. Each value must match the packaged resource table, or lookups
 * resolve to the wrong resource.
 */
public final class R$color {
    public static int black_alpha_45 = 2131099686;
    public static int black_alpha_50 = 2131099687;
    public static int black_alpha_60 = 2131099688;
    public static int black_alpha_80 = 2131099689;
    public static int channel_hor_title_text_color = 2131099773;
    public static int exit_dialog_btn_bg = 2131099833;
    public static int exit_dialog_btn_bg_color = 2131099834;
    public static int exit_dialog_btn_focus_bg_color = 2131099835;
    public static int exit_dialog_text_color = 2131099836;
    public static int oversea_bg = 2131100028;
    public static int oversea_focus_blue = 2131100029;
    public static int splash_module_item_bg_color = 2131100205;
    public static int splash_module_item_bg_color_focused = 2131100206;
    public static int splash_view_orange = 2131100207;
    public static int video_detail_bg = 2131100220;
    public static int video_detail_first_line_item_bg = 2131100221;
    public static int white = 2131100269;
    public static int white_alpha_20 = 2131100274;
    public static int white_alpha_60 = 2131100275;

    /**
     * Holds static ids only and is never instantiated.
     */
    private R$color() {
    }
}
