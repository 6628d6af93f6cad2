package com.cyvenor.tv.oversea.launcher;

/**
 * Color resource IDs. Like the other R holders, these are mutable statics, so read them at runtime
 * rather than copying them into constant expressions.
 */
public final class R$color {
    public static int black_alpha_45 = 0x7f060026;
    public static int black_alpha_50 = 0x7f060027;
    public static int black_alpha_80 = 0x7f060029;
    public static int channel_hor_title_text_color = 0x7f06007d;
    public static int exit_dialog_btn_bg = 0x7f0600b9;
    public static int exit_dialog_btn_bg_color = 0x7f0600ba;
    public static int exit_dialog_btn_focus_bg_color = 0x7f0600bb;
    public static int exit_dialog_text_color = 0x7f0600bc;
    public static int oversea_bg = 0x7f06017c;
    public static int splash_module_item_bg_color = 0x7f06022d;
    public static int splash_module_item_bg_color_focused = 0x7f06022e;
    public static int splash_view_orange = 0x7f06022f;
    public static int video_detail_bg = 0x7f06023c;
    public static int video_detail_first_line_item_bg = 0x7f06023d;
    public static int white = 0x7f06026d;
    public static int white_alpha_20 = 0x7f060272;
    public static int white_alpha_60 = 0x7f060273;

    /**
     * No instances; fields are reached statically.
     */
    private R$color() {
    }
}
