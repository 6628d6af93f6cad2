package com.cyvenor.tv.lib.baseview;

/**
 * Dimension resource IDs. Each int refers to a size and is not itself a pixel count. Resolve it
 * with getDimensionPixelSize or getDimension before use. Passing the raw int as a size would
 * produce a huge, meaningless layout value.
 */
public final class R$dimen {
    /**
     * The four child-toast paddings are separate IDs per side (l, t, r, b), so changing one edge
     * leaves the others unchanged.
     */
    public static int lib_baseView_child_toast_padding_b = 2131168129;
    public static int lib_baseView_child_toast_padding_l = 2131168130;
    public static int lib_baseView_child_toast_padding_r = 2131168131;
    public static int lib_baseView_child_toast_padding_t = 2131168132;
    public static int lib_baseView_child_toast_text_size = 2131168133;
    /**
     * Dialog geometry: the button, content, title, split-line and stroke sizes together set the
     * layout of the dialog layouts in R$layout. Change them as a set, because margins and heights
     * add up to the fixed dialog width and height.
     */
    public static int lib_baseView_dialog_btn_circle_radius = 2131168134;
    public static int lib_baseView_dialog_btn_height = 2131168135;
    public static int lib_baseView_dialog_btn_margin_bottom = 2131168136;
    public static int lib_baseView_dialog_btn_margin_left = 2131168137;
    public static int lib_baseView_dialog_btn_margin_right = 2131168138;
    public static int lib_baseView_dialog_btn_margin_top = 2131168139;
    public static int lib_baseView_dialog_btn_middle_space = 2131168140;
    public static int lib_baseView_dialog_btn_text_size = 2131168141;
    public static int lib_baseView_dialog_btn_width = 2131168142;
    public static int lib_baseView_dialog_circle_radius = 2131168143;
    public static int lib_baseView_dialog_content_margin_top = 2131168144;
    public static int lib_baseView_dialog_content_text_line_space = 2131168145;
    public static int lib_baseView_dialog_content_text_size = 2131168146;
    public static int lib_baseView_dialog_error_dialog_margin_top_bottom = 2131168147;
    public static int lib_baseView_dialog_height = 2131168148;
    public static int lib_baseView_dialog_margin = 2131168149;
    public static int lib_baseView_dialog_padding = 2131168150;
    public static int lib_baseView_dialog_prompt_content_margin_top = 2131168151;
    public static int lib_baseView_dialog_prompt_content_text_size = 2131168152;
    public static int lib_baseView_dialog_split_line_height = 2131168153;
    public static int lib_baseView_dialog_split_line_margin_top = 2131168154;
    public static int lib_baseView_dialog_stroke_width = 2131168155;
    public static int lib_baseView_dialog_sub_content_margin_top = 2131168156;
    public static int lib_baseView_dialog_sub_content_text_size = 2131168157;
    public static int lib_baseView_dialog_sub_title_margin_left = 2131168158;
    public static int lib_baseView_dialog_sub_title_text_size = 2131168159;
    public static int lib_baseView_dialog_title_margin = 2131168160;
    public static int lib_baseView_dialog_title_margin_top = 2131168161;
    public static int lib_baseView_dialog_title_text_size = 2131168162;
    public static int lib_baseView_dialog_width = 2131168163;
    /**
     * Thickness of the focus outline. It is separate from the strokeSize attribute, which a layout
     * may set per view.
     */
    public static int lib_baseView_focus_stroke = 2131168164;
    public static int lib_baseView_loading_icon_height = 2131168165;
    public static int lib_baseView_loading_icon_width = 2131168166;
    public static int lib_baseView_loading_text_margin_top = 2131168167;
    public static int lib_baseView_loading_text_size = 2131168168;
    /**
     * The system toast has its own fixed width, height and corner radius, independent of the
     * lib_baseView_toast_ sizes that follow.
     */
    public static int lib_baseView_system_toast_height = 2131168169;
    public static int lib_baseView_system_toast_padding_left = 2131168170;
    public static int lib_baseView_system_toast_padding_right = 2131168171;
    public static int lib_baseView_system_toast_radius_size = 2131168172;
    public static int lib_baseView_system_toast_text_size = 2131168173;
    public static int lib_baseView_system_toast_width = 2131168174;
    /**
     * Sizes for the toast layout, with icon and message dimensions. content_min_width keeps short
     * messages from shrinking the toast below a minimum.
     */
    public static int lib_baseView_toast_bg_circle = 2131168175;
    public static int lib_baseView_toast_content_height = 2131168176;
    public static int lib_baseView_toast_content_margin_bottom = 2131168177;
    public static int lib_baseView_toast_content_margin_left = 2131168178;
    public static int lib_baseView_toast_content_margin_right = 2131168179;
    public static int lib_baseView_toast_content_margin_top = 2131168180;
    public static int lib_baseView_toast_content_min_width = 2131168181;
    public static int lib_baseView_toast_content_msg_height = 2131168182;
    public static int lib_baseView_toast_content_msg_margin_left = 2131168183;
    public static int lib_baseView_toast_content_msg_text_size = 2131168184;
    public static int lib_baseView_toast_image_height = 2131168185;
    public static int lib_baseView_toast_image_width = 2131168186;
    /**
     * Sizes for the lib_baseview_os_dialog layout. Names here use the lib_basevie_ prefix and must
     * be referenced exactly that way.
     */
    public static int lib_basevie_os_dialog_content_msg_tv_margin_left = 2131168187;
    public static int lib_basevie_os_dialog_content_msg_tv_margin_top = 2131168188;
    public static int lib_basevie_os_dialog_content_msg_tv_textsize = 2131168189;
    public static int lib_basevie_os_dialog_content_sub_msg_tv_margin_left = 2131168190;
    public static int lib_basevie_os_dialog_content_sub_msg_tv_margin_top = 2131168191;
    public static int lib_basevie_os_dialog_content_sub_msg_tv_textsize = 2131168192;
    public static int lib_basevie_os_dialog_negative_bt_margin_left = 2131168193;
    public static int lib_basevie_os_dialog_positive_bt_height = 2131168194;
    public static int lib_basevie_os_dialog_positive_bt_margin_left = 2131168195;
    public static int lib_basevie_os_dialog_positive_bt_margin_top = 2131168196;
    public static int lib_basevie_os_dialog_positive_bt_textsize = 2131168197;
    public static int lib_basevie_os_dialog_positive_bt_width = 2131168198;
    public static int lib_baseview_os_dialog_title_margin_left = 2131168199;
    public static int lib_baseview_os_dialog_title_margin_top = 2131168200;
    public static int lib_baseview_os_dialog_title_textsize = 2131168201;
    /**
     * Corner radius for a separate toast style. It sits apart from the lib_baseView_ group and
     * does not follow its prefix.
     */
    public static int over_sea_toast_radius = 2131169124;

    private R$dimen() {
    }
}
