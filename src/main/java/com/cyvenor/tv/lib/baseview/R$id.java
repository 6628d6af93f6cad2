package com.cyvenor.tv.lib.baseview;

/**
 * View IDs used with findViewById in the layouts listed in R$layout. Generic names such as title
 * may appear in more than one layout, so the search must start from the right root view.
 */
public final class R$id {
    public static int content_msg = 2131296478;
    public static int content_sub_msg = 2131296479;
    public static int lib_basevie_os_dialog_content_msg_tv = 2131296609;
    public static int lib_basevie_os_dialog_content_sub_msg_tv = 2131296610;
    public static int lib_basevie_os_dialog_negative_bt = 2131296611;
    public static int lib_basevie_os_dialog_positive_bt = 2131296612;
    public static int lib_basevie_os_dialog_titile = 2131296613;
    public static int loading_icon = 2131296631;
    public static int loading_text = 2131296633;
    public static int negative_btn = 2131296643;
    public static int positive_btn = 2131296970;
    public static int split_line = 2131297155;
    public static int tag_marquee_helper = 2131297190;
    public static int title = 2131297207;
    public static int title_msg = 2131297209;
    public static int title_name = 2131297210;
    public static int toast_icon = 2131297212;
    public static int toast_msg = 2131297213;

    private R$id() {
    }
}
