package com.cyvenor.tv.search;

public final class R {
    private R() {
    }

    /**
     * Animation resource IDs held as static fields. The class is never instantiated.
     */
    public static final class anim
    {
        /**
         * this is a private constructor
         */
        private anim()
        {
        }
    
        /**
         * Each value is an Android resource ID. It must match the packaged entry of the same name, or
         * a different resource loads or Resources.NotFoundException is thrown.
         */
        public static int search_anim_alpha_in = 2130772004;
        public static int search_anim_alpha_out = 2130772005;
    }

    /**
     * Array resource IDs held as static fields. The class is never instantiated.
     */
    public static final class array
    {
        /**
         * this is a private constructor
         */
        private array()
        {
        }
    
        /**
         * These are IDs, not the arrays. Read the arrays through Resources, for example
         * getStringArray(keyboard_t9).
         */
        public static int keyboard_t9 = 2130903040;
        public static int search_keyboard_letters = 2130903041;
        public static int search_keyboard_numbers = 2130903042;
        public static int search_voice_keyboard = 2130903043;
    }

    /**
     * Color resource IDs held as static fields. The private constructor blocks instantiation.
     */
    public static final class color
    {
        /**
         * this is a private constructor
         */
        private color()
        {
        }
    
        /**
         * These fields are static but not final, so Java does not inline them as compile-time
         * constants. Every reader fetches the value at run time.
         */
        public static int colorAccent = 2131099807;
        public static int colorPrimary = 2131099808;
        public static int colorPrimaryDark = 2131099809;
        /**
         * The values jump from 2131099809 to 2131099842, so the IDs are not contiguous. Never derive
         * one color ID by adding an offset to another.
         */
        public static int key_bg_focused = 2131099842;
        public static int oversea_search_voice_tab_underline_focus = 2131100030;
        public static int search_edit_text_color = 2131100167;
        public static int search_input_cursor_bg = 2131100168;
        public static int search_input_line_bg = 2131100169;
        public static int search_item_text_focus = 2131100170;
        public static int search_item_text_normal = 2131100171;
        public static int search_item_text_selector = 2131100172;
        public static int search_notice_text_color = 2131100173;
        public static int search_orange = 2131100174;
        public static int search_os_focus = 2131100175;
        public static int search_panel_bg = 2131100176;
        public static int search_result_bg = 2131100177;
        public static int search_result_bot_tag_bg_color = 2131100178;
        public static int search_result_default_dark = 2131100179;
        public static int search_result_default_light = 2131100180;
        public static int search_result_item_bg = 2131100181;
        public static int search_result_item_focus_color = 2131100182;
        public static int search_result_tab_text_selector = 2131100183;
        public static int search_result_tag_white = 2131100184;
        public static int search_result_ver_bottom_text = 2131100185;
        public static int search_suggest_item_text_focus = 2131100186;
        public static int search_suggest_item_text_normal = 2131100187;
        public static int search_suggest_os_normal = 2131100188;
        public static int search_suggest_scrollbar_bg = 2131100189;
        public static int search_suggestion_item_text_selector = 2131100190;
        public static int search_t9_layout_stroke_color = 2131100191;
        public static int search_voice_item_text_focus = 2131100192;
        public static int search_voice_item_text_normal = 2131100193;
        public static int search_voice_item_text_selector = 2131100194;
        public static int search_voice_item_title_bg = 2131100195;
        public static int search_voice_item_title_text = 2131100196;
        public static int search_voice_key_bg_end = 2131100197;
        public static int search_voice_key_bg_start = 2131100198;
        public static int search_voice_tab_underline_focus = 2131100199;
        public static int search_voice_timer_text_color = 2131100200;
        /**
         * The gap continues here: 2131100200 is followed by 2131100214. A loop over a numeric range
         * would hit IDs not listed in this class.
         */
        public static int t9_layer_bg_normal = 2131100214;
        public static int transparent = 2131100219;
        public static int white = 2131100269;
        public static int white_06 = 2131100270;
        public static int white_20 = 2131100271;
        public static int white_60 = 2131100272;
        public static int white_90 = 2131100273;
    }

    /**
     * Dimension resource IDs held as static fields. The class is never instantiated.
     */
    public static final class dimen
    {
        /**
         * this is a private constructor
         */
        private dimen()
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

    /**
     * Drawable resource IDs held as static fields. The class is never instantiated.
     */
    public static final class drawable
    {
        /**
         * this is a private constructor
         */
        private drawable()
        {
        }
    
