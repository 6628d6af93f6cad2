package com.cyvenor.tv.sdk.paycenter;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 2131689531;
        private string() {
        }
    }

}
