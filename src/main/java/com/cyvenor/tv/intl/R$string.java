package com.cyvenor.tv.intl;

/**
 * String resource ids. Read them with getString so the text follows the device locale.
 */
public final class R$string {
    /**
     * These two close-related strings belong to the message layout in R$layout.mgtv_app_message.
     */
    public static int app_app_message_close_remain_time = 2131689503;
    public static int app_app_message_close_tip = 2131689504;
    public static int app_brief_jumper_scheme = 2131689505;
    public static int app_burrow_lack_param = 2131689506;
    public static int app_error_code = 2131689507;
    public static int app_error_hotline = 2131689508;
    public static int app_error_mac_address = 2131689509;
    public static int app_error_mac_auth_failure = 2131689510;
    public static int app_feedback_question = 2131689511;
    public static int app_feedback_question_s2_extra = 2131689512;
    public static int app_feedback_question_s2_submit = 2131689513;
    public static int app_feedback_question_s2_tip = 2131689514;
    public static int app_feedback_question_tip = 2131689515;
    public static int app_feedback_result_add_main_tip = 2131689516;
    public static int app_feedback_result_add_sub_tip = 2131689517;
    public static int app_feedback_result_back = 2131689518;
    public static int app_feedback_result_code = 2131689519;
    public static int app_feedback_result_mac = 2131689520;
    public static int app_feedback_result_solving = 2131689521;
    public static int app_feedback_result_success = 2131689522;
    public static int app_feedback_toast_tip = 2131689523;
    public static int app_feedback_updating = 2131689524;
    public static int app_h5_apk_down_install_err = 2131689525;
    public static int app_h5_apk_down_start = 2131689526;
    public static int app_jump_error = 2131689527;
    public static int app_jump_mgtv_app = 2131689528;
    public static int app_jumper_scheme = 2131689529;
    public static int app_jumper_scheme_name = 2131689530;
    public static int app_name = 2131689531;
    public static int app_name_dbsn = 2131689532;
    /**
     * The screensaver tip has three separate texts, numbered 1 to 3.
     */
    public static int app_screensaver_tips_text_1 = 2131689533;
    public static int app_screensaver_tips_text_2 = 2131689534;
    public static int app_screensaver_tips_text_3 = 2131689535;
    public static int app_web_jump_error = 2131689536;
    /**
     * search_label does not share the app_ prefix. Like every other entry, it is looked up by its
     * value and not by its position.
     */
    public static int search_label = 2131690027;

    private R$string() {
    }
}
