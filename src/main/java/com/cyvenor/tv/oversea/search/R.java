package com.cyvenor.tv.oversea.search;

public final class R {
    private R() {
    }

    /**
     * Array resource IDs for the search keyboards. Resolve them through Resources.
     */
    public static final class array {
    	public static int keyboard_t9 = 0x7f030000;
    	public static int search_keyboard_letters = 0x7f030001;
    	public static int search_keyboard_numbers = 0x7f030002;
    	public static int search_voice_keyboard = 0x7f030003;

    	private array() {
    	}

    }

    /**
     * Color resource IDs for the search screens. Each value must match the packaged resource table, or
     * lookup returns another color or throws NotFoundException.
     */
    public static final class color {
    	/**
    	 * The fields are static but not final. Callers read them at run time instead of inlining the
    	 * number, so a reassignment reaches every lookup.
    	 */
    	public static int colorAccent = 2131099807;
    	public static int colorPrimary = 2131099808;
    	public static int colorPrimaryDark = 2131099809;
    	public static int item_bg_80 = 2131099841;
    	public static int oversea_bg = 2131100028;
    	public static int search_edit_text_color = 2131100167;
    	public static int search_input_cursor_bg = 2131100168;
    	public static int search_input_line_bg = 2131100169;
    	public static int search_item_text_focus = 2131100170;
    	public static int search_item_text_normal = 2131100171;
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
    	public static int search_result_tag_white = 2131100184;
    	public static int search_result_ver_bottom_text = 2131100185;
    	public static int search_suggest_item_text_focus = 2131100186;
    	public static int search_suggest_item_text_normal = 2131100187;
    	public static int search_suggest_os_normal = 2131100188;
    	public static int search_suggest_scrollbar_bg = 2131100189;
    	public static int search_t9_layout_stroke_color = 2131100191;
    	public static int search_voice_item_text_focus = 2131100192;
    	public static int search_voice_item_text_normal = 2131100193;
    	public static int search_voice_item_title_bg = 2131100195;
    	public static int search_voice_item_title_text = 2131100196;
    	public static int search_voice_key_bg_end = 2131100197;
    	public static int search_voice_key_bg_start = 2131100198;
    	public static int search_voice_tab_underline_focus = 2131100199;
    	public static int search_voice_timer_text_color = 2131100200;
    	public static int t9_layer_bg_normal = 2131100214;
    	public static int transparent = 2131100219;
    	public static int voice_tip_dialog_bg = 2131100268;
    	public static int white = 2131100269;
    	public static int white_06 = 2131100270;
    	public static int white_20 = 2131100271;
    	public static int white_60 = 2131100272;
    	public static int white_90 = 2131100273;

    	private color() {
    	}

    }

