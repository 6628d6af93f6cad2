package com.cyvenor.tv.lib.baseview;

/**
 * Drawable resource IDs. Pass them to setBackgroundResource or getDrawable, never use them
 * directly as images.
 */
public final class R$drawable {
    public static int btn_background_selector = 2131230819;
    public static int dialog_background = 2131230979;
    public static int icon_back = 2131230996;
    public static int lib_basevie_os_dialog_btn_bg = 2131231001;
    public static int lib_baseview_child_toast_bg = 2131231002;
    public static int loading_data_anim = 2131231008;
    public static int loading_data_icon = 2131231009;
    public static int mgtv_toast_bg = 2131231016;

    private R$drawable() {
    }
}
