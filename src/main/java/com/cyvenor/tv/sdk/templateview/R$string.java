package com.cyvenor.tv.sdk.templateview;

/**
 * String resource ids; each is resolved to text through the resources and is not text itself. Most
 * fields share the sdk_templateview_ prefix. app_name has no prefix, and
 * sdk_templeteview_retry_title uses the other spelling, so a search by one prefix misses them.
 * sdk_templateview_botttom_border_tips likewise needs its exact name. The values step by one from
 * 2131689956 to 2131689985, with app_name far below at 2131689531. The fields are not final, so
 * they cannot be switch case labels.
 */
public final class R$string {

    /**
     * id of app_name field int type.
     */
    public static int app_name = 2131689531;


    /**
     * text of bottom_border_tips field int type.
     */
    public static int sdk_templateview_botttom_border_tips = 2131689956;


    /**
     * text of dialog button text of right and left field int type.
     */
    public static int sdk_templateview_btn_left_right = 2131689957;


    /**
     * text of dialog button text of left field int type.
     */
    public static int sdk_templateview_btn_left_text = 2131689958;


    /**
     * text of data detail module story title field int type.
     */
    public static int sdk_templateview_detail_story_points = 2131689959;

    /**
     * text dialog_cancel.
     */
    public static int sdk_templateview_dialog_cancel = 2131689960;

    /**
     * text of dialog button text of close field int type.
     */
    public static int sdk_templateview_dialog_close = 2131689961;


    /**
     * text of dialog button text of exit field int type.
     */
    public static int sdk_templateview_dialog_exit = 2131689962;


    /**
     * text of dialog_exit_app_tip_text field int type.
     */
    public static int sdk_templateview_dialog_exit_app_tips = 2131689963;


    /**
     * text of dialog button text of open field int type.
     */
    public static int sdk_templateview_dialog_open = 2131689964;


    /**
     * text of dialog button text of push field int type.
     */
    public static int sdk_templateview_dialog_push = 2131689965;


    /**
     * text of dialog button text of self_start field int type.
     */
    public static int sdk_templateview_dialog_self_start = 2131689966;


    /**
     * text of dialog button confirm field int type.
     */
    public static int sdk_templateview_error_dialog_confirm = 2131689967;


    /**
     * text of dialog button feedback field int type.
     */
    public static int sdk_templateview_error_dialog_feedback = 2131689968;


    /**
     * text of dialog button network check field int type.
     */
    public static int sdk_templateview_error_dialog_network_check = 2131689969;


    /**
     * text of dialog title field int type.
     */
    public static int sdk_templateview_error_dialog_title = 2131689970;


    /**
     * text of dialog button unknown erro field int type.
     */
    public static int sdk_templateview_error_dialog_unknown_error = 2131689971;


    /**
     * text of error_toast_msg field int type.
     */
    public static int sdk_templateview_error_toast_msg = 2131689972;


    /**
     * text exit_dialog_exit.
     */
    public static int sdk_templateview_exit_dialog_exit = 2131689973;

    /**
     * text of dialog recommend item click.
     */
    public static int sdk_templateview_exit_dialog_recommend_click = 2131689974;

    /**
     * text recommend_tip_text field int type.
     */
    public static int sdk_templateview_exit_dialog_recommend_tips_text = 2131689975;

    /**
     * text watch_more.
     */
    public static int sdk_templateview_exit_dialog_watch_more = 2131689976;

    /**
     * text of h_recycler_view_dialog_msg field int type.
     */
    public static int sdk_templateview_h_recycler_view_dialog_msg = 2131689977;

    /**
     * text of hot activity entrance.
     */
    public static int sdk_templateview_hot_activity = 2131689978;

    /**
     * text of default title.
     */
    public static int sdk_templateview_page_card_default_title = 2131689979;

    /**
     * text of tab suffix.
     */
    public static int sdk_templateview_page_card_tab_suffix = 2131689980;

    /**
     * text of user history.
     */
    public static int sdk_templateview_play_history = 2131689981;

    /**
     * text of data rank field int type.
     */
    public static int sdk_templateview_rank = 2131689982;


    /**
     * text of tab field int type.
     */
    public static int sdk_templateview_tab_text = 2131689983;


    /**
     * text of v_recycler_view_dialog_msg field int type.
     */
    public static int sdk_templateview_v_recycler_view_dialog_msg = 2131689984;

    /**
     * text of retry title field int type.
     */
    public static int sdk_templeteview_retry_title = 2131689985;

    /**
     * Private so the class is never instantiated.
     */
    private R$string() {
    }

}
