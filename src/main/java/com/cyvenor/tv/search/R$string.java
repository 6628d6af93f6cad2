package com.cyvenor.tv.search;

/**
 * String resource IDs held as static fields. The class is never instantiated.
 */
public final class R$string
{
    /**
     * this is a private constructor
     */
    private R$string()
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
