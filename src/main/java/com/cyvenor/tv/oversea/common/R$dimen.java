package com.cyvenor.tv.oversea.common;

/**
 * Integer ids of dimension resources used by the loading view. The values must match the packaged
 * resource table.
 */
public final class R$dimen {
    public static int loading_view_btn_margin_left_or_right = 2131168214;
    public static int loading_view_btn_margin_top = 2131168215;
    public static int loading_view_btn_padding_left_or_right = 2131168216;
    public static int loading_view_btn_padding_top_or_bottom = 2131168217;
    public static int loading_view_btn_text_size = 2131168218;
    public static int loading_view_btn_width = 2131168219;
    public static int loading_view_hint_text_size = 2131168220;

    private R$dimen() {
    }
}
