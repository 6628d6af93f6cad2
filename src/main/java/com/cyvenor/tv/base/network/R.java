package com.cyvenor.tv.base.network;

public final class R {
    private R() {
    }

    /**
     * Resource ids for the error texts that ErrorObject reads once, in its static block.
     */
    public static final class string {
        public static int app_name = 2131689531;
        public static int lib_network_auth_exception = 2131689675;
        public static int lib_network_client_exception = 2131689676;
        public static int lib_network_data_parse_exception = 2131689677;
        public static int lib_network_network_exception = 2131689678;
        public static int lib_network_no_connect_exception = 2131689679;
        public static int lib_network_sever_exception = 2131689680;
        public static int lib_network_timeout_exception = 2131689681;
        public static int lib_network_un_know_exception = 2131689682;

        private string() {
        }
    }
}
