package com.cyvenor.tv.search;

/**
 * View ID resource IDs held as static fields. The class is never instantiated.
 */
public final class R$id
{
    /**
     * this is a private constructor
     */
    private R$id()
    {
    }
    
    /**
     * SearchMainActivity uses this value as the container for its main fragment. Renumbering or
     * removing it breaks that replace call.
     */
    public static int fragment_content = 2131296538;
    /**
     * The IDs skip from 2131296538 to 2131296540, so they are not contiguous.
     */
    public static int full_keyboard_gridview = 2131296540;
    public static int full_keyboard_layout = 2131296541;
    public static int full_status_content_msg_tv = 2131296542;
    public static int full_status_content_sub_msg_tv = 2131296543;
    public static int full_status_negative_bt = 2131296544;
    public static int full_status_positive_bt = 2131296545;
    public static int full_status_top_tip_tv = 2131296546;
    public static int input_keyboard_fragment = 2131296577;
    public static int normal_key_letter = 2131296647;
    public static int normal_key_num = 2131296648;
    /**
     * The IDs skip from 2131297091 to 2131297093.
     */
    public static int search_edit_cursor = 2131297091;
    public static int search_edit_hint = 2131297093;
    public static int search_edit_line = 2131297094;
    public static int search_edit_text = 2131297095;
    public static int search_half_status_view = 2131297097;
    public static int search_loading_view = 2131297099;
    public static int search_notice_txt = 2131297101;
    public static int search_recommend_view = 2131297103;
    public static int search_result_default_layout = 2131297104;
    public static int search_result_empty_layout = 2131297105;
    public static int search_result_loading_view = 2131297106;
    public static int search_result_panel = 2131297107;
    public static int search_result_recycler_view = 2131297108;
    public static int search_result_tab_view = 2131297109;
    public static int search_status_btn_left = 2131297111;
    public static int search_status_btn_right = 2131297112;
    public static int search_status_content = 2131297113;
    public static int search_status_icon = 2131297114;
    public static int search_status_title = 2131297115;
    public static int search_suggest_empty_layout = 2131297116;
    public static int search_suggest_panel = 2131297117;
    public static int search_suggest_title_btn = 2131297118;
    public static int search_suggest_title_text = 2131297119;
    public static int search_switch_keyboard_btn = 2131297120;
    public static int search_switch_layout = 2131297121;
    public static int search_tab_tv = 2131297124;
    public static int search_tab_underline = 2131297125;
    public static int search_top_icon = 2131297126;
    public static int search_top_key = 2131297127;
    public static int search_top_tips = 2131297128;
    public static int search_type_name = 2131297129;
    public static int search_voice_input_cursor = 2131297131;
    public static int search_voice_input_text = 2131297132;
    public static int search_voice_keyboard_recycler_view = 2131297133;
    public static int search_voice_recycler_view = 2131297134;
    public static int search_voice_root = 2131297135;
    public static int search_voice_tab_view = 2131297136;
    public static int searchboard_input_parent = 2131297137;
    public static int searchboard_left_container = 2131297138;
    public static int t9_keyboard_gridview = 2131297174;
    public static int t9_keyboard_layout = 2131297175;
    /**
     * The t9_layer_a to t9_layer_e values happen to be consecutive here, from 2131297176 to
     * 2131297180. That is not guaranteed elsewhere in this class, so name each ID.
     */
    public static int t9_layer_a = 2131297176;
    public static int t9_layer_b = 2131297177;
    public static int t9_layer_c = 2131297178;
    public static int t9_layer_d = 2131297179;
    public static int t9_layer_e = 2131297180;
    /**
     * These IDs are plain ints like the others. Used as view-tag keys, they take the form
     * setTag(tag_keyboard_input_bottom_edge, value).
     */
    public static int tag_keyboard_input_bottom_edge = 2131297188;
    public static int tag_keyboard_input_right_edge = 2131297189;
    public static int tag_search_result_item_data = 2131297193;
}
