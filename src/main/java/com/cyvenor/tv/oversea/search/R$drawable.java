package com.cyvenor.tv.oversea.search;

/**
 * Drawable resource IDs for search. Load them through Resources or a view's background setters.
 */
public final class R$drawable {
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

	private R$drawable() {
	}

}
