package com.cyvenor.tv.oversea.common;

/**
 * Integer ids of drawable resources, which must match the packaged table.
 */
public final class R$drawable {
    public static int btn_background_selector_oversea = 2131230820;
    public static int default_epg_pic = 2131230978;
    public static int status_view_bg = 2131231333;
    public static int status_view_bg_focus = 2131231334;

    private R$drawable() {
    }
}
