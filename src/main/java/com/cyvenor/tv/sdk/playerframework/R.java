package com.cyvenor.tv.sdk.playerframework;

public final class R {
    private R() {
    }

    /**
     * Attribute resource ids. This value must match the only entry of
     * styleable.sdkplayer_VerticalListView.
     */
    public static final class attr {
        public static int sdkplayer_VerticalListView_ChildMaxNum = 2130969001;

        /**
         * Private constructor: the class only holds static ids.
         */
        private attr() {
        }
    }

    /**
     * Color resource ids. The fields are non-final, so they are not compile-time constants, and
     * callers read the value at run time instead of copying it into their own code.
     */
    public static final class color {
        public static int black = 2131099685;
        public static int sdkplayer_menu_bg = 2131100154;
        public static int sdkplayer_menu_focus_color_end = 2131100155;
        public static int sdkplayer_menu_focus_color_start = 2131100156;
        public static int sdkplayer_menu_item_selected_bg = 2131100157;
        public static int sdkplayer_menu_tab_textcolor_selector = 2131100158;
        public static int sdkplayer_menu_text_not_focusable_color = 2131100159;
        public static int sdkplayer_menu_text_unfocus_color = 2131100160;
        public static int sdkplayer_playback_select_episode_btn_bg_color = 2131100161;
        public static int sdkplayer_playback_select_episode_btn_text_color = 2131100162;
        public static int sdkplayer_seek_bar_bg = 2131100163;
        public static int sdkplayer_seek_bar_progress = 2131100164;
        public static int sdkplayer_seek_bar_time_text_color = 2131100165;
        public static int sdkplayer_seek_bar_tip_text_color = 2131100166;
        public static int transparent = 2131100219;
        public static int white = 2131100269;
        public static int white_20 = 2131100271;
        public static int white_60 = 2131100272;

        /**
         * Private constructor: the class only holds static ids.
         */
        private color() {
        }
    }

