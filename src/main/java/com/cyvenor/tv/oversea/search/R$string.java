package com.cyvenor.tv.oversea.search;

/**
 * String resource IDs for search text. Resolve them with getString so the locale-specific value is
 * used.
 */
public final class R$string {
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

	private R$string() {
	}

}
