package com.cyvenor.tv.adapter.userpay;

/**
 * Resource ids as static fields. The private constructor means there are no instances.
 */
public final class R$string {

    private R$string() {
    }
    public static int adapter_userpay_user_login_again = 0x7f0f001b;
    public static int adapter_userpay_user_login_by_other =0x7f0f001c;
    public static int adapter_userpay_user_not_login = 0x7f0f001d;
    public static int adapter_userpay_user_ticket_expire = 0x7f0f001e;
    public static int app_name = 0x7f0f003b;
}
