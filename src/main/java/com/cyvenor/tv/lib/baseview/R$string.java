package com.cyvenor.tv.lib.baseview;

/**
 * String resource IDs. Resolve them with getString, because the int itself is not text.
 */
public final class R$string {
    public static int app_name = 2131689531;
    public static int lib_baseView_dialog_btn_cancel = 2131689632;
    public static int lib_baseView_dialog_btn_ok = 2131689633;
    public static int lib_baseView_dialog_title_msg = 2131689634;
    public static int lib_baseView_dialog_title_name = 2131689635;
    /**
     * The digits in each lib_baseView_error_ name are part of the name only. The ID value has no
     * relation to them, so mapping a code to its message needs a name lookup or an explicit table.
     * IDs may change whenever resources change, so never store them.
     */
    public static int lib_baseView_error_2010101 = 2131689636;
    public static int lib_baseView_error_2010201 = 2131689637;
    public static int lib_baseView_error_2010202 = 2131689638;
    public static int lib_baseView_error_2010203 = 2131689639;
    public static int lib_baseView_error_2010204 = 2131689640;
    public static int lib_baseView_error_2010205 = 2131689641;
    public static int lib_baseView_error_2010206 = 2131689642;
    public static int lib_baseView_error_2010261 = 2131689643;
    public static int lib_baseView_error_2010262 = 2131689644;
    public static int lib_baseView_error_2010263 = 2131689645;
    public static int lib_baseView_error_2010264 = 2131689646;
    public static int lib_baseView_error_2010265 = 2131689647;
    public static int lib_baseView_error_2010301 = 2131689648;
    public static int lib_baseView_error_2010302 = 2131689649;
    public static int lib_baseView_error_2010303 = 2131689650;
    public static int lib_baseView_error_2010304 = 2131689651;
    public static int lib_baseView_error_2010305 = 2131689652;
    public static int lib_baseView_error_2010306 = 2131689653;
    public static int lib_baseView_error_2010307 = 2131689654;
    public static int lib_baseView_error_2010308 = 2131689655;
    public static int lib_baseView_error_2010401 = 2131689656;
    public static int lib_baseView_error_2010402 = 2131689657;
    public static int lib_baseView_error_2010601 = 2131689658;
    public static int lib_baseView_error_2010602 = 2131689659;
    public static int lib_baseView_error_2010603 = 2131689660;
    public static int lib_baseView_error_2010604 = 2131689661;
    public static int lib_baseView_error_2010605 = 2131689662;
    public static int lib_baseView_error_2010606 = 2131689663;
    public static int lib_baseView_error_2010607 = 2131689664;
    public static int lib_baseView_feedback_button_text = 2131689665;
    public static int lib_baseView_loading_text = 2131689666;
    public static int lib_baseView_press_back_exit_app = 2131689667;
    public static int lib_baseView_retry = 2131689668;
    public static int lib_baseView_server_data_error = 2131689669;
    public static int lib_baseView_setting_network = 2131689670;

    private R$string() {
    }
}
