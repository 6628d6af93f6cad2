package com.cyvenor.tv.lib.database2;

public final class R {

    private R() {}

    public static final class string {

        private string() {
        }

        public static int app_name            = 0x7f0f003b ;

        public static int lib_jump_version_low_tips = 0x7f0f00ca;
    }

}
