package com.cyvenor.tv.lib.baseview;

public final class R {
    private R() {
    }

    /**
     * Animation resource IDs. The fields are static but not final, so they cannot be used as switch
     * case labels.
     */
    public static final class anim {
        public static int lib_baseview_anim_shake = 2130771996;
        public static int lib_baseview_interpolator_cycle = 2130771997;
        public static int lib_baseview_system_toast_fade_in = 2130771998;
        public static int lib_baseview_system_toast_fade_out = 2130771999;

        private anim() {
        }
    }

    /**
     * Attribute IDs, read through the arrays in styleable. selfScale is shared by every Scale*
     * widget and by MgtvFocusableLayout.
     */
    public static final class attr {
        public static int decoration_bottom = 2130968714;
        public static int decoration_left = 2130968715;
        public static int decoration_right = 2130968716;
        public static int decoration_top = 2130968717;
        public static int enlarge_x = 2130968753;
        public static int enlarge_y = 2130968754;
        public static int first_padding = 2130968764;
        public static int focusColor = 2130968784;
        public static int indicatorColor = 2130968822;
        public static int indicatorCount = 2130968823;
        public static int indicatorHeight = 2130968824;
        public static int indicatorInnerPadding = 2130968825;
        public static int indicatorRadius = 2130968826;
        public static int indicatorWidth = 2130968829;
        public static int selfScale = 2130969008;
        public static int strokeSize = 2130969031;

        private attr() {
        }
    }

    /**
     * Color resource IDs for dialogs, toasts and the loading view. Each int is a reference, not a
     * color value, so resolve it through Resources before drawing with it. The fields are not final
     * and cannot serve as switch case labels.
     */
    public static final class color {
        public static int lib_baseView_child_toast_text_color = 2131099843;
        public static int lib_baseView_dialog_bg_color = 2131099844;
        public static int lib_baseView_dialog_btn_focus_color = 2131099845;
        public static int lib_baseView_dialog_btn_focus_color_end = 2131099846;
        public static int lib_baseView_dialog_btn_focus_color_start = 2131099847;
        public static int lib_baseView_dialog_btn_text_color = 2131099848;
        public static int lib_baseView_dialog_btn_un_focus_color = 2131099849;
        public static int lib_baseView_dialog_content_text_color = 2131099850;
        public static int lib_baseView_dialog_prompt_content_text_color = 2131099851;
        public static int lib_baseView_dialog_split_line_bg_color = 2131099852;
        public static int lib_baseView_dialog_stroke_color = 2131099853;
        public static int lib_baseView_dialog_sub_content_text_color = 2131099854;
        public static int lib_baseView_dialog_sub_title_text_color = 2131099855;
        public static int lib_baseView_dialog_title_text_color = 2131099856;
        public static int lib_baseView_loading_text_color = 2131099857;
        public static int lib_baseView_os_btn_color = 2131099858;
        public static int lib_baseView_os_btn_focus_color = 2131099859;
        public static int lib_baseView_os_btn_press_color = 2131099860;
        public static int lib_baseView_os_dialog_bg_color = 2131099861;
        public static int lib_baseView_os_dialog_title_color = 2131099862;
        public static int lib_baseView_system_toast_bg_color = 2131099863;
        public static int lib_baseView_system_toast_text_color = 2131099864;
        public static int lib_baseView_toast_bg_color = 2131099865;
        public static int lib_baseView_toast_content_msg_text_color = 2131099866;
        /**
         * Names use two prefixes, lib_baseView_ and lib_basevie_. A lookup by name must use the
         * spelling exactly as declared here.
         */
        public static int lib_basevie_os_dialog_content_msg_tv_text_color = 2131099867;

        private color() {
        }
    }