    /**
     * Dimension resource ids, one per field, with no two fields sharing a value. They are non-final,
     * so callers read them at run time rather than inlining them.
     */
    public static final class dimen {
        public static int sdkplayer_buffer_layout_w = 2131169650;
        public static int sdkplayer_loading_back_container_left_margin = 2131169651;
        public static int sdkplayer_loading_back_container_top_margin = 2131169652;
        public static int sdkplayer_loading_icon_w = 2131169653;
        public static int sdkplayer_loading_loading_tv_marginTop = 2131169654;
        public static int sdkplayer_loading_progress_marginLeft = 2131169655;
        public static int sdkplayer_loading_progress_marginTop = 2131169656;
        public static int sdkplayer_loading_speed_tv_marginTop = 2131169657;
        public static int sdkplayer_menu_item_h = 2131169658;
        public static int sdkplayer_menu_item_left_icon_h = 2131169659;
        public static int sdkplayer_menu_item_left_icon_marginRight = 2131169660;
        public static int sdkplayer_menu_item_left_icon_marginTop = 2131169661;
        public static int sdkplayer_menu_item_right_icon_h = 2131169662;
        public static int sdkplayer_menu_item_right_icon_marginLeft = 2131169663;
        public static int sdkplayer_menu_item_right_icon_marginTop = 2131169664;
        public static int sdkplayer_menu_item_right_icon_w = 2131169665;
        public static int sdkplayer_menu_item_text_marginButtom = 2131169666;
        public static int sdkplayer_menu_item_text_marginLeft = 2131169667;
        public static int sdkplayer_menu_item_w = 2131169668;
        public static int sdkplayer_menu_layout_marginLeft = 2131169669;
        public static int sdkplayer_menu_tab_contact_line_h = 2131169670;
        public static int sdkplayer_menu_tab_contact_line_top = 2131169671;
        public static int sdkplayer_menu_tab_contact_line_w = 2131169672;
        public static int sdkplayer_menu_tab_contact_marginTop = 2131169673;
        public static int sdkplayer_menu_tab_w = 2131169674;
        public static int sdkplayer_menu_text_size = 2131169675;
        public static int sdkplayer_menu_text_size_focus = 2131169676;
        public static int sdkplayer_playback_action_bar_back_btn_height = 2131169677;
        public static int sdkplayer_playback_action_bar_back_btn_right_margin = 2131169678;
        public static int sdkplayer_playback_action_bar_back_btn_width = 2131169679;
        public static int sdkplayer_playback_select_episode_btn_height = 2131169680;
        public static int sdkplayer_playback_select_episode_btn_margin_bottom = 2131169681;
        public static int sdkplayer_playback_select_episode_btn_margin_right = 2131169682;
        public static int sdkplayer_playback_select_episode_btn_text_size = 2131169683;
        public static int sdkplayer_playback_tmjl_action_bar_back_btn_height = 2131169684;
        public static int sdkplayer_playback_tmjl_action_bar_back_btn_width = 2131169685;
        public static int sdkplayer_seek_bottom_text_marginTop = 2131169686;
        public static int sdkplayer_seek_padding = 2131169687;
        public static int sdkplayer_seek_seekbar_area_height = 2131169688;
        public static int sdkplayer_seek_seekbar_bg_radius = 2131169689;
        public static int sdkplayer_seek_seekbar_height = 2131169690;
        public static int sdkplayer_seek_seekbar_marginTop = 2131169691;
        public static int sdkplayer_seek_seekbar_tip_icon_height = 2131169692;
        public static int sdkplayer_seek_seekbar_tip_icon_margin_h = 2131169693;
        public static int sdkplayer_seek_seekbar_tip_icon_width = 2131169694;
        public static int sdkplayer_seek_seekbar_width = 2131169695;
        public static int sdkplayer_seek_state_margin_top = 2131169696;
        public static int sdkplayer_seek_state_size = 2131169697;
        public static int sdkplayer_seek_time_text_size = 2131169698;
        public static int sdkplayer_seek_tip_h = 2131169699;
        public static int sdkplayer_seek_tip_margin_top = 2131169700;
        public static int sdkplayer_seek_tip_text_size = 2131169701;
        public static int sdkplayer_seek_tip_w = 2131169702;
        public static int sdkplayer_seek_title_area_height = 2131169703;
        public static int sdkplayer_seek_title_area_padding_left = 2131169704;
        public static int sdkplayer_seek_title_area_padding_right = 2131169705;
        public static int sdkplayer_seek_title_area_quality_item_height = 2131169706;
        public static int sdkplayer_seek_title_area_quality_item_margin_left = 2131169707;
        public static int sdkplayer_seek_title_area_quality_item_padding_h = 2131169708;
        public static int sdkplayer_seek_title_area_speed_play_margin_right = 2131169709;
        public static int sdkplayer_seek_title_margin_top = 2131169710;
        public static int sdkplayer_seek_title_max_width = 2131169711;
        public static int sdkplayer_seek_title_quality_radius = 2131169712;
        public static int sdkplayer_seek_title_text_size = 2131169713;
        public static int sdkplayer_seek_title_time_text_size = 2131169714;

        /**
         * Private constructor: the class only holds static ids.
         */
        private dimen() {
        }
    }

    /**
     * Drawable resource ids, one per field. Non-final, so references are resolved at run time rather
     * than inlined.
     */
    public static final class drawable {
        public static int actionbar_back = 2131230806;
        public static int actionbar_tmjl_back = 2131230807;
        public static int sdk_playback_shape_gradient_black_to_transparent = 2131231230;
        public static int sdk_playback_shape_gradient_transparent_to_black = 2131231231;
        public static int sdk_playback_shape_quality_bg = 2131231232;
        public static int sdkplayer_loading_icon_anim = 2131231285;
        public static int sdkplayer_menu_item_bg_selector = 2131231286;
        public static int sdkplayer_menu_item_focused_icon = 2131231287;
        public static int sdkplayer_menu_item_selected_icon = 2131231288;
        public static int sdkplayer_menu_item_vip_icon = 2131231289;
        public static int sdkplayer_menu_tab_bg_selector = 2131231290;
        public static int sdkplayer_playback_fast_forward = 2131231291;
        public static int sdkplayer_playback_paused = 2131231292;
        public static int sdkplayer_playback_played = 2131231293;
        public static int sdkplayer_playback_rewind = 2131231294;
        public static int sdkplayer_playback_seek_tip_bg = 2131231295;
        public static int sdkplayer_playback_select_episode_btn_bg = 2131231296;
        public static int sdkplayer_press_down_tip_key_icon = 2131231297;
        public static int sdkplayer_seek_bar_bg = 2131231298;
        public static int sdkplayer_seek_bar_progress = 2131231299;
        public static int sdkplayer_seek_bar_style = 2131231300;

