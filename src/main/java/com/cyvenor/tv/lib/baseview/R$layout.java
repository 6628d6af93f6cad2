package com.cyvenor.tv.lib.baseview;

/**
 * Layout resource IDs, for use with LayoutInflater or setContentView.
 */
public final class R$layout {
    public static int layout_data_loading = 2131492924;
    public static int layout_mgtv_toast = 2131492929;
    public static int lib_baseview_child_toast_layout = 2131492935;
    public static int lib_baseview_desktop_toast_layout = 2131492936;
    public static int lib_baseview_os_dialog = 2131492937;
    public static int mgtv_error_dialog = 2131492943;
    public static int mgtv_prompt_dialog = 2131492944;
    public static int mgtv_tips_dialog = 2131492945;

    private R$layout() {
    }
}
