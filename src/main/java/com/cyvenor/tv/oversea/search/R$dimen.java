package com.cyvenor.tv.oversea.search;

/**
 * Dimension resource IDs for search layouts. Resolve them with getDimension or
 * getDimensionPixelSize. The int is a lookup key, not a size in pixels.
 */
public final class R$dimen {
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

	private R$dimen() {
	}

}
