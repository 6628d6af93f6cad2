/*
 * Holds integer resource ids for the reporter package's strings as public static fields read by
 * name; the private constructor blocks instances.
 */
package com.cyvenor.tv.sdk.reporter;

public final class R$string {
    public static int sdk_report_passport_play_live = 2131689953;
    public static int sdk_report_passport_play_command = 2131689952;
    public static int sdk_report_passport_play_usercenter = 2131689955;
    public static int sdk_report_passport_play_polling = 2131689954;
    public static int sdk_report_passport_home = 2131689951;
    public static int app_name = 2131689531;

    private R$string() {
    }
}