    /**
     * Dimension resource IDs. Each int refers to a size and is not itself a pixel count. Resolve it
     * with getDimensionPixelSize or getDimension before use. Passing the raw int as a size would
     * produce a huge, meaningless layout value.
     */
    public static final class dimen {
        /**
         * The four child-toast paddings are separate IDs per side (l, t, r, b), so changing one edge
         * leaves the others unchanged.
         */
        public static int lib_baseView_child_toast_padding_b = 2131168129;
        public static int lib_baseView_child_toast_padding_l = 2131168130;
        public static int lib_baseView_child_toast_padding_r = 2131168131;
        public static int lib_baseView_child_toast_padding_t = 2131168132;
        public static int lib_baseView_child_toast_text_size = 2131168133;
        /**
         * Dialog geometry: the button, content, title, split-line and stroke sizes together set the
         * layout of the dialog layouts in layout. Change them as a set, because margins and heights
         * add up to the fixed dialog width and height.
         */
        public static int lib_baseView_dialog_btn_circle_radius = 2131168134;
        public static int lib_baseView_dialog_btn_height = 2131168135;
        public static int lib_baseView_dialog_btn_margin_bottom = 2131168136;
        public static int lib_baseView_dialog_btn_margin_left = 2131168137;
        public static int lib_baseView_dialog_btn_margin_right = 2131168138;
        public static int lib_baseView_dialog_btn_margin_top = 2131168139;
        public static int lib_baseView_dialog_btn_middle_space = 2131168140;
        public static int lib_baseView_dialog_btn_text_size = 2131168141;
        public static int lib_baseView_dialog_btn_width = 2131168142;
        public static int lib_baseView_dialog_circle_radius = 2131168143;
        public static int lib_baseView_dialog_content_margin_top = 2131168144;
        public static int lib_baseView_dialog_content_text_line_space = 2131168145;
        public static int lib_baseView_dialog_content_text_size = 2131168146;
        public static int lib_baseView_dialog_error_dialog_margin_top_bottom = 2131168147;
        public static int lib_baseView_dialog_height = 2131168148;
        public static int lib_baseView_dialog_margin = 2131168149;
        public static int lib_baseView_dialog_padding = 2131168150;
        public static int lib_baseView_dialog_prompt_content_margin_top = 2131168151;
        public static int lib_baseView_dialog_prompt_content_text_size = 2131168152;
        public static int lib_baseView_dialog_split_line_height = 2131168153;
        public static int lib_baseView_dialog_split_line_margin_top = 2131168154;
        public static int lib_baseView_dialog_stroke_width = 2131168155;
        public static int lib_baseView_dialog_sub_content_margin_top = 2131168156;
        public static int lib_baseView_dialog_sub_content_text_size = 2131168157;
        public static int lib_baseView_dialog_sub_title_margin_left = 2131168158;
        public static int lib_baseView_dialog_sub_title_text_size = 2131168159;
        public static int lib_baseView_dialog_title_margin = 2131168160;
        public static int lib_baseView_dialog_title_margin_top = 2131168161;
        public static int lib_baseView_dialog_title_text_size = 2131168162;
        public static int lib_baseView_dialog_width = 2131168163;
        /**
         * Thickness of the focus outline. It is separate from the strokeSize attribute, which a layout
         * may set per view.
         */
        public static int lib_baseView_focus_stroke = 2131168164;
        public static int lib_baseView_loading_icon_height = 2131168165;
        public static int lib_baseView_loading_icon_width = 2131168166;
        public static int lib_baseView_loading_text_margin_top = 2131168167;
        public static int lib_baseView_loading_text_size = 2131168168;
        /**
         * The system toast has its own fixed width, height and corner radius, independent of the
         * lib_baseView_toast_ sizes that follow.
         */
        public static int lib_baseView_system_toast_height = 2131168169;
        public static int lib_baseView_system_toast_padding_left = 2131168170;
        public static int lib_baseView_system_toast_padding_right = 2131168171;
        public static int lib_baseView_system_toast_radius_size = 2131168172;
        public static int lib_baseView_system_toast_text_size = 2131168173;
        public static int lib_baseView_system_toast_width = 2131168174;
        /**
         * Sizes for the toast layout, with icon and message dimensions. content_min_width keeps short
         * messages from shrinking the toast below a minimum.
         */
        public static int lib_baseView_toast_bg_circle = 2131168175;
        public static int lib_baseView_toast_content_height = 2131168176;
        public static int lib_baseView_toast_content_margin_bottom = 2131168177;
        public static int lib_baseView_toast_content_margin_left = 2131168178;
        public static int lib_baseView_toast_content_margin_right = 2131168179;
        public static int lib_baseView_toast_content_margin_top = 2131168180;
        public static int lib_baseView_toast_content_min_width = 2131168181;
        public static int lib_baseView_toast_content_msg_height = 2131168182;
        public static int lib_baseView_toast_content_msg_margin_left = 2131168183;
        public static int lib_baseView_toast_content_msg_text_size = 2131168184;
        public static int lib_baseView_toast_image_height = 2131168185;
        public static int lib_baseView_toast_image_width = 2131168186;
        /**
         * Sizes for the lib_baseview_os_dialog layout. Names here use the lib_basevie_ prefix and must
         * be referenced exactly that way.
         */
        public static int lib_basevie_os_dialog_content_msg_tv_margin_left = 2131168187;
        public static int lib_basevie_os_dialog_content_msg_tv_margin_top = 2131168188;
        public static int lib_basevie_os_dialog_content_msg_tv_textsize = 2131168189;
        public static int lib_basevie_os_dialog_content_sub_msg_tv_margin_left = 2131168190;
        public static int lib_basevie_os_dialog_content_sub_msg_tv_margin_top = 2131168191;
        public static int lib_basevie_os_dialog_content_sub_msg_tv_textsize = 2131168192;
        public static int lib_basevie_os_dialog_negative_bt_margin_left = 2131168193;
        public static int lib_basevie_os_dialog_positive_bt_height = 2131168194;
        public static int lib_basevie_os_dialog_positive_bt_margin_left = 2131168195;
        public static int lib_basevie_os_dialog_positive_bt_margin_top = 2131168196;
        public static int lib_basevie_os_dialog_positive_bt_textsize = 2131168197;
        public static int lib_basevie_os_dialog_positive_bt_width = 2131168198;
        public static int lib_baseview_os_dialog_title_margin_left = 2131168199;
        public static int lib_baseview_os_dialog_title_margin_top = 2131168200;
        public static int lib_baseview_os_dialog_title_textsize = 2131168201;
        /**
         * Corner radius for a separate toast style. It sits apart from the lib_baseView_ group and
         * does not follow its prefix.
         */
        public static int over_sea_toast_radius = 2131169124;

