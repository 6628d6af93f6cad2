package com.cyvenor.tv.oversea.launcher;

public final class R {
    private R() {
    }

    /**
     * Animation resource IDs. The fields are static but not final, so they are not compile-time
     * constants and cannot be switch case labels.
     */
    public static final class anim {
        public static int splash_image_in = 0x7f010026;
        public static int splash_image_out = 0x7f010027;
        public static int tab_alpha_in_anim = 0x7f010028;
        public static int tab_alpha_out_anim = 0x7f010029;
        public static int tab_left_expand_anim = 0x7f01002a;
        public static int tab_left_narrow_anim = 0x7f01002b;
        public static int tab_right_expand_anim = 0x7f01002c;
        public static int tab_right_hide_anim = 0x7f01002d;
        public static int tab_right_narrow_anim = 0x7f01002e;
        public static int tab_right_show_anim = 0x7f01002f;

        private anim() {
        }
    }

    /**
     * Color resource IDs. Like the other R holders, these are mutable statics, so read them at runtime
     * rather than copying them into constant expressions.
     */
    public static final class color {
        public static int black_alpha_45 = 0x7f060026;
        public static int black_alpha_50 = 0x7f060027;
        public static int black_alpha_80 = 0x7f060029;
        public static int channel_hor_title_text_color = 0x7f06007d;
        public static int exit_dialog_btn_bg = 0x7f0600b9;
        public static int exit_dialog_btn_bg_color = 0x7f0600ba;
        public static int exit_dialog_btn_focus_bg_color = 0x7f0600bb;
        public static int exit_dialog_text_color = 0x7f0600bc;
        public static int oversea_bg = 0x7f06017c;
        public static int splash_module_item_bg_color = 0x7f06022d;
        public static int splash_module_item_bg_color_focused = 0x7f06022e;
        public static int splash_view_orange = 0x7f06022f;
        public static int video_detail_bg = 0x7f06023c;
        public static int video_detail_first_line_item_bg = 0x7f06023d;
        public static int white = 0x7f06026d;
        public static int white_alpha_20 = 0x7f060272;
        public static int white_alpha_60 = 0x7f060273;

        /**
         * No instances; fields are reached statically.
         */
        private color() {
        }
    }