        /**
         * Private constructor: the class only holds static ids.
         */
        private drawable() {
        }
    }

    /**
     * View id resource ids, one per field with no repeats. Non-final, so each lookup reads the current
     * value at run time.
     */
    public static final class id {
        public static int sdkplayer_buffer_layout = 2131297046;
        public static int sdkplayer_buffer_progress = 2131297047;
        public static int sdkplayer_buffer_speed_tv = 2131297048;
        public static int sdkplayer_loading_back_container = 2131297049;
        public static int sdkplayer_loading_layout = 2131297050;
        public static int sdkplayer_loading_loading_tv = 2131297051;
        public static int sdkplayer_loading_progress = 2131297052;
        public static int sdkplayer_loading_speed_tv = 2131297053;
        public static int sdkplayer_loading_title_tv = 2131297054;
        public static int sdkplayer_menu_container = 2131297055;
        public static int sdkplayer_menu_item_foot = 2131297056;
        public static int sdkplayer_menu_item_head = 2131297057;
        public static int sdkplayer_menu_item_left_icon = 2131297058;
        public static int sdkplayer_menu_item_right_icon = 2131297059;
        public static int sdkplayer_menu_item_text_tv = 2131297060;
        public static int sdkplayer_menu_itemlayout = 2131297061;
        public static int sdkplayer_menu_layout = 2131297062;
        public static int sdkplayer_menu_tab_contact_line = 2131297063;
        public static int sdkplayer_menu_tab_contact_name = 2131297064;
        public static int sdkplayer_menu_tab_contact_phone = 2131297065;
        public static int sdkplayer_menu_tablayout = 2131297066;
        public static int sdkplayer_playback_back_btn = 2131297067;
        public static int sdkplayer_playback_cur_time_tip = 2131297068;
        public static int sdkplayer_playback_cur_time_tv = 2131297069;
        public static int sdkplayer_playback_head = 2131297070;
        public static int sdkplayer_playback_press_down_tip = 2131297071;
        public static int sdkplayer_playback_preview = 2131297072;
        public static int sdkplayer_playback_quality = 2131297073;
        public static int sdkplayer_playback_seek_bar = 2131297074;
        public static int sdkplayer_playback_seek_layout = 2131297075;
        public static int sdkplayer_playback_select_episode_btn = 2131297076;
        public static int sdkplayer_playback_speed_play = 2131297077;
        public static int sdkplayer_playback_state_iv = 2131297078;
        public static int sdkplayer_playback_tail = 2131297079;
        public static int sdkplayer_playback_title = 2131297080;
        public static int sdkplayer_playback_title_bar_container = 2131297081;
        public static int sdkplayer_playback_title_layout = 2131297082;
        public static int sdkplayer_playback_total_time_tv = 2131297083;
        public static int sdkplayer_title_clock = 2131297084;
        public static int sdkplayer_vertical_list_position = 2131297085;

        /**
         * Private constructor: the class only holds static ids.
         */
        private id() {
        }
    }

    /**
     * Layout resource ids. Non-final, so callers read them at run time rather than inlining them.
     */
    public static final class layout {
        public static int sdkplayer_back_with_text_layout = 2131493038;
        public static int sdkplayer_buffer_layout = 2131493039;
        public static int sdkplayer_loading_layout = 2131493040;
        public static int sdkplayer_menu_item_view = 2131493041;
        public static int sdkplayer_menu_layout = 2131493042;
        public static int sdkplayer_menu_tab_view = 2131493043;
        public static int sdkplayer_playback_cur_tip_view = 2131493044;
        public static int sdkplayer_playback_layout = 2131493045;
        public static int sdkplayer_playback_title_view = 2131493046;