        /**
         * The focus variants are separate IDs, not offsets of the plain ones. A selector or code that
         * swaps them must name both.
         */
        public static int ic_search_input_keyboard_delete = 2131230992;
        public static int ic_search_input_keyboard_delete_focus = 2131230993;
        public static int ic_search_input_keyboard_trash = 2131230994;
        public static int ic_search_input_keyboard_trash_focus = 2131230995;
        /**
         * The values jump from 2131230995 to 2131231207. Never derive one drawable ID from another by
         * arithmetic.
         */
        public static int oversea_search_voice_input_bg_keyboard = 2131231207;
        public static int oversea_search_voice_tab_underline_selector = 2131231208;
        public static int search_back_key_tips = 2131231301;
        public static int search_fail_icon = 2131231302;
        /**
         * The _tvapp and _tvos drawables are distinct IDs. Code that picks one by platform must name
         * each explicitly.
         */
        public static int search_input_bg_keyboard_tvapp = 2131231304;
        public static int search_input_bg_keyboard_tvos = 2131231305;
        public static int search_input_bg_t9_layer_tvapp = 2131231306;
        public static int search_input_bg_t9_layer_tvos = 2131231307;
        public static int search_input_clear_selector = 2131231308;
        public static int search_input_delete_selector = 2131231309;
        /**
         * The IDs skip from 2131231309 to 2131231312.
         */
        public static int search_item_bot_gradient = 2131231312;
        public static int search_net_error_icon = 2131231313;
        public static int search_result_default_item = 2131231314;
        public static int search_result_item_selector = 2131231315;
        public static int search_suggest_empty_icon = 2131231316;
        public static int search_suggest_recyclerview_scrollbar = 2131231317;
        public static int search_suggestion_item_selector_tvapp = 2131231318;
        public static int search_suggestion_item_selector_tvos = 2131231319;
        public static int search_switch_selector = 2131231320;
        public static int search_voice_input_bg_keyboard = 2131231321;
        public static int search_voice_num_bg = 2131231322;
        public static int search_voice_tab_underline_selector = 2131231323;
        public static int search_voice_title_icon = 2131231324;
    }

    /**
     * View ID resource IDs held as static fields. The class is never instantiated.
     */
    public static final class id
    {
        /**
         * this is a private constructor
         */
        private id()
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

    /**
     * Layout resource IDs held as static fields. The class is never instantiated.
     */
    public static final class layout
    {
        /**
         * this is a private constructor
         */
        private layout()
        {
        }
    
        /**
         * The IDs jump from 2131493016 to 2131493047 between the oversea entries and the rest.
         */
        public static int oversea_search_voice_keyboard_item = 2131493015;
        public static int oversea_search_voice_tab_item_layout = 2131493016;
        public static int search_full_keyboard_item = 2131493047;
        /**
         * SearchMainActivity passes this to setContentView. The inflated layout must contain
         * fragment_content, or the fragment replace has no container.
         */
        public static int search_input_layout = 2131493048;
        public static int search_input_panel = 2131493049;
        public static int search_keyboard_full = 2131493050;
        public static int search_keyboard_t9 = 2131493051;
        public static int search_main_layout = 2131493052;
        public static int search_result_panel = 2131493053;
        public static int search_result_title_item = 2131493054;
        public static int search_suggest_item_normal = 2131493055;
        public static int search_suggest_item_title = 2131493056;
        public static int search_suggest_panel = 2131493057;
        public static int search_t9_key_item_normal = 2131493058;
        public static int search_t9_key_item_single = 2131493059;
        public static int search_t9_layer_item = 2131493060;
        public static int search_tab_item_layout = 2131493061;
        public static int search_voice_full_screen_layout = 2131493062;
        public static int search_voice_half_status_layout = 2131493063;
        public static int search_voice_keyboard_item = 2131493064;
        public static int search_voice_layout = 2131493065;
        public static int search_voice_tab_item_layout = 2131493066;
    }

    /**
     * Mipmap resource IDs held as static fields. The class is never instantiated.
     */
    public static final class mipmap
    {
        /**
         * this is a private constructor
         */
        private mipmap()
        {
        }
    
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
        public static int search_hor_item_corner = 2131558402;
        public static int search_result_empty_icon = 2131558403;
    }

    /**
     * String resource IDs held as static fields. The class is never instantiated.
     */
    public static final class string
    {
        /**
         * this is a private constructor
         */
        private string()
        {
        }
    
        public static int app_name = 2131689531;
        public static int ott_search_clear = 2131689902;
        public static int ott_search_delete = 2131689903;
        public static int ott_search_hint_tip = 2131689904;
        public static int ott_search_switch = 2131689905;
        public static int ott_search_switch_btn_text_full = 2131689906;
        public static int ott_search_switch_btn_text_t9 = 2131689907;
        public static int ott_search_switch_digits = 2131689908;
        public static int ott_search_switch_letters = 2131689909;
        /**
         * The values jump from 2131689909 to 2131690025, and 2131690027 and 2131690029 are absent
         * below. Never derive one string ID from another.
         */
        public static int search_btn_retry = 2131690025;
        public static int search_empty_result = 2131690026;
        public static int search_last_page = 2131690028;
        public static int search_net_error_str = 2131690030;
        public static int search_result_default_dark_text = 2131690031;
        public static int search_result_default_light_text = 2131690032;
        public static int search_result_empty_string = 2131690033;
        /**
         * The prefix and suffix are separate IDs. Code that builds a title from them must fetch both.
         */
        public static int search_result_title_prefix = 2131690034;
        public static int search_result_title_suffix = 2131690035;
        public static int search_suggest_result_prefix = 2131690036;
        public static int search_suggest_result_suffix = 2131690037;
        public static int search_suggestion_clear_history = 2131690038;
        public static int search_suggestion_history_title = 2131690039;
        public static int search_suggestion_recommend_title = 2131690040;
        public static int search_suggestion_title = 2131690041;
        public static int search_title = 2131690042;
        public static int search_voice_edit_hint = 2131690043;
        public static int search_voice_top_tips = 2131690044;
    }

    /**
     * Style resource IDs held as static fields. The class is never instantiated.
     */
    public static final class style
    {
        /**
         * this is a private constructor
         */
        private style()
        {
        }
    
        public static int AppTheme = 2131755017;
    }
}