    /**
     * Dimension resource IDs for search layouts. Resolve them with getDimension or
     * getDimensionPixelSize. The int is a lookup key, not a size in pixels.
     */
    public static final class dimen {
    	/**
    	 * The values are not consecutive; for example, 2131169720 is followed by 2131169726. Never
    	 * compute one ID from another by adding an offset.
    	 */
    	public static int search_bottom_shader_height = 2131169715;
    	public static int search_edit_line_height = 2131169716;
    	public static int search_edit_line_margin_left = 2131169717;
    	public static int search_edit_line_margin_top = 2131169718;
    	public static int search_edit_line_width = 2131169719;
    	public static int search_half_status_height = 2131169720;
    	public static int search_input_cursor_height = 2131169726;
    	public static int search_input_cursor_margin_left = 2131169727;
    	public static int search_input_cursor_width = 2131169728;
    	public static int search_input_text_margin_left = 2131169749;
    	public static int search_input_text_padding_bottom = 2131169750;
    	public static int search_keyboard_item_radius = 2131169754;
    	public static int search_keyboard_margin_top = 2131169756;
    	public static int search_keyboard_padding = 2131169757;
    	public static int search_keyboard_padding_right = 2131169759;
    	public static int search_keyboard_width = 2131169761;
    	public static int search_result_item_height = 2131169793;
    	public static int search_result_item_name_height = 2131169795;
    	public static int search_result_item_name_padding_hor = 2131169796;
    	public static int search_result_item_stroke_size_tvos = 2131169800;
    	public static int search_result_item_width = 2131169801;
    	public static int search_result_panel_left_padding = 2131169809;
    	public static int search_result_tab_item_margin_hor = 2131169820;
    	public static int search_result_tab_margin_left = 2131169822;
    	public static int search_result_tab_margin_top = 2131169823;
    	public static int search_result_tab_translate_y = 2131169827;
    	public static int search_result_tab_underline_height = 2131169828;
    	public static int search_result_tab_underline_margin_top = 2131169829;
    	public static int search_result_tips_margin_top = 2131169835;
    	public static int search_status_btn_margin_top = 2131169848;
    	public static int search_status_content_margin_left = 2131169849;
    	public static int search_status_title_margin_left = 2131169850;
    	public static int search_suggest_item_radius = 2131169855;
    	/**
    	 * The px suffix is only part of the resource name. These fields never hold 24, 30 and so on;
    	 * the actual size comes from the resource.
    	 */
    	public static int search_text_size_24px = 2131169874;
    	public static int search_text_size_30px = 2131169876;
    	public static int search_text_size_36px = 2131169878;
    	public static int search_text_size_48px = 2131169880;
    	public static int search_text_size_64px = 2131169883;
    	public static int search_text_size_72px = 2131169884;
    	public static int search_top_key_margin_left = 2131169885;
    	public static int search_top_key_margin_left_far = 2131169886;
    	public static int search_top_key_margin_top = 2131169887;
    	public static int search_top_tips_margin_right = 2131169888;
    	/**
    	 * Start and end offsets are separate resources, so fetch each one rather than deriving one
    	 * from the other.
    	 */
    	public static int search_voice_item_scroll_end_offset = 2131169902;
    	public static int search_voice_item_scroll_start_offset = 2131169903;
    	public static int search_voice_item_space = 2131169904;
    	public static int search_voice_keyboard_item_margin_hor = 2131169907;
    	public static int search_voice_keyboard_item_margin_ver = 2131169908;
    	public static int search_voice_keyboard_item_size = 2131169909;
    	public static int search_voice_keyboard_margin_bottom = 2131169910;
    	public static int search_voice_keyboard_margin_left = 2131169911;
    	public static int search_voice_layout_height = 2131169915;
    	public static int search_voice_list_view_height = 2131169918;
    	public static int search_voice_list_view_margin_top = 2131169919;
    	public static int search_voice_list_view_padding_top = 2131169921;
    	public static int search_voice_loading_view_margin_top = 2131169922;
    	public static int search_voice_loading_view_translation_y = 2131169923;
    	public static int search_voice_num_padding_left = 2131169924;
    	public static int search_voice_num_text_height = 2131169925;
    	public static int search_voice_screen_height = 2131169926;
    	public static int search_voice_tab_underline_width = 2131169937;
    	public static int search_voice_tab_width = 2131169938;
    	public static int search_voice_tag_shader = 2131169939;
    	public static int search_voice_tip_dialog_height = 2131169940;
    	public static int search_voice_tip_dialog_width = 2131169941;
    	public static int search_voice_tip_image_span_height = 2131169942;
    	public static int search_voice_tip_image_span_width = 2131169943;
    	public static int search_voice_tip_text_margin_right = 2131169944;
    	public static int search_voice_tip_text_margin_top = 2131169945;

    	private dimen() {
    	}

    }

