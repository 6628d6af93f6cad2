package com.cyvenor.tv.ott.feedback;

/**
 * String resource ids. Resolve them with getString, or pass them to TextView.setText(int), as
 * CheckResultView does with its text ids.
 */
public final class R$string {
    /**
     * This is the only name here without the ott_feedback prefix.
     */
    public static int app_name = 2131689531;
    public static int ott_feedback_crash_button_close = 2131689696;
    public static int ott_feedback_crash_button_upload = 2131689697;
    public static int ott_feedback_crash_content_msg = 2131689698;
    public static int ott_feedback_crash_upload_log_success = 2131689699;
    public static int ott_feedback_crash_uploading_log = 2131689700;
    public static int ott_feedback_question = 2131689701;
    public static int ott_feedback_question_s2_extra = 2131689702;
    public static int ott_feedback_question_s2_submit = 2131689703;
    public static int ott_feedback_question_s2_tip = 2131689704;
    public static int ott_feedback_question_tip = 2131689705;
    public static int ott_feedback_result2_left_text2 = 2131689706;
    public static int ott_feedback_result2_left_text3 = 2131689707;
    public static int ott_feedback_result2_right_app_version = 2131689708;
    public static int ott_feedback_result2_right_definition = 2131689709;
    public static int ott_feedback_result2_right_ip = 2131689710;
    public static int ott_feedback_result2_right_mac = 2131689711;
    public static int ott_feedback_result2_right_model = 2131689712;
    public static int ott_feedback_result2_right_platform = 2131689713;
    public static int ott_feedback_result2_right_system_version = 2131689714;
    public static int ott_feedback_result_add_main_tip = 2131689715;
    public static int ott_feedback_result_add_sub_tip = 2131689716;
    public static int ott_feedback_result_back = 2131689717;
    public static int ott_feedback_result_code = 2131689718;
    public static int ott_feedback_result_mac = 2131689719;
    public static int ott_feedback_result_solving = 2131689720;
    public static int ott_feedback_result_success = 2131689721;
    public static int ott_feedback_toast_tip = 2131689722;
    public static int ott_feedback_updating = 2131689723;

    private R$string() {}
}
