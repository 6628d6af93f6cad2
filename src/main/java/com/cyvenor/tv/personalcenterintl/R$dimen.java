package com.cyvenor.tv.personalcenterintl;

/**
 * Dimension resource ids, each assigned once in the static block below. The private constructor
 * keeps this holder from being instantiated.
 */
public final class R$dimen {
    public static int personal_center_content_info_layout_height;
    public static int personal_center_content_info_layout_width;
    public static int personal_center_content_layout_marginleft;
    public static int personal_center_content_layout_margintop;
    public static int personal_center_header_margin_left;
    public static int personal_center_header_margin_top;
    public static int personal_center_header_ring_margin_left;
    public static int personal_center_header_ring_margin_top;
    public static int personal_center_header_ring_width;
    public static int personal_center_header_stroke_width;
    public static int personal_center_header_width;
    public static int personal_center_phone_top_margin_normal;
    public static int personal_center_phone_top_margin_vip;
    public static int personal_center_title_margin_left;
    public static int personal_center_title_margin_top;
    public static int personal_center_user_name_margin_top;

    private R$dimen() {
    }

    static {
        // Each value must match the id of the resource with the same name. A wrong value resolves
        // to another resource or fails lookup.
        personal_center_phone_top_margin_vip = 2131169137;
        personal_center_phone_top_margin_normal = 2131169136;
        personal_center_title_margin_top = 2131169139;
        personal_center_header_width = 2131169135;
        personal_center_header_margin_left = 2131169129;
        personal_center_header_stroke_width = 2131169134;
        personal_center_header_margin_top = 2131169130;
        personal_center_header_ring_width = 2131169133;
        personal_center_header_ring_margin_top = 2131169132;
        personal_center_header_ring_margin_left = 2131169131;
        personal_center_user_name_margin_top = 2131169140;
        personal_center_title_margin_left = 2131169138;
        personal_center_content_layout_marginleft = 2131169127;
        personal_center_content_layout_margintop = 2131169128;
        personal_center_content_info_layout_width = 2131169126;
        personal_center_content_info_layout_height = 2131169125;
    }
}
