package com.cyvenor.tv.oversea.launcher;

public final class R$drawable {
    public static int channel_icon_avatar_default = 0x7f08008d;
    public static int default_epg_pic = 0x7f080102;
    public static int exit_dialog_btn_bg = 0x7f080107;
    public static int exit_icon = 0x7f080108;
    public static int exit_logo = 0x7f080109;
    public static int icon_search_tab_bar = 0x7f080115;
    public static int icon_setting = 0x7f080116;
    public static int icon_user = 0x7f080117;
    public static int shape_splash_view_cover = 0x7f08025f;
    public static int shape_tab_bar_mask = 0x7f080260;
    public static int splash_dot_selected = 0x7f080261;
    public static int splash_dot_un_selected = 0x7f080262;
    public static int splash_mask = 0x7f080263;
    public static int splash_module_item_bg = 0x7f080264;

    private R$drawable() {
    }
}