        private dimen() {
        }
    }

    /**
     * Drawable resource IDs. Pass them to setBackgroundResource or getDrawable, never use them
     * directly as images.
     */
    public static final class drawable {
        public static int btn_background_selector = 2131230819;
        public static int dialog_background = 2131230979;
        public static int icon_back = 2131230996;
        public static int lib_basevie_os_dialog_btn_bg = 2131231001;
        public static int lib_baseview_child_toast_bg = 2131231002;
        public static int loading_data_anim = 2131231008;
        public static int loading_data_icon = 2131231009;
        public static int mgtv_toast_bg = 2131231016;

        private drawable() {
        }
    }

    /**
     * View IDs used with findViewById in the layouts listed in layout. Generic names such as title
     * may appear in more than one layout, so the search must start from the right root view.
     */
    public static final class id {
        public static int content_msg = 2131296478;
        public static int content_sub_msg = 2131296479;
        public static int lib_basevie_os_dialog_content_msg_tv = 2131296609;
        public static int lib_basevie_os_dialog_content_sub_msg_tv = 2131296610;
        public static int lib_basevie_os_dialog_negative_bt = 2131296611;
        public static int lib_basevie_os_dialog_positive_bt = 2131296612;
        public static int lib_basevie_os_dialog_titile = 2131296613;
        public static int loading_icon = 2131296631;
        public static int loading_text = 2131296633;
        public static int negative_btn = 2131296643;
        public static int positive_btn = 2131296970;
        public static int split_line = 2131297155;
        public static int tag_marquee_helper = 2131297190;
        public static int title = 2131297207;
        public static int title_msg = 2131297209;
        public static int title_name = 2131297210;
        public static int toast_icon = 2131297212;
        public static int toast_msg = 2131297213;

