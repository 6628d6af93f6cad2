package com.cyvenor.tv.sdk.templateview;

/**
 * Drawable resource ids, ordered by field name. The ott_newsprj_small_play_ frames are numbered in
 * the names, but their values follow text order, not frame order. _0 is 2131231057, _1 is
 * 2131231058, _10 is 2131231059 and _2 is 2131231069. So frame n is not _0 plus n: adding 2 to the
 * _0 id lands on _10. Code that plays the frames in sequence has to list the fields in the wanted
 * order. The values also jump between groups: actionbar_tmjl_back is 2131230807 and the next
 * field, full_screen_toast_loading, is 2131230987. No range between two fields can be assumed to
 * hold only drawables from this class. The prefixes sdk_template_, sdk_templateview_,
 * sdk_templetaview_ and sdk_tempview_ name distinct fields. For example,
 * sdk_templateview_underline_normal 2131231278 and sdk_templetaview_underline_selected 2131231280
 * must be looked up by their exact names. The fields are not final, so they are not compile-time
 * constants and cannot be switch case labels.
 */
public final class R$drawable {

    /**
     * id of actionbar_back drawable.
     */
    public static int actionbar_back = 2131230806;

    /**
     * id of actionbar_tmjl_back drawable.
     */
    public static int actionbar_tmjl_back = 2131230807;


    /**
     * id of full_screen_toast_loading drawable.
     */
    public static int full_screen_toast_loading = 2131230987;

    /**
     * id of ott_newsprj_small_play_0 drawable.
     */
    public static int ott_newsprj_small_play_0 = 2131231057;


    /**
     * id of ott_newsprj_small_play_1 drawable.
     */
    public static int ott_newsprj_small_play_1 = 2131231058;


    /**
     * id of ott_newsprj_small_play_10 drawable.
     */
    public static int ott_newsprj_small_play_10 = 2131231059;


    /**
     * id of ott_newsprj_small_play_11 drawable.
     */
    public static int ott_newsprj_small_play_11 = 2131231060;


    /**
     * id of ott_newsprj_small_play_12 drawable.
     */
    public static int ott_newsprj_small_play_12 = 2131231061;


    /**
     * id of ott_newsprj_small_play_13 drawable.
     */
    public static int ott_newsprj_small_play_13 = 2131231062;


    /**
     * id of ott_newsprj_small_play_14 drawable.
     */
    public static int ott_newsprj_small_play_14 = 2131231063;


    /**
     * id of ott_newsprj_small_play_15 drawable.
     */
    public static int ott_newsprj_small_play_15 = 2131231064;


    /**
     * id of ott_newsprj_small_play_16 drawable.
     */
    public static int ott_newsprj_small_play_16 = 2131231065;


    /**
     * id of ott_newsprj_small_play_17 drawable.
     */
    public static int ott_newsprj_small_play_17 = 2131231066;


    /**
     * id of ott_newsprj_small_play_18 drawable.
     */
    public static int ott_newsprj_small_play_18 = 2131231067;


    /**
     * id of ott_newsprj_small_play_19 drawable.
     */
    public static int ott_newsprj_small_play_19 = 2131231068;


    /**
     * id of ott_newsprj_small_play_2 drawable.
     */
    public static int ott_newsprj_small_play_2 = 2131231069;


    /**
     * id of ott_newsprj_small_play_3 drawable.
     */
    public static int ott_newsprj_small_play_3 = 2131231070;


    /**
     * id of ott_newsprj_small_play_4 drawable.
     */
    public static int ott_newsprj_small_play_4 = 2131231071;


    /**
     * id of ott_newsprj_small_play_5 drawable.
     */
    public static int ott_newsprj_small_play_5 = 2131231072;


    /**
     * id of ott_newsprj_small_play_6 drawable.
     */
    public static int ott_newsprj_small_play_6 = 2131231073;


    /**
     * id of ott_newsprj_small_play_7 drawable.
     */
    public static int ott_newsprj_small_play_7 = 2131231074;


