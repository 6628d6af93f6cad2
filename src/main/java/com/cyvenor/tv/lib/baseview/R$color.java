package com.cyvenor.tv.lib.baseview;

/**
 * Color resource IDs for dialogs, toasts and the loading view. Each int is a reference, not a
 * color value, so resolve it through Resources before drawing with it. The fields are not final
 * and cannot serve as switch case labels.
 */
public final class R$color {
    public static int lib_baseView_child_toast_text_color = 2131099843;
    public static int lib_baseView_dialog_bg_color = 2131099844;
    public static int lib_baseView_dialog_btn_focus_color = 2131099845;
    public static int lib_baseView_dialog_btn_focus_color_end = 2131099846;
    public static int lib_baseView_dialog_btn_focus_color_start = 2131099847;
    public static int lib_baseView_dialog_btn_text_color = 2131099848;
    public static int lib_baseView_dialog_btn_un_focus_color = 2131099849;
    public static int lib_baseView_dialog_content_text_color = 2131099850;
    public static int lib_baseView_dialog_prompt_content_text_color = 2131099851;
    public static int lib_baseView_dialog_split_line_bg_color = 2131099852;
    public static int lib_baseView_dialog_stroke_color = 2131099853;
    public static int lib_baseView_dialog_sub_content_text_color = 2131099854;
    public static int lib_baseView_dialog_sub_title_text_color = 2131099855;
    public static int lib_baseView_dialog_title_text_color = 2131099856;
    public static int lib_baseView_loading_text_color = 2131099857;
    public static int lib_baseView_os_btn_color = 2131099858;
    public static int lib_baseView_os_btn_focus_color = 2131099859;
    public static int lib_baseView_os_btn_press_color = 2131099860;
    public static int lib_baseView_os_dialog_bg_color = 2131099861;
    public static int lib_baseView_os_dialog_title_color = 2131099862;
    public static int lib_baseView_system_toast_bg_color = 2131099863;
    public static int lib_baseView_system_toast_text_color = 2131099864;
    public static int lib_baseView_toast_bg_color = 2131099865;
    public static int lib_baseView_toast_content_msg_text_color = 2131099866;
    /**
     * Names use two prefixes, lib_baseView_ and lib_basevie_. A lookup by name must use the
     * spelling exactly as declared here.
     */
    public static int lib_basevie_os_dialog_content_msg_tv_text_color = 2131099867;

    private R$color() {
    }
}
