package com.cyvenor.tv.oversea.common;

public final class R {
    private R() {
    }

    /**
     * Integer ids of colour resources. Each value must match the packaged resource table, or lookups
     * resolve to the wrong resource.
     */
    public static final class color {
        public static int black_alpha_45 = 2131099686;
        public static int black_alpha_50 = 2131099687;
        public static int black_alpha_60 = 2131099688;
        public static int black_alpha_80 = 2131099689;
        public static int channel_hor_title_text_color = 2131099773;
        public static int exit_dialog_btn_bg = 2131099833;
        public static int exit_dialog_btn_bg_color = 2131099834;
        public static int exit_dialog_btn_focus_bg_color = 2131099835;
        public static int exit_dialog_text_color = 2131099836;
        public static int oversea_bg = 2131100028;
        public static int oversea_focus_blue = 2131100029;
        public static int splash_module_item_bg_color = 2131100205;
        public static int splash_module_item_bg_color_focused = 2131100206;
        public static int splash_view_orange = 2131100207;
        public static int video_detail_bg = 2131100220;
        public static int video_detail_first_line_item_bg = 2131100221;
        public static int white = 2131100269;
        public static int white_alpha_20 = 2131100274;
        public static int white_alpha_60 = 2131100275;

        /**
         * Holds static ids only and is never instantiated.
         */
        private color() {
        }
    }

    /**
     * Integer ids of dimension resources used by the loading view. The values must match the packaged
     * resource table.
     */
    public static final class dimen {
        public static int loading_view_btn_margin_left_or_right = 2131168214;
        public static int loading_view_btn_margin_top = 2131168215;
        public static int loading_view_btn_padding_left_or_right = 2131168216;
        public static int loading_view_btn_padding_top_or_bottom = 2131168217;
        public static int loading_view_btn_text_size = 2131168218;
        public static int loading_view_btn_width = 2131168219;
        public static int loading_view_hint_text_size = 2131168220;

        private dimen() {
        }
    }

    /**
     * Integer ids of drawable resources, which must match the packaged table.
     */
    public static final class drawable {
        public static int btn_background_selector_oversea = 2131230820;
        public static int default_epg_pic = 2131230978;
        public static int status_view_bg = 2131231333;
        public static int status_view_bg_focus = 2131231334;

        private drawable() {
        }
    }

    /**
     * View ids used by the loading layout, which must match the packaged table.
     */
    public static final class id {
        public static int loading_icon = 2131296631;
        public static int tv_check_network = 2131297235;
        public static int tv_hint = 2131297238;
        public static int tv_retry = 2131297241;

        private id() {
        }
    }

    /**
     * Layout resource id, which must match the packaged table.
     */
    public static final class layout {
        public static int loading_view = 2131492939;

        private layout() {
        }
    }

    /**
     * String resource ids, which must match the packaged table.
     */
    public static final class string {
        public static int app_name = 2131689531;
        public static int loading_view_check_net_work = 2131689683;
        public static int loading_view_retry = 2131689684;

        private string() {
        }
    }
}