    /**
     * Dimension resource IDs. Each one resolves through Resources to a size for the current screen
     * density, so read sizes from the resources rather than hard-coding pixels. These are mutable
     * statics, not compile-time constants.
     */
    public static final class dimen {
        public static int channel_fragment_recycler_view_margin_top = 0x7f0700b5;
        public static int channel_hor_head_margin_bottom = 0x7f0700d0;
        public static int channel_hor_head_margin_left = 0x7f0700d1;
        public static int channel_hor_head_margin_top = 0x7f0700d2;
        public static int channel_hor_head_min_height = 0x7f0700d3;
        public static int channel_hor_height = 0x7f0700d4;
        public static int channel_hor_min_height = 0x7f0700d5;
        public static int channel_hor_title_text_height = 0x7f0700d6;
        public static int channel_hor_title_text_size = 0x7f0700d7;
        public static int channel_nav_margin_left = 0x7f070119;
        public static int channel_status_margin_right = 0x7f07012b;
        /**
         * Exit dialog sizes. Button, icon and logo each have separate width and height entries, so
         * change both to keep proportions.
         */
        public static int exit_dialog_btn_height = 0x7f070b53;
        public static int exit_dialog_btn_margin = 0x7f070b54;
        public static int exit_dialog_btn_margin_top = 0x7f070b55;
        public static int exit_dialog_btn_text_size = 0x7f070b56;
        public static int exit_dialog_btn_width = 0x7f070b57;
        public static int exit_dialog_exit_icon_height = 0x7f070b58;
        public static int exit_dialog_exit_icon_margin_right = 0x7f070b59;
        public static int exit_dialog_exit_icon_width = 0x7f070b5a;
        public static int exit_dialog_logo_height = 0x7f070b5b;
        public static int exit_dialog_logo_margin_height = 0x7f070b5c;
        public static int exit_dialog_logo_margin_right = 0x7f070b5d;
        public static int exit_dialog_logo_width = 0x7f070b5e;
        public static int exit_dialog_title_font_size = 0x7f070b5f;
        /**
         * Horizontal module row sizes. The focus view has its own width and height, separate from the
         * item size.
         */
        public static int horizontal_modules_item_focus_view_height = 0x7f070b6b;
        public static int horizontal_modules_item_focus_view_width = 0x7f070b6c;
        public static int horizontal_modules_item_height = 0x7f070b6d;
        public static int horizontal_modules_item_margin_left = 0x7f070b6e;
        public static int horizontal_modules_item_width = 0x7f070b6f;
        public static int horizontal_splash_modules_item_height = 0x7f070b70;
        /**
         * Splash screen sizes, covering the dot navigation, hint padding, mask, module text and
         * recycler view placement.
         */
        public static int splash_dot_margin_right = 0x7f0712af;
        public static int splash_head_min_height = 0x7f0712b0;
        public static int splash_hint_padding_left_or_right = 0x7f0712b1;
        public static int splash_hint_padding_top_or_bottom = 0x7f0712b2;
        public static int splash_image_height = 0x7f0712b3;
        public static int splash_mask_height = 0x7f0712b4;
        public static int splash_mask_margin_top = 0x7f0712b5;
        public static int splash_module_desc_margin_top = 0x7f0712b6;
        public static int splash_module_desc_text_size = 0x7f0712b7;
        public static int splash_module_inner_margin_left_or_right = 0x7f0712b8;
        public static int splash_module_title_margin_top = 0x7f0712b9;
        public static int splash_module_title_text_size = 0x7f0712ba;
        public static int splash_nav_margin_left = 0x7f0712bb;
        public static int splash_nav_margin_top = 0x7f0712bc;
        public static int splash_recycler_view_margin_left = 0x7f0712bd;
        public static int splash_recycler_view_margin_top = 0x7f0712be;
        public static int splash_title_width = 0x7f0712bf;
        public static int splash_view_cover_height = 0x7f0712c0;
        public static int splash_view_text_size = 0x7f0712c1;
        public static int tab_bar_mask_height = 0x7f0712c6;
        /**
         * Video detail sizes. Icons and text blocks have independent width, height and margin entries.
         */
        public static int video_detail_award_icon_height = 0x7f0712d2;
        public static int video_detail_award_icon_margin_right = 0x7f0712d3;
        public static int video_detail_award_icon_width = 0x7f0712d4;
        public static int video_detail_award_layout_width = 0x7f0712d5;
        public static int video_detail_award_margin_top = 0x7f0712d6;
        public static int video_detail_award_text_size = 0x7f0712d7;
        public static int video_detail_desc_font_size = 0x7f0712d8;
        public static int video_detail_desc_height = 0x7f0712d9;
        public static int video_detail_desc_margin_bottom = 0x7f0712da;
        public static int video_detail_desc_margin_top = 0x7f0712db;
        public static int video_detail_desc_width = 0x7f0712dc;
        public static int video_detail_first_line_array_padding = 0x7f0712dd;
        public static int video_detail_first_line_item_font_size = 0x7f0712de;
        public static int video_detail_first_line_item_height = 0x7f0712df;
        public static int video_detail_first_line_margin_top = 0x7f0712e0;
        public static int video_detail_margin_left = 0x7f0712e1;
        public static int video_detail_pay_type_icon_height = 0x7f0712e2;
        public static int video_detail_pay_type_icon_margin_left = 0x7f0712e3;
        public static int video_detail_pay_type_icon_margin_top = 0x7f0712e4;
        public static int video_detail_pay_type_icon_width = 0x7f0712e5;
        public static int video_detail_second_sub_line_margin_top = 0x7f0712e6;
        public static int video_detail_title_container_width = 0x7f0712e7;
        public static int video_detail_title_font_size = 0x7f0712e8;
        public static int video_detail_title_height = 0x7f0712e9;
        public static int video_detail_title_margin_right = 0x7f0712ea;
        public static int video_detail_title_margin_top = 0x7f0712eb;
        public static int video_detail_title_width = 0x7f0712ec;

        /**
         * No instances; fields are reached statically.
         */
        private dimen() {
        }
    }

    public static final class drawable {
        public static int channel_icon_avatar_default = 0x7f08008d;
        public static int default_epg_pic = 0x7f080102;
        public static int exit_dialog_btn_bg = 0x7f080107;
        public static int exit_icon = 0x7f080108;
        public static int exit_logo = 0x7f080109;
        public static int icon_search_tab_bar = 0x7f080115;
        public static int icon_setting = 0x7f080116;
        public static int icon_user = 0x7f080117;
        public static int shape_splash_view_cover = 0x7f08025f;
        public static int shape_tab_bar_mask = 0x7f080260;
        public static int splash_dot_selected = 0x7f080261;
        public static int splash_dot_un_selected = 0x7f080262;
        public static int splash_mask = 0x7f080263;
        public static int splash_module_item_bg = 0x7f080264;