        private id() {
        }
    }

    /**
     * Layout resource IDs, for use with LayoutInflater or setContentView.
     */
    public static final class layout {
        public static int layout_data_loading = 2131492924;
        public static int layout_mgtv_toast = 2131492929;
        public static int lib_baseview_child_toast_layout = 2131492935;
        public static int lib_baseview_desktop_toast_layout = 2131492936;
        public static int lib_baseview_os_dialog = 2131492937;
        public static int mgtv_error_dialog = 2131492943;
        public static int mgtv_prompt_dialog = 2131492944;
        public static int mgtv_tips_dialog = 2131492945;

        private layout() {
        }
    }

    /**
     * String resource IDs. Resolve them with getString, because the int itself is not text.
     */
    public static final class string {
        public static int app_name = 2131689531;
        public static int lib_baseView_dialog_btn_cancel = 2131689632;
        public static int lib_baseView_dialog_btn_ok = 2131689633;
        public static int lib_baseView_dialog_title_msg = 2131689634;
        public static int lib_baseView_dialog_title_name = 2131689635;
        /**
         * The digits in each lib_baseView_error_ name are part of the name only. The ID value has no
         * relation to them, so mapping a code to its message needs a name lookup or an explicit table.
         * IDs may change whenever resources change, so never store them.
         */
        public static int lib_baseView_error_2010101 = 2131689636;
        public static int lib_baseView_error_2010201 = 2131689637;
        public static int lib_baseView_error_2010202 = 2131689638;
        public static int lib_baseView_error_2010203 = 2131689639;
        public static int lib_baseView_error_2010204 = 2131689640;
        public static int lib_baseView_error_2010205 = 2131689641;
        public static int lib_baseView_error_2010206 = 2131689642;
        public static int lib_baseView_error_2010261 = 2131689643;
        public static int lib_baseView_error_2010262 = 2131689644;
        public static int lib_baseView_error_2010263 = 2131689645;
        public static int lib_baseView_error_2010264 = 2131689646;
        public static int lib_baseView_error_2010265 = 2131689647;
        public static int lib_baseView_error_2010301 = 2131689648;
        public static int lib_baseView_error_2010302 = 2131689649;
        public static int lib_baseView_error_2010303 = 2131689650;
        public static int lib_baseView_error_2010304 = 2131689651;
        public static int lib_baseView_error_2010305 = 2131689652;
        public static int lib_baseView_error_2010306 = 2131689653;
        public static int lib_baseView_error_2010307 = 2131689654;
        public static int lib_baseView_error_2010308 = 2131689655;
        public static int lib_baseView_error_2010401 = 2131689656;
        public static int lib_baseView_error_2010402 = 2131689657;
        public static int lib_baseView_error_2010601 = 2131689658;
        public static int lib_baseView_error_2010602 = 2131689659;
        public static int lib_baseView_error_2010603 = 2131689660;
        public static int lib_baseView_error_2010604 = 2131689661;
        public static int lib_baseView_error_2010605 = 2131689662;
        public static int lib_baseView_error_2010606 = 2131689663;
        public static int lib_baseView_error_2010607 = 2131689664;
        public static int lib_baseView_feedback_button_text = 2131689665;
        public static int lib_baseView_loading_text = 2131689666;
        public static int lib_baseView_press_back_exit_app = 2131689667;
        public static int lib_baseView_retry = 2131689668;
        public static int lib_baseView_server_data_error = 2131689669;
        public static int lib_baseView_setting_network = 2131689670;

        private string() {
        }
    }