    /**
     * Drawable resource IDs for search. Load them through Resources or a view's background setters.
     */
    public static final class drawable {
    	/**
    	 * Normal and focus icons are separate drawables, each with its own ID, not states inside one
    	 * entry.
    	 */
    	public static int ic_search_input_keyboard_delete = 2131230992;
    	public static int ic_search_input_keyboard_delete_focus = 2131230993;
    	public static int ic_search_input_keyboard_trash = 2131230994;
    	public static int ic_search_input_keyboard_trash_focus = 2131230995;
    	public static int search_back_key_tips = 2131231301;
    	public static int search_fail_icon = 2131231302;
    	public static int search_icon = 2131231303;
    	/**
    	 * Separate tvapp and tvos variants exist for these backgrounds and selectors. Each variant is
    	 * its own ID.
    	 */
    	public static int search_input_bg_keyboard_tvapp = 2131231304;
    	public static int search_input_bg_keyboard_tvos = 2131231305;
    	public static int search_input_bg_t9_layer_tvapp = 2131231306;
    	public static int search_input_bg_t9_layer_tvos = 2131231307;
    	public static int search_input_clear_selector = 2131231308;
    	public static int search_input_delete_selector = 2131231309;
    	public static int search_item_bg_focus = 2131231310;
    	public static int search_item_bg_normal = 2131231311;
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

    	private drawable() {
    	}

    }

    /**
     * View IDs for findViewById in the search layouts.
     */
    public static final class id {
    	public static int search_edit_hint = 2131297093;
    	public static int search_edit_line = 2131297094;
    	public static int search_half_status_view = 2131297097;
    	public static int search_loading_view = 2131297099;
    	public static int search_top_key = 2131297127;
    	public static int search_top_tips = 2131297128;
    	public static int search_voice_input_cursor = 2131297131;
    	public static int search_voice_input_text = 2131297132;
    	public static int search_voice_keyboard_recycler_view = 2131297133;
    	public static int search_voice_recycler_view = 2131297134;
    	public static int search_voice_root = 2131297135;
    	public static int search_voice_tab_view = 2131297136;
    	/**
    	 * Entries prefixed tag_ are IDs too. A key passed to View.setTag(int, Object) must be a
    	 * resource ID like these.
    	 */
    	public static int tag_keyboard_input_bottom_edge = 2131297188;
    	public static int tag_keyboard_input_right_edge = 2131297189;
    	public static int tag_search_result_item_data = 2131297193;
    	public static int viewpager = 2131297268;

    	private id() {
    	}

    }

    /**
     * Layout IDs, passed to setContentView or LayoutInflater.inflate.
     */
    public static final class layout {
    	public static int activity_search = 2131492903;
    	public static int fragment_search = 2131492912;

    	private layout() {
    	}

    }

    /**
     * String resource IDs for search text. Resolve them with getString so the locale-specific value is
     * used.
     */
    public static final class string {
    	public static int app_name = 2131689531;
    	public static int ott_search_clear = 2131689902;
    	public static int ott_search_delete = 2131689903;
    	public static int ott_search_hint_tip = 2131689904;
    	public static int ott_search_switch = 2131689905;
    	public static int ott_search_switch_btn_text_full = 2131689906;
    	public static int ott_search_switch_btn_text_t9 = 2131689907;
    	public static int ott_search_switch_digits = 2131689908;
    	public static int ott_search_switch_letters = 2131689909;
    	public static int search_btn_retry = 2131690025;
    	public static int search_empty_result = 2131690026;
    	public static int search_last_page = 2131690028;
    	public static int search_net_error_str = 2131690030;
    	public static int search_result_default_dark_text = 2131690031;
    	public static int search_result_default_light_text = 2131690032;
    	public static int search_result_empty_string = 2131690033;
    	/**
    	 * Prefix and suffix are separate strings, so callers join them around the inserted text
    	 * themselves.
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

    	private string() {
    	}

    }

    /**
     * Theme resource ID, applied through setTheme or the manifest.
     */
    public static final class style {
    	public static int AppTheme = 2131755017;

    	private style() {
    	}

    }
}
