package com.cyvenor.tv.search;

/**
 * Dimension resource IDs held as static fields. The class is never instantiated.
 */
public final class R$dimen
{
    /**
     * this is a private constructor
     */
    private R$dimen()
    {
    }
    
    /**
     * Each value is an Android resource ID and must match the packaged dimension of the same name.
     * A mismatched number resolves to a different dimension or throws Resources.NotFoundException.
     */
    public static int search_input_action_back_left_margin = 2131169724;
    public static int search_input_bottom_padding = 2131169725;
    public static int search_input_cursor_height = 2131169726;
    public static int search_input_cursor_margin_left = 2131169727;
    public static int search_input_cursor_width = 2131169728;
    public static int search_input_divide_line_width = 2131169729;
    public static int search_input_edit_layout_height = 2131169730;
    public static int search_input_full_keyboard_item_size = 2131169731;
    public static int search_input_keyboard_height = 2131169732;
    public static int search_input_keyboard_left_padding = 2131169733;
    public static int search_input_keyboard_margin_top = 2131169734;
    public static int search_input_keyboard_width = 2131169735;
    public static int search_input_left_padding = 2131169736;
    public static int search_input_panel_margin_top = 2131169737;
    public static int search_input_right_margin = 2131169738;
    public static int search_input_right_padding = 2131169739;
    public static int search_input_switch_btn_height = 2131169740;
    public static int search_input_switch_btn_margin_left = 2131169741;
    public static int search_input_switch_btn_width = 2131169742;
    public static int search_input_t9_item_margin = 2131169743;
    public static int search_input_t9_item_width = 2131169744;
    public static int search_input_t9_layer_item_gap = 2131169745;
    public static int search_input_t9_layer_padding = 2131169746;
    public static int search_input_t9_layer_size = 2131169747;
    public static int search_input_t9_layer_text_width = 2131169748;
    /**
     * The IDs skip from 2131169748 to 2131169751. Adding 1 to search_input_t9_layer_text_width
     * gives 2131169749, which belongs to no field here, so never compute neighbours by arithmetic.
     */
    public static int search_input_title_margin_top = 2131169751;
    public static int search_input_top_padding = 2131169752;
    public static int search_keyboard_item_padding_top = 2131169753;
    public static int search_keyboard_item_radius = 2131169754;
    public static int search_keyboard_item_t9_padding_top = 2131169755;
    public static int search_keyboard_padding_left = 2131169758;
    public static int search_keyboard_padding_right = 2131169759;
    public static int search_keyboard_padding_vertical = 2131169760;
    public static int search_panel_notice_padding_left = 2131169762;
    public static int search_result_bot_tag_hor_padding = 2131169763;
    public static int search_result_bot_tag_margin = 2131169764;
    public static int search_result_bot_tag_radius = 2131169765;
    public static int search_result_bot_tag_text_size = 2131169766;
    public static int search_result_default_margin_bot = 2131169767;
    public static int search_result_detail_margin_bottom = 2131169768;
    public static int search_result_detail_margin_left = 2131169769;
    public static int search_result_detail_margin_top = 2131169770;
    public static int search_result_empty_btn_height = 2131169771;
    public static int search_result_empty_btn_margin_top = 2131169772;
    public static int search_result_empty_btn_width = 2131169773;
    public static int search_result_empty_item_margin = 2131169774;
    public static int search_result_empty_margin_vertical = 2131169775;
    public static int search_result_empty_padding_left = 2131169776;
    public static int search_result_hor_bot_tag_height = 2131169777;
    public static int search_result_hor_extra_space = 2131169778;
    public static int search_result_hor_height = 2131169779;
    public static int search_result_hor_image_height = 2131169780;
    public static int search_result_hor_tag_height = 2131169781;
    public static int search_result_hor_text_area_height = 2131169782;
    public static int search_result_hor_text_area_margin_b = 2131169783;
    public static int search_result_hor_text_area_padding = 2131169784;
    public static int search_result_hor_width = 2131169785;
    public static int search_result_horizontal_padding_bottom = 2131169786;
    public static int search_result_horizontal_padding_top = 2131169787;
    public static int search_result_introduce_margin_bottom = 2131169788;
    public static int search_result_introduce_margin_top = 2131169789;
    public static int search_result_introduce_width = 2131169790;
    public static int search_result_item_decoration = 2131169791;
    public static int search_result_item_elevation = 2131169792;
    public static int search_result_item_height = 2131169793;
    public static int search_result_item_margin_horizontal = 2131169794;
    /**
     * Another gap follows: 2131169794 is followed by 2131169797. The order of the fields matches
     * their names, not a dense numbering.
     */
    public static int search_result_item_padding_hor = 2131169797;
    public static int search_result_item_radius = 2131169798;
    /**
     * The _tvapp and _tvos entries are separate IDs with separate values. Changing one leaves the
     * other as it was.
     */
    public static int search_result_item_stroke_size_tvapp = 2131169799;
    public static int search_result_item_stroke_size_tvos = 2131169800;
    public static int search_result_item_width = 2131169801;
    public static int search_result_list_offset = 2131169802;
    public static int search_result_list_padding_bottom = 2131169803;
    public static int search_result_list_padding_top = 2131169804;
    public static int search_result_list_recycler_view_padding_left = 2131169805;
    public static int search_result_list_recycler_view_padding_right = 2131169806;
    public static int search_result_list_recycler_view_width = 2131169807;
    public static int search_result_list_translate_y = 2131169808;
    /**
     * The value 2131169809 is absent between search_result_list_translate_y and
     * search_result_panel_margin_left.
     */
    public static int search_result_panel_margin_left = 2131169810;
    public static int search_result_panel_margin_top = 2131169811;
    public static int search_result_score_layout_height = 2131169812;
    public static int search_result_score_layout_margin_left = 2131169813;
    public static int search_result_score_layout_width = 2131169814;
    public static int search_result_score_radius = 2131169815;
    public static int search_result_searchkey_margin_top = 2131169816;
    public static int search_result_tab_decoration = 2131169817;
    public static int search_result_tab_height = 2131169818;
    public static int search_result_tab_item_height = 2131169819;
    /**
     * Two more gaps fall here: 2131169819 is followed by 2131169821, and 2131169821 by 2131169824.
     */
    public static int search_result_tab_item_padding_hor = 2131169821;
    public static int search_result_tab_padding_hor = 2131169824;
    public static int search_result_tab_padding_left = 2131169825;
    public static int search_result_tab_padding_top = 2131169826;
    /**
     * The IDs skip from 2131169826 to 2131169830.
     */
    public static int search_result_tag_height = 2131169830;
    public static int search_result_tag_hor_padding_left = 2131169831;
    public static int search_result_tag_hor_padding_right = 2131169832;
    public static int search_result_tag_margin = 2131169833;
    public static int search_result_tag_radius = 2131169834;
    public static int search_result_title_icon_size = 2131169836;
    public static int search_result_title_text_margin_left = 2131169837;
    public static int search_result_ver_extra_space = 2131169838;
    public static int search_result_ver_height = 2131169839;
    public static int search_result_ver_image_height = 2131169840;
    public static int search_result_ver_tag_height = 2131169841;
    public static int search_result_ver_text_area_bg_height = 2131169842;
    public static int search_result_ver_text_area_height = 2131169843;
    public static int search_result_ver_text_area_margin_b = 2131169844;
    public static int search_result_ver_text_area_padding = 2131169845;
    public static int search_result_ver_text_size = 2131169846;
    public static int search_result_ver_width = 2131169847;
    /**
     * The IDs skip from 2131169847 to 2131169851.
     */
    public static int search_suggest_first_item_decoration = 2131169851;
    public static int search_suggest_item_height = 2131169852;
    public static int search_suggest_item_margin = 2131169853;
    public static int search_suggest_item_padding_horizontal = 2131169854;
    public static int search_suggest_item_radius = 2131169855;
    public static int search_suggest_item_width = 2131169856;
    public static int search_suggest_list_offset = 2131169857;
    public static int search_suggest_list_padding_top = 2131169858;
    public static int search_suggest_list_scrollbar_width = 2131169859;
    public static int search_suggest_padding_left = 2131169860;
    public static int search_suggest_padding_right = 2131169861;
    public static int search_suggest_panel_padding_top = 2131169862;
    public static int search_suggest_scroll_offset = 2131169863;
    public static int search_suggest_title_btn_height = 2131169864;
    public static int search_suggest_title_btn_margin_left = 2131169865;
    public static int search_suggest_title_btn_width = 2131169866;
    public static int search_suggest_title_margin_ver = 2131169867;
    public static int search_suggest_width = 2131169868;
    public static int search_t9_item_num_margin_top = 2131169869;
    public static int search_t9_layer_border_with = 2131169870;
    public static int search_t9_single_item_padding_bot = 2131169871;
    public static int search_tab_underline_margin_top = 2131169872;
    /**
     * These fields hold IDs, not pixel sizes. search_text_size_36px holds 2131169878, not 36, so
     * read the size through Resources, for example getDimensionPixelSize.
     */
    public static int search_text_size_23px = 2131169873;
    public static int search_text_size_24px = 2131169874;
    public static int search_text_size_26px = 2131169875;
    public static int search_text_size_30px = 2131169876;
    public static int search_text_size_33px = 2131169877;
    public static int search_text_size_36px = 2131169878;
    public static int search_text_size_42px = 2131169879;
    public static int search_text_size_48px = 2131169880;
    public static int search_text_size_56px = 2131169881;
    public static int search_text_size_60px = 2131169882;
    public static int search_text_size_64px = 2131169883;
    public static int search_text_size_72px = 2131169884;
    /**
     * The IDs skip from 2131169884 to 2131169889.
     */
    public static int search_voice_bottom_shader_height = 2131169889;
    public static int search_voice_edit_hint_margin_left = 2131169890;
    public static int search_voice_edit_line_height = 2131169891;
    public static int search_voice_edit_line_margin_left = 2131169892;
    public static int search_voice_edit_line_margin_top = 2131169893;
    public static int search_voice_edit_line_width = 2131169894;
    public static int search_voice_full_status_btn_margin_left = 2131169895;
    public static int search_voice_full_status_btn_margin_top = 2131169896;
    public static int search_voice_half_status_height = 2131169897;
    public static int search_voice_input_cursor_height = 2131169898;
    public static int search_voice_input_cursor_margin_left = 2131169899;
    public static int search_voice_input_text_margin_left = 2131169900;
    public static int search_voice_input_text_padding_bottom = 2131169901;
    public static int search_voice_item_scroll_end_offset = 2131169902;
    public static int search_voice_item_scroll_start_offset = 2131169903;
    public static int search_voice_item_space = 2131169904;
    public static int search_voice_item_title_padding_hor = 2131169905;
    public static int search_voice_item_translate_y = 2131169906;
    public static int search_voice_keyboard_item_margin_hor = 2131169907;
    public static int search_voice_keyboard_item_margin_ver = 2131169908;
    public static int search_voice_keyboard_item_size = 2131169909;
    public static int search_voice_keyboard_margin_bottom = 2131169910;
    public static int search_voice_keyboard_margin_left = 2131169911;
    public static int search_voice_keyboard_margin_top = 2131169912;
    public static int search_voice_keyboard_padding = 2131169913;
    public static int search_voice_keyboard_width = 2131169914;
    public static int search_voice_layout_height = 2131169915;
    public static int search_voice_layout_left_padding = 2131169916;
    public static int search_voice_layout_right_padding = 2131169917;
    public static int search_voice_list_view_height = 2131169918;
    public static int search_voice_list_view_margin_top = 2131169919;
    public static int search_voice_list_view_padding_bottom = 2131169920;
    public static int search_voice_list_view_padding_top = 2131169921;
    public static int search_voice_loading_view_margin_top = 2131169922;
    public static int search_voice_loading_view_translation_y = 2131169923;
    public static int search_voice_num_padding_left = 2131169924;
    public static int search_voice_num_text_height = 2131169925;
    public static int search_voice_screen_height = 2131169926;
    public static int search_voice_status_btn_margin_left = 2131169927;
    public static int search_voice_status_btn_margin_top = 2131169928;
    public static int search_voice_status_content_margin_left = 2131169929;
    public static int search_voice_status_title_margin_left = 2131169930;
    public static int search_voice_tab_item_margin_hor = 2131169931;
    public static int search_voice_tab_item_underline_margin_top = 2131169932;
    public static int search_voice_tab_margin_left = 2131169933;
    public static int search_voice_tab_margin_top = 2131169934;
    public static int search_voice_tab_translate_y = 2131169935;
    public static int search_voice_tab_underline_height = 2131169936;
    public static int search_voice_tab_underline_width = 2131169937;
    public static int search_voice_tab_width = 2131169938;
    public static int search_voice_tag_shader = 2131169939;
    /**
     * The IDs skip from 2131169939 to 2131169942.
     */
    public static int search_voice_tip_image_span_height = 2131169942;
    public static int search_voice_tip_image_span_width = 2131169943;
    /**
     * The IDs skip from 2131169943 to 2131169946.
     */
    public static int search_voice_tips_margin_top = 2131169946;
    public static int search_voice_top_icon_margin_left = 2131169947;
    public static int search_voice_top_icon_margin_top = 2131169948;
    public static int search_voice_top_icon_size = 2131169949;
    public static int search_voice_top_key_margin_left = 2131169950;
    public static int search_voice_top_key_margin_top = 2131169951;
    public static int search_voice_top_tips_margin_right = 2131169952;
}
