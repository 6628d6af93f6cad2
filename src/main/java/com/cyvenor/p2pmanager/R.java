package com.cyvenor.p2pmanager;

public final class R {
    private R() {

    }

    public static final class color {
        public static int black = 2131099685;
        public static int colorAccent = 2131099807;
        public static int colorPrimary = 2131099808;
        public static int colorPrimaryDark = 2131099809;
        public static int purple_200 = 2131100040;
        public static int purple_500 = 2131100041;
        public static int purple_700 = 2131100042;
        public static int teal_200 = 2131100215;
        public static int teal_700 = 2131100216;
        public static int white = 2131100269;

        private color() {

        }
    }

    public static final class drawable {
        public static int ic_launcher = 2131230990;
        public static int ic_launcher_background = 2131230991;
        public static int sb_bar = 2131231212;

        private drawable() {

        }
    }

    public static final class layout {
        public static int activity_main = 2131492895;
        public static int activity_main_p2p = 2131492896;

        private layout() {

        }
    }

    public static final class string {
        public static int app_name = 2131689531;

        private string() {

        }
    }
}
