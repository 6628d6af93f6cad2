package com.cyvenor.tv.overseapianku;

public final class R {
    private R() {
    }

    /**
     * Color resource IDs; the private constructor keeps the class from being instantiated.
     */
    public static final class color {

        private color() {
        }

        public static int item_bg_80 = 0x7f0600c1;
        public static int minotro_bg = 0x7f06017f;
    }

    /**
     * Dimension resource IDs for the minotro screen; the private constructor keeps the class from being
     * instantiated.
     */
    public static final class dimen {

        private dimen() {
        }

        /**
         * Each constant is a resource ID, not a length, so resolve it through the resources before
         * using it as a size.
         */
        public static int minotro_item_height = 0x7f070f75;
        public static int minotro_item_scroll_start_offset = 0x7f070f76;
        public static int minotro_item_space = 0x7f070f77;
        public static int minotro_item_text_height = 0x7f070f78;
        public static int minotro_item_text_padding = 0x7f070f79;
        public static int minotro_item_text_size = 0x7f070f7a;
        public static int minotro_item_width = 0x7f070f7b;
        public static int minotro_recycler_view_margin_top = 0x7f070f7c;
        public static int minotro_recycler_view_padding_bottom = 0x7f070f7d;
        public static int minotro_store_name_text_size = 0x7f070f7e;
        public static int minotro_voice_item_scroll_end_offset = 0x7f070f7f;
        public static int search_icon_margin_right = 0x7f0711b9;
        public static int search_icon_margin_top = 0x7f0711ba;
        public static int search_icon_size = 0x7f0711bb;
        public static int store_name_margin_left = 0x7f0712c2;
        public static int store_name_margin_top = 0x7f0712c3;
        public static int sub_line_1_margin_top = 0x7f0712c4;
        public static int sub_line_2_margin_top = 0x7f0712c5;
        public static int tab_recycler_view_margin_top = 0x7f0712c7;
        public static int tag_recycler_view_left_padding = 0x7f0712c8;
        public static int tag_recycler_view_right_padding = 0x7f0712c9;
    }

    /**
     * Drawable resource IDs; the private constructor keeps the class from being instantiated.
     */
    public static final class drawable {

        private drawable() {
        }

        public static int search_icon = 0x7f080247;
        public static int search_item_bg_focus = 0x7f08024e;
        public static int search_item_bg_normal = 0x7f08024f;
    }

    /**
     * View resource IDs for lookups; the private constructor keeps the class from being instantiated.
     */
    public static final class id {

        private id() {
        }

        public static int content_container = 0x7f0900dd;
        public static int iv_search = 0x7f09014d;
        public static int loading_view = 0x7f09017a;
        public static int media_recycler_view = 0x7f09017c;
        public static int tag_recycler_view = 0x7f0903a7;
        public static int tv_store_name = 0x7f0903da;
    }

    /**
     * Layout resource IDs; the private constructor keeps the class from being instantiated.
     */
    public static final class layout {

        private layout() {
        }

        public static int activity_oversea_minotro = 0x7f0c0022;
    }

    /**
     * String resource IDs; the private constructor keeps the class from being instantiated.
     */
    public static final class string {

        private string() {
        }

        public static int app_name = 0x7f0f003b;
        public static int non_tag_hint = 0x7f0f00db;
    }

    /**
     * Style resource IDs; the private constructor keeps the class from being instantiated.
     */
    public static final class style {

        private style() {
        }

        public static int minotro_sub_line = 0x7f100171;
    }
}
