package com.cyvenor.tv.oversea.search;

/**
 * View IDs for findViewById in the search layouts.
 */
public final class R$id {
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

	private R$id() {
	}

}
