package com.cyvenor.tv.personalcenterintl;

public final class R {
    private R() {
    }

    /**
     * Dimension resource ids, each assigned once in the static block below. The private constructor
     * keeps this holder from being instantiated.
     */
    public static final class dimen {
        public static int personal_center_content_info_layout_height;
        public static int personal_center_content_info_layout_width;
        public static int personal_center_content_layout_marginleft;
        public static int personal_center_content_layout_margintop;
        public static int personal_center_header_margin_left;
        public static int personal_center_header_margin_top;
        public static int personal_center_header_ring_margin_left;
        public static int personal_center_header_ring_margin_top;
        public static int personal_center_header_ring_width;
        public static int personal_center_header_stroke_width;
        public static int personal_center_header_width;
        public static int personal_center_phone_top_margin_normal;
        public static int personal_center_phone_top_margin_vip;
        public static int personal_center_title_margin_left;
        public static int personal_center_title_margin_top;
        public static int personal_center_user_name_margin_top;

        private dimen() {
        }

        static {
            // Each value must match the id of the resource with the same name. A wrong value resolves
            // to another resource or fails lookup.
            personal_center_phone_top_margin_vip = 2131169137;
            personal_center_phone_top_margin_normal = 2131169136;
            personal_center_title_margin_top = 2131169139;
            personal_center_header_width = 2131169135;
            personal_center_header_margin_left = 2131169129;
            personal_center_header_stroke_width = 2131169134;
            personal_center_header_margin_top = 2131169130;
            personal_center_header_ring_width = 2131169133;
            personal_center_header_ring_margin_top = 2131169132;
            personal_center_header_ring_margin_left = 2131169131;
            personal_center_user_name_margin_top = 2131169140;
            personal_center_title_margin_left = 2131169138;
            personal_center_content_layout_marginleft = 2131169127;
            personal_center_content_layout_margintop = 2131169128;
            personal_center_content_info_layout_width = 2131169126;
            personal_center_content_info_layout_height = 2131169125;
        }
    }

    /**
     * Drawable resource ids, assigned once in the static block. The class only holds constants and
     * cannot be instantiated.
     */
    public static final class drawable {
        public static int bg_bottom;
        public static int bg_middle;
        public static int bg_right;
        public static int bottom_selected;
        public static int bought_records;
        public static int channel_icon_avatar_default;
        public static int common_bottom_bg;
        public static int common_left_selected_bg;
        public static int common_middle_bg;
        public static int common_right_bg;
        public static int common_right_selected;
        public static int exchange_card;
        public static int film_ticket;
        public static int ic_launcher_background;
        public static int personal_center_bg;

        private drawable() {
        }

        static {
            bottom_selected = 2131230815;
            bought_records = 2131230816;
            ic_launcher_background = 2131230991;
            personal_center_bg = 2131231209;
            bg_right = 2131230814;
            bg_bottom = 2131230812;
            bg_middle = 2131230813;
            channel_icon_avatar_default = 2131230861;
            common_right_bg = 2131230976;
            common_left_selected_bg = 2131230974;
            common_middle_bg = 2131230975;
            common_right_selected = 2131230977;
            common_bottom_bg = 2131230954;
            exchange_card = 2131230982;
            film_ticket = 2131230986;
        }
    }

    /**
     * View ids used to find views in the layouts. They are set only in the static block below.
     */
    public static final class id {
        public static int imv_bought_records;
        public static int imv_exchange_card;
        public static int imv_file_ticket;
        public static int imv_vip_mark;
        public static int layout_bought_records;
        public static int layout_content_user_info;
        public static int layout_exchange_card;
        public static int layout_film_ticket;
        public static int layout_vip_mark;
        public static int personal_center_mine_info_view;
        public static int personal_content;
        public static int personal_loading;
        public static int tv_exit_app;

        private id() {
        }

        static {
            tv_exit_app = 2131297237;
            imv_vip_mark = 2131296575;
            personal_content = 2131296964;
            personal_loading = 2131296965;
            imv_file_ticket = 2131296574;
            imv_bought_records = 2131296572;
            imv_exchange_card = 2131296573;
            personal_center_mine_info_view = 2131296963;
            layout_vip_mark = 2131296607;
            layout_film_ticket = 2131296598;
            layout_content_user_info = 2131296596;
            layout_exchange_card = 2131296597;
            layout_bought_records = 2131296594;
        }
    }

    /**
     * Layout resource ids, set only in the static block.
     */
    public static final class layout {
        public static int activity_personal_center;
        public static int activity_personal_center_en;

        private layout() {
        }

        static {
            activity_personal_center_en = 2131492900;
            activity_personal_center = 2131492899;
        }
    }

    /**
     * String resource ids, assigned once below. The private constructor blocks instantiation, so
     * values are read only through the static fields.
     */
    public static final class string {
        public static int app_name;
        public static int personal_center_bought_record;
        public static int personal_center_exchange_card;
        public static int personal_center_exit_app;
        public static int personal_center_film_tiecket;
        public static int personal_center_login_exit_tip;
        public static int personal_center_title;
        public static int personal_center_vip_expire;
        public static int personal_center_vip_phone_number;
        public static int personal_center_vip_service;
        public static int personal_center_vip_type1;
        public static int personal_center_vip_type2;

        private string() {
        }

        static {
            personal_center_login_exit_tip = 2131689916;
            app_name = 2131689531;
            personal_center_title = 2131689917;
            personal_center_vip_type1 = 2131689921;
            personal_center_vip_type2 = 2131689922;
            personal_center_vip_service = 2131689920;
            personal_center_vip_expire = 2131689918;
            personal_center_vip_phone_number = 2131689919;
            personal_center_exchange_card = 2131689913;
            personal_center_film_tiecket = 2131689915;
            personal_center_bought_record = 2131689912;
            personal_center_exit_app = 2131689914;
        }
    }
}