        private drawable() {
        }
    }

    /**
     * View IDs for findViewById. splashView and splash_view are distinct IDs with different values, so
     * use the one declared in the layout being searched.
     */
    public static final class id {
        public static int baseLayout = 0x7f090095;
        public static int btn_cancel = 0x7f09009d;
        public static int btn_exit = 0x7f09009e;
        public static int content_container = 0x7f0900dd;
        public static int data_module = 0x7f0900ed;
        public static int first_line_array_container = 0x7f090115;
        public static int headLayout = 0x7f09012c;
        public static int head_container = 0x7f09012d;
        public static int item = 0x7f090144;
        public static int ivTitle = 0x7f09014a;
        public static int iv_award = 0x7f09014b;
        public static int iv_img = 0x7f09014c;
        public static int iv_switcher = 0x7f09014e;
        public static int layout_nav_dot_container = 0x7f09015a;
        public static int llRightStatusView = 0x7f090173;
        public static int loading_view = 0x7f09017a;
        public static int mask = 0x7f09017b;
        public static int on_focus_show_view = 0x7f09018f;
        public static int row_head = 0x7f0902e4;
        public static int rvChannel = 0x7f0902e5;
        public static int rvHor = 0x7f0902e6;
        public static int rvTab = 0x7f0902e7;
        public static int rv_splash = 0x7f0902e8;
        public static int splashView = 0x7f09037f;
        public static int splash_view = 0x7f090380;
        public static int sub_line_1 = 0x7f090391;
        public static int sub_line_2 = 0x7f090392;
        public static int tabBarView = 0x7f09039d;
        public static int tabsLayout = 0x7f09039f;
        public static int tvHeaderTitle = 0x7f0903d0;
        public static int tvTitle = 0x7f0903d1;
        public static int tv_award_text = 0x7f0903d2;
        public static int tv_desc = 0x7f0903d4;
        public static int tv_pay_type_icon = 0x7f0903d7;
        public static int tv_tag = 0x7f0903db;
        public static int tv_title = 0x7f0903dc;
        public static int tv_title_container = 0x7f0903dd;
        /**
         * This view ID shares its name with a layout in R$layout, but the two are separate values and
         * are not interchangeable.
         */
        public static int video_detail_view = 0x7f0903ef;
        public static int viewPager = 0x7f0903f0;

        private id() {
        }
    }

    /**
     * Layout IDs for inflation. video_detail_view here is a layout, not the view ID of the same name
     * in id.
     */
    public static final class layout {
        public static int activity_test = 0x7f0c0029;
        public static int horizontal_module_item = 0x7f0c0032;
        public static int item_video_detail_first_array_item = 0x7f0c0034;
        public static int oversea_activity = 0x7f0c0091;
        public static int oversea_channel_base_layout = 0x7f0c0092;
        public static int oversea_channel_fragment = 0x7f0c0093;
        public static int oversea_channel_fragment_v2 = 0x7f0c0094;
        public static int oversea_channel_splash_layout = 0x7f0c0095;
        public static int oversea_layout_dialog_app_exit = 0x7f0c0096;
        public static int sdk_templateview_row = 0x7f0c00a9;
        public static int splash_loop_view = 0x7f0c00ce;
        public static int splash_module_item = 0x7f0c00cf;
        public static int tabs_item_view = 0x7f0c00d1;
        public static int tabs_view = 0x7f0c00d2;
        public static int video_detail_view = 0x7f0c00d3;

        private layout() {
        }
    }

    /**
     * String resource IDs. Resolve them with getString so the text follows the device locale.
     */
    public static final class string {
        public static int app_name = 0x7f0f003b;
        public static int press_ok_see_detail_hint = 0x7f0f01c3;
        public static int status_setting = 0x7f0f024b;
        public static int status_user = 0x7f0f024c;

        private string() {
        }
    }

    /**
     * Style and theme resource IDs, applied when views or dialogs are built.
     */
    public static final class style {
        public static int FullScreenDialogTheme = 0x7f1000a9;
        public static int sub_line = 0x7f10017a;

        private style() {
        }
    }
}