    /**
     * id of ott_newsprj_small_play_8 drawable.
     */
    public static int ott_newsprj_small_play_8 = 2131231075;


    /**
     * id of ott_newsprj_small_play_9 drawable.
     */
    public static int ott_newsprj_small_play_9 = 2131231076;


    /**
     * id of sdk_template_app_bg drawable.
     */
    public static int sdk_template_app_bg = 2131231233;


    /**
     * id of sdk_template_dialog_exit drawable.
     */
    public static int sdk_template_dialog_exit = 2131231234;


    /**
     * id of sdk_template_history_all android drawable.
     */
    public static int sdk_template_history_all = 2131231235;


    /**
     * id of sdk_template_history_icon_from_ott android drawable.
     */
    public static int sdk_template_history_icon_from_ott = 2131231236;


    /**
     * id of sdk_template_history_icon_from_pad android drawable.
     */
    public static int sdk_template_history_icon_from_pad = 2131231237;


    /**
     * id of sdk_template_history_icon_from_pc_web android drawable.
     */
    public static int sdk_template_history_icon_from_pc_web = 2131231238;


    /**
     * id of sdk_template_history_icon_from_phone android drawable.
     */
    public static int sdk_template_history_icon_from_phone = 2131231239;


    /**
     * id of sdk_template_history_icon_trash_focused android drawable.
     */
    public static int sdk_template_history_icon_trash_focused = 2131231240;


    /**
     * id of sdk_template_history_icon_trash_normal android drawable.
     */
    public static int sdk_template_history_icon_trash_normal = 2131231241;


    /**
     * id of sdk_template_icon_top_key android drawable.
     */
    public static int sdk_template_icon_top_key = 2131231242;


    /**
     * id of sdk_template_item_app_bg android drawable.
     */
    public static int sdk_template_item_app_bg = 2131231243;


    /**
     * id of sdk_template_rank android drawable.
     */
    public static int sdk_template_rank = 2131231244;


    /**
     * id of sdk_template_stroke_child_circle_shadow drawable.
     */
    public static int sdk_template_stroke_child_circle_shadow = 2131231245;


    /**
     * id of sdk_template_stroke_circle_shadow drawable.
     */
    public static int sdk_template_stroke_circle_shadow = 2131231246;


    /**
     * id of sdk_template_stroke_shadow drawable.
     */
    public static int sdk_template_stroke_shadow = 2131231247;


    /**
     * id of sdk_templateview_channel_classify_place_img drawable.
     */
    public static int sdk_templateview_channel_classify_place_img = 2131231248;


    /**
     * id of sdk_templateview_classify_img drawable.
     */
    public static int sdk_templateview_classify_img = 2131231249;


    /**
     * id of sdk_templateview_defalut_img drawable.
     */
    public static int sdk_templateview_defalut_img = 2131231250;


    /**
     * id of sdk_templateview_default_bg drawable.
     */
    public static int sdk_templateview_default_bg = 2131231251;


    /**
     * id of sdk_templateview_default_place_holder drawable.
     */
    public static int sdk_templateview_default_place_holder = 2131231252;


    /**
     * id of sdk_templateview_dialog_logo drawable.
     */
    public static int sdk_templateview_dialog_logo = 2131231253;


    /**
     * id of sdk_templateview_exit_bg_default android drawable.
     */
    public static int sdk_templateview_exit_bg_default = 2131231254;


    /**
     * id of sdk_templateview_exit_dialog_click_look_icon android drawable.
     */
    public static int sdk_templateview_exit_dialog_click_look_icon = 2131231255;


    /**
     * id of sdk_templateview_exit_recommend_default_bg android drawable.
     */
    public static int sdk_templateview_exit_recommend_default_bg = 2131231256;


    /**
     * id of sdk_templateview_exit_recommend_place_bg android drawable.
     */
    public static int sdk_templateview_exit_recommend_place_bg = 2131231257;


    /**
     * id of sdk_templateview_hot_activity_entrance_icon android drawable.
     */
    public static int sdk_templateview_hot_activity_entrance_icon = 2131231258;