        /**
         * Private constructor: the class only holds static ids.
         */
        private layout() {
        }
    }

    /**
     * String resource ids. Besides the sdkplayer entries this also holds app_name. Non-final, so
     * callers read them at run time.
     */
    public static final class string {
        public static int app_name = 2131689531;
        public static int sdkplayer_bitstream_4k = 2131689986;
        public static int sdkplayer_bitstream_blue_hight = 2131689987;
        public static int sdkplayer_bitstream_hight = 2131689988;
        public static int sdkplayer_bitstream_panoramic_sound = 2131689989;
        public static int sdkplayer_bitstream_standard = 2131689990;
        public static int sdkplayer_bitstream_topspeek = 2131689991;
        public static int sdkplayer_bitstream_very_hight = 2131689992;
        public static int sdkplayer_loading_back = 2131689993;
        public static int sdkplayer_loading_speed_kb = 2131689994;
        public static int sdkplayer_loading_speed_mb = 2131689995;
        public static int sdkplayer_loading_str = 2131689996;
        public static int sdkplayer_media_not_exit = 2131689997;
        public static int sdkplayer_menu_barrage_setting = 2131689998;
        public static int sdkplayer_menu_barrage_setting_high = 2131689999;
        public static int sdkplayer_menu_barrage_setting_low = 2131690000;
        public static int sdkplayer_menu_contact_name = 2131690001;
        public static int sdkplayer_menu_contact_phone = 2131690002;
        public static int sdkplayer_menu_feedback = 2131690003;
        public static int sdkplayer_menu_quality = 2131690004;
        public static int sdkplayer_menu_scaling = 2131690005;
        public static int sdkplayer_menu_scaling_item_16X9 = 2131690006;
        public static int sdkplayer_menu_scaling_item_2P35_1 = 2131690007;
        public static int sdkplayer_menu_scaling_item_4X3 = 2131690008;
        public static int sdkplayer_menu_scaling_item_src = 2131690009;
        public static int sdkplayer_menu_skip_head_and_tail = 2131690010;
        public static int sdkplayer_menu_skip_off = 2131690011;
        public static int sdkplayer_menu_skip_on = 2131690012;
        public static int sdkplayer_menu_speed = 2131690013;
        public static int sdkplayer_menu_speed_item_str = 2131690014;
        public static int sdkplayer_menu_switch_barrage = 2131690015;
        public static int sdkplayer_menu_switch_off = 2131690016;
        public static int sdkplayer_menu_switch_on = 2131690017;
        public static int sdkplayer_playback_speed_play_tip = 2131690018;
        public static int sdkplayer_press_down_tip_pre_str = 2131690019;
        public static int sdkplayer_press_down_tip_str = 2131690020;
        public static int sdkplayer_select_episode_btn_str = 2131690021;
        public static int sdkplayer_subtitle = 2131690022;
        public static int sdkplayer_subtitle_off = 2131690023;
        public static int sdkplayer_subtitle_on = 2131690024;

        /**
         * Private constructor: the class only holds static ids.
         */
        private string() {
        }
    }

    /**
     * Style resource ids, read at run time because the fields are non-final.
     */
    public static final class style {
        public static int sdkplayer_seek_sign_view = 2131755383;
        public static int sdkplayer_seek_time = 2131755384;
        public static int sdkplayer_seek_time_base = 2131755385;

        private style() {
        }
    }

    public static final class styleable {
        /**
         * Index 0 into sdkplayer_VerticalListView. That slot holds 2130969001, the same value as
         * attr.sdkplayer_VerticalListView_ChildMaxNum.
         */
        public static int sdkplayer_VerticalListView_sdkplayer_VerticalListView_ChildMaxNum = 0;
        /**
         * Entry order must stay in step with the index fields above.
         */
        public static int[] sdkplayer_VerticalListView = {2130969001};

        private styleable() {
        }
    }
}
