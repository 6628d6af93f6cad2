package com.cyvenor.tv.oversea.launcher;

/**
 * String resource IDs. Resolve them with getString so the text follows the device locale.
 */
public final class R$string {
    public static int app_name = 0x7f0f003b;
    public static int press_ok_see_detail_hint = 0x7f0f01c3;
    public static int status_setting = 0x7f0f024b;
    public static int status_user = 0x7f0f024c;

    private R$string() {
    }
}