    /**
     * id of sdk_templateview_image_focus drawable.
     */
    public static int sdk_templateview_image_focus = 2131231259;


    /**
     * id of sdk_templateview_isplay_tag_normal drawable.
     */
    public static int sdk_templateview_isplay_tag_normal = 2131231260;


    /**
     * id of sdk_templateview_isplay_tag_select drawable.
     */
    public static int sdk_templateview_isplay_tag_select = 2131231261;


    /**
     * id of sdk_templateview_item_selector drawable.
     */
    public static int sdk_templateview_item_selector = 2131231262;


    /**
     * id of sdk_templateview_item_seleted drawable.
     */
    public static int sdk_templateview_item_seleted = 2131231263;


    /**
     * id of sdk_templateview_loading_btn_bg_selector drawable.
     */
    public static int sdk_templateview_loading_btn_bg_selector = 2131231264;


    /**
     * id of sdk_templateview_playing_icon android:drawable.
     */
    public static int sdk_templateview_playing_icon = 2131231265;


    /**
     * id of sdk_templateview_playing_icon_en android:drawable.
     */
    public static int sdk_templateview_playing_icon_en = 2131231266;


    /**
     * id of sdk_templateview_rating_bar android:drawable.
     */
    public static int sdk_templateview_rating_bar = 2131231267;


    /**
     * id of sdk_templateview_recom_small android:drawable.
     */
    public static int sdk_templateview_recom_small = 2131231268;


    /**
     * id of sdk_templateview_recommend_item_selector android:drawable.
     */
    public static int sdk_templateview_recommend_item_selector = 2131231269;


    /**
     * id of sdk_templateview_retry_btn_text_selector android:drawable.
     */
    public static int sdk_templateview_retry_btn_text_selector = 2131231270;


    /**
     * id of sdk_templateview_shape_button_normal android:drawable.
     */
    public static int sdk_templateview_shape_button_normal = 2131231271;


    /**
     * id of sdk_templateview_shape_gradient_black_to_transparent android:drawable.
     */
    public static int sdk_templateview_shape_gradient_black_to_transparent = 2131231272;


    /**
     * id of sdk_templateview_small_play_loading_anim android:drawable.
     */
    public static int sdk_templateview_small_play_loading_anim = 2131231273;

    /**
     * id of sdk_templateview_star_empty android:drawable.
     */
    public static int sdk_templateview_star_empty = 2131231274;

    /**
     * id of sdk_templateview_star_full android:drawable.
     */
    public static int sdk_templateview_star_full = 2131231275;

    /**
     * id of sdk_templateview_star_half android:drawable.
     */
    public static int sdk_templateview_star_half = 2131231276;

    /**
     * id of sdk_templateview_toast_icon android:drawable.
     */
    public static int sdk_templateview_toast_icon = 2131231277;

    /**
     * id of sdk_templateview_underline_normal android:drawable.
     */
    public static int sdk_templateview_underline_normal = 2131231278;

    /**
     * id of sdk_templateview_upgc_user_icon android:drawable.
     */
    public static int sdk_templateview_upgc_user_icon = 2131231279;

    /**
     * id of sdk_templetaview_underline_selected android:drawable.
     */
    public static int sdk_templetaview_underline_selected = 2131231280;

    /**
     * id of sdk_tempview_user_vip_icon android:drawable.
     */
    public static int sdk_tempview_user_vip_icon = 2131231281;

    /**
     * id of sdk_tempview_user_vip_pc android:drawable.
     */
    public static int sdk_tempview_user_vip_pc = 2131231282;


    /**
     * id of sdk_tempview_vip_icon android:drawable.
     */
    public static int sdk_tempview_vip_icon = 2131231283;

    /**
     * id of sdk_tempview_vip_icon_white android:drawable.
     */
    public static int sdk_tempview_vip_icon_white = 2131231284;

    /**
     * Private so the class is never instantiated.
     */
    private R$drawable() {
    }

}
