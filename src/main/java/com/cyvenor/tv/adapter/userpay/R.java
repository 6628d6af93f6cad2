package com.cyvenor.tv.adapter.userpay;

public final class R {
    private R() {
    }

    /**
     * Resource ids as static fields. The private constructor means there are no instances.
     */
    public static final class string {

        private string() {
        }
        public static int adapter_userpay_user_login_again = 0x7f0f001b;
        public static int adapter_userpay_user_login_by_other =0x7f0f001c;
        public static int adapter_userpay_user_not_login = 0x7f0f001d;
        public static int adapter_userpay_user_ticket_expire = 0x7f0f001e;
        public static int app_name = 0x7f0f003b;
    }
}
