package com.cyvenor.tv.ott.feedback;

/**
 * View ids for findViewById in the feedback layouts. These fields are not final, so they are not
 * constant expressions. They cannot serve as switch case labels; compare them with if/else
 * instead.
 */
public final class R$id {
    public static int ott_feedback_civ = 2131296661;
    public static int ott_feedback_crash_loading_view = 2131296662;
    public static int ott_feedback_fragment_trv = 2131296663;
    public static int ott_feedback_left_indicator_siv = 2131296664;
    public static int ott_feedback_loading_view = 2131296665;
    /**
     * The result2 entries come in pairs for each item, such as ip or mac: one named *_key_textview
     * and one named *_textview.
     */
    public static int ott_feedback_result2_app_version_key_textview = 2131296666;
    public static int ott_feedback_result2_app_version_textview = 2131296667;
    public static int ott_feedback_result2_content = 2131296668;
    public static int ott_feedback_result2_definition_key_textview = 2131296669;
    public static int ott_feedback_result2_definition_textview = 2131296670;
    public static int ott_feedback_result2_ip_key_textview = 2131296671;
    public static int ott_feedback_result2_ip_textview = 2131296672;
    public static int ott_feedback_result2_left_textview1 = 2131296673;
    public static int ott_feedback_result2_left_textview2 = 2131296674;
    public static int ott_feedback_result2_left_textview3 = 2131296675;
    public static int ott_feedback_result2_loading_view = 2131296676;
    public static int ott_feedback_result2_mac_key_textview = 2131296677;
    public static int ott_feedback_result2_mac_textview = 2131296678;
    public static int ott_feedback_result2_model_key_textview = 2131296679;
    public static int ott_feedback_result2_model_textview = 2131296680;
    public static int ott_feedback_result2_platform_key_textview = 2131296681;
    public static int ott_feedback_result2_platform_textview = 2131296682;
    public static int ott_feedback_result2_server_code_textview = 2131296683;
    public static int ott_feedback_result2_system_version_key_textview = 2131296684;
    public static int ott_feedback_result2_system_version_textview = 2131296685;
    public static int ott_feedback_result_back_stv = 2131296686;
    public static int ott_feedback_result_code_stv = 2131296687;
    public static int ott_feedback_result_mac_stv = 2131296688;
    public static int ott_feedback_result_qrcode_siv = 2131296689;
    public static int ott_feedback_right_indicator_siv = 2131296690;
    public static int ott_feedback_s1_item_stv = 2131296691;
    public static int ott_feedback_s2_loading_view = 2131296692;
    public static int ott_feedback_s2_status_siv = 2131296693;
    public static int ott_feedback_s2_submit_stv = 2131296694;
    public static int ott_feedback_s2_title_stv = 2131296695;
    public static int ott_feedback_s2_tvrv = 2131296696;
    public static int ott_feedback_s2_type_stv = 2131296697;
    public static int ott_feedback_viewpager = 2131296698;

    private R$id() {}
}
