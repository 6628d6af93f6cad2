package com.cyvenor.tv.search;

/**
 * Drawable resource IDs held as static fields. The class is never instantiated.
 */
public final class R$drawable
{
    /**
     * this is a private constructor
     */
    private R$drawable()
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
