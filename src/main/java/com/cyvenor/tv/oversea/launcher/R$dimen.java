package com.cyvenor.tv.oversea.launcher;

/**
 * Dimension resource IDs. Each one resolves through Resources to a size for the current screen
 * density, so read sizes from the resources rather than hard-coding pixels. These are mutable
 * statics, not compile-time constants.
 */
public final class R$dimen {
    public static int channel_fragment_recycler_view_margin_top = 0x7f0700b5;
    public static int channel_hor_head_margin_bottom = 0x7f0700d0;
    public static int channel_hor_head_margin_left = 0x7f0700d1;
    public static int channel_hor_head_margin_top = 0x7f0700d2;
    public static int channel_hor_head_min_height = 0x7f0700d3;
    public static int channel_hor_height = 0x7f0700d4;
    public static int channel_hor_min_height = 0x7f0700d5;
    public static int channel_hor_title_text_height = 0x7f0700d6;
    public static int channel_hor_title_text_size = 0x7f0700d7;
    public static int channel_nav_margin_left = 0x7f070119;
    public static int channel_status_margin_right = 0x7f07012b;
    /**
     * Exit dialog sizes. Button, icon and logo each have separate width and height entries, so
     * change both to keep proportions.
     */
    public static int exit_dialog_btn_height = 0x7f070b53;
    public static int exit_dialog_btn_margin = 0x7f070b54;
    public static int exit_dialog_btn_margin_top = 0x7f070b55;
    public static int exit_dialog_btn_text_size = 0x7f070b56;
    public static int exit_dialog_btn_width = 0x7f070b57;
    public static int exit_dialog_exit_icon_height = 0x7f070b58;
    public static int exit_dialog_exit_icon_margin_right = 0x7f070b59;
    public static int exit_dialog_exit_icon_width = 0x7f070b5a;
    public static int exit_dialog_logo_height = 0x7f070b5b;
    public static int exit_dialog_logo_margin_height = 0x7f070b5c;
    public static int exit_dialog_logo_margin_right = 0x7f070b5d;
    public static int exit_dialog_logo_width = 0x7f070b5e;
    public static int exit_dialog_title_font_size = 0x7f070b5f;
    /**
     * Horizontal module row sizes. The focus view has its own width and height, separate from the
     * item size.
     */
    public static int horizontal_modules_item_focus_view_height = 0x7f070b6b;
    public static int horizontal_modules_item_focus_view_width = 0x7f070b6c;
    public static int horizontal_modules_item_height = 0x7f070b6d;
    public static int horizontal_modules_item_margin_left = 0x7f070b6e;
    public static int horizontal_modules_item_width = 0x7f070b6f;
    public static int horizontal_splash_modules_item_height = 0x7f070b70;
    /**
     * Splash screen sizes, covering the dot navigation, hint padding, mask, module text and
     * recycler view placement.
     */
    public static int splash_dot_margin_right = 0x7f0712af;
    public static int splash_head_min_height = 0x7f0712b0;
    public static int splash_hint_padding_left_or_right = 0x7f0712b1;
    public static int splash_hint_padding_top_or_bottom = 0x7f0712b2;
    public static int splash_image_height = 0x7f0712b3;
    public static int splash_mask_height = 0x7f0712b4;
    public static int splash_mask_margin_top = 0x7f0712b5;
    public static int splash_module_desc_margin_top = 0x7f0712b6;
    public static int splash_module_desc_text_size = 0x7f0712b7;
    public static int splash_module_inner_margin_left_or_right = 0x7f0712b8;
    public static int splash_module_title_margin_top = 0x7f0712b9;
    public static int splash_module_title_text_size = 0x7f0712ba;
    public static int splash_nav_margin_left = 0x7f0712bb;
    public static int splash_nav_margin_top = 0x7f0712bc;
    public static int splash_recycler_view_margin_left = 0x7f0712bd;
    public static int splash_recycler_view_margin_top = 0x7f0712be;
    public static int splash_title_width = 0x7f0712bf;
    public static int splash_view_cover_height = 0x7f0712c0;
    public static int splash_view_text_size = 0x7f0712c1;
    public static int tab_bar_mask_height = 0x7f0712c6;
    /**
     * Video detail sizes. Icons and text blocks have independent width, height and margin entries.
     */
    public static int video_detail_award_icon_height = 0x7f0712d2;
    public static int video_detail_award_icon_margin_right = 0x7f0712d3;
    public static int video_detail_award_icon_width = 0x7f0712d4;
    public static int video_detail_award_layout_width = 0x7f0712d5;
    public static int video_detail_award_margin_top = 0x7f0712d6;
    public static int video_detail_award_text_size = 0x7f0712d7;
    public static int video_detail_desc_font_size = 0x7f0712d8;
    public static int video_detail_desc_height = 0x7f0712d9;
    public static int video_detail_desc_margin_bottom = 0x7f0712da;
    public static int video_detail_desc_margin_top = 0x7f0712db;
    public static int video_detail_desc_width = 0x7f0712dc;
    public static int video_detail_first_line_array_padding = 0x7f0712dd;
    public static int video_detail_first_line_item_font_size = 0x7f0712de;
    public static int video_detail_first_line_item_height = 0x7f0712df;
    public static int video_detail_first_line_margin_top = 0x7f0712e0;
    public static int video_detail_margin_left = 0x7f0712e1;
    public static int video_detail_pay_type_icon_height = 0x7f0712e2;
    public static int video_detail_pay_type_icon_margin_left = 0x7f0712e3;
    public static int video_detail_pay_type_icon_margin_top = 0x7f0712e4;
    public static int video_detail_pay_type_icon_width = 0x7f0712e5;
    public static int video_detail_second_sub_line_margin_top = 0x7f0712e6;
    public static int video_detail_title_container_width = 0x7f0712e7;
    public static int video_detail_title_font_size = 0x7f0712e8;
    public static int video_detail_title_height = 0x7f0712e9;
    public static int video_detail_title_margin_right = 0x7f0712ea;
    public static int video_detail_title_margin_top = 0x7f0712eb;
    public static int video_detail_title_width = 0x7f0712ec;

    /**
     * No instances; fields are reached statically.
     */
    private R$dimen() {
    }
}