    /**
     * Style IDs. system_toast_animation is meant for a window animation style, and
     * MGTV_Theme_Dialog_Transparent for a dialog theme.
     */
    public static final class style {
        public static int MGTV_Theme_Dialog_Transparent = 2131755179;
        public static int system_toast_animation = 2131755387;

        private style() {
        }
    }

    /**
     * Each array lists the attributes a widget reads with obtainStyledAttributes. The matching index
     * constant is that attribute's position in the array, for example
     * HeadFootRecyclerView_decoration_top = 3 is the fourth entry.
     */
    public static final class styleable {
        /**
         * Entries are in ascending ID order. Reordering an array without renumbering its index
         * constants makes getBoolean and getDimension read the wrong attribute.
         */
        public static int[] HeadFootRecyclerView = {attr.decoration_bottom, attr.decoration_left, attr.decoration_right, attr.decoration_top, attr.first_padding};
        public static int HeadFootRecyclerView_decoration_bottom = 0;
        public static int HeadFootRecyclerView_decoration_left = 1;
        public static int HeadFootRecyclerView_decoration_right = 2;
        public static int HeadFootRecyclerView_decoration_top = 3;
        public static int HeadFootRecyclerView_first_padding = 4;
        public static int[] MgtvFocusableLayout = {attr.enlarge_x, attr.enlarge_y, attr.focusColor, attr.selfScale, attr.strokeSize};
        public static int MgtvFocusableLayout_enlarge_x = 0;
        public static int MgtvFocusableLayout_enlarge_y = 1;
        public static int MgtvFocusableLayout_focusColor = 2;
        public static int MgtvFocusableLayout_selfScale = 3;
        public static int MgtvFocusableLayout_strokeSize = 4;
        /**
         * Every Scale* array holds only selfScale, so its index is always 0.
         */
        public static int[] ScaleButton = {attr.selfScale};
        public static int ScaleButton_selfScale = 0;
        public static int[] ScaleEditText = {attr.selfScale};
        public static int ScaleEditText_selfScale = 0;
        public static int[] ScaleFrameLayout = {attr.selfScale};
        public static int ScaleFrameLayout_selfScale = 0;
        public static int[] ScaleGridLayout = {attr.selfScale};
        public static int ScaleGridLayout_selfScale = 0;
        public static int[] ScaleGridView = {attr.selfScale};
        public static int ScaleGridView_selfScale = 0;
        public static int[] ScaleHorizontalScrollView = {attr.selfScale};
        public static int ScaleHorizontalScrollView_selfScale = 0;
        public static int[] ScaleImageView = {attr.selfScale};
        public static int ScaleImageView_selfScale = 0;
        public static int[] ScaleLinearLayout = {attr.selfScale};
        public static int ScaleLinearLayout_selfScale = 0;
        public static int[] ScaleListView = {attr.selfScale};
        public static int ScaleListView_selfScale = 0;
        public static int[] ScaleRecyclerView = {attr.selfScale};
        public static int ScaleRecyclerView_selfScale = 0;
        public static int[] ScaleRelativeLayout = {attr.selfScale};
        public static int ScaleRelativeLayout_selfScale = 0;
        public static int[] ScaleScrollView = {attr.selfScale};
        public static int ScaleScrollView_selfScale = 0;
        public static int[] ScaleTextView = {attr.selfScale};
        public static int ScaleTextView_selfScale = 0;
        public static int[] ScaleView = {attr.selfScale};
        public static int ScaleView_selfScale = 0;
        public static int[] WaveIndicatorView = {attr.indicatorColor, attr.indicatorCount, attr.indicatorHeight, attr.indicatorInnerPadding, attr.indicatorRadius, attr.indicatorWidth};
        public static int WaveIndicatorView_indicatorColor = 0;
        public static int WaveIndicatorView_indicatorCount = 1;
        public static int WaveIndicatorView_indicatorHeight = 2;
        public static int WaveIndicatorView_indicatorInnerPadding = 3;
        public static int WaveIndicatorView_indicatorRadius = 4;
        public static int WaveIndicatorView_indicatorWidth = 5;

        private styleable() {
        }
    }
}
