package com.cyvenor.tv.search;

/**
 * Layout resource IDs held as static fields. The class is never instantiated.
 */
public final class R$layout
{
    /**
     * this is a private constructor
     */
    private R$layout()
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
