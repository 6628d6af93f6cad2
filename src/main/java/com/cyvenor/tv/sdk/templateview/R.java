package com.cyvenor.tv.sdk.templateview;

public final class R {
    private R() {
    }

    /**
     * Anim resource ids; the fields are not final, so they cannot be switch case labels.
     */
    public static final class anim {

        /**
         * id of sdk_templateview_cycle anim.
         */
        public static int sdk_templateview_cycle = 2130772001;


        /**
         * id of sdk_templateview_shake anim.
         */
        public static int sdk_templateview_shake = 2130772002;


        /**
         * id of sdk_templateview_shake_y anim.
         */
        public static int sdk_templateview_shake_y = 2130772003;

        private anim() {
        }

    }

    public static final class array {
        /**
         * id of sdk_template_corner_colors array.
         */
        public static int sdk_template_corner_colors = 2130911872;

        private array() {
        }

    }

    /**
     * Attribute ids that the R$styleable arrays repeat by value. Each array entry must equal the field
     * here. For example, border_color 2130968641 is ChannelCircleItemView[0] and border_width
     * 2130968642 is ChannelCircleItemView[1]. Changing a value on one side alone makes that index read
     * a different attribute. The fields are public static but not final, so they are not compile-time
     * constants. They cannot be switch case labels or annotation values, and other classes read them
     * at run time instead of copying the number in.
     */
    public static final class attr {

        /**
         * id of autoDistributeSize attributeName.
         */
        public static int autoDistributeSize = 2130968625;


        /**
         * id of border_color attributeName.
         */
        public static int border_color = 2130968641;


        /**
         * id of border_width attributeName.
         */
        public static int border_width = 2130968642;


        /**
         * id of bottomLeftRadius attributeName.
         */
        public static int bottomLeftRadius = 2130968644;


        /**
         * id of bottomRightRadius attributeName.
         */
        public static int bottomRightRadius = 2130968645;


        /**
         * id of circleRadius attributeName.
         */
        public static int circleRadius = 2130968666;


        /**
         * id of cornesRadius attributeName.
         */
        public static int cornesRadius = 2130968701;


        /**
         * id of enlarge_x attributeName.
         */
        public static int enlarge_x = 2130968753;


        /**
         * id of enlarge_y attributeName.
         */
        public static int enlarge_y = 2130968754;


        /**
         * id of focuscolor attributeName.
         */
        public static int focusColor = 2130968784;


        /**
         * id of footcirclecolor attributeName.
         */
        public static int footCircleColor = 2130968796;


        /**
         * id of gradientAngle attributeName.
         */
        public static int gradientAngle = 2130968800;


        /**
         * id of gradientCenterColor attributeName.
         */
        public static int gradientCenterColor = 2130968801;


        /**
         * id of gradientEndColor attributeName.
         */
        public static int gradientEndColor = 2130968802;


        /**
         * id of gradientorientation attributeName.
         */
        public static int gradientOrientation = 2130968803;


        /**
         * id of gradientRadius attributeName.
         */
        public static int gradientRadius = 2130968804;


        /**
         * id of gradientStartColor attributeName.
         */
        public static int gradientStartColor = 2130968805;


        /**
         * id of gradientType attributeName.
         */
        public static int gradientType = 2130968806;


        /**
         * id of gradientuselevel attributeName.
         */
        public static int gradientUseLevel = 2130968807;


        /**
         * id of headcirclecolor attributeName.
         */
        public static int headCircleColor = 2130968808;


        /**
         * id of innerPadding attributeName.
         */
        public static int innerPadding = 2130968831;


        /**
         * id of selfScale attributeName.
         */
        public static int selfScale = 2130969008;


        /**
         * id of shapeType attributeName.
         */
        public static int shapeType = 2130969009;


        /**
         * id of solidColor attributeName.
         */
        public static int solidColor = 2130969017;


        /**
         * id of staticCircleColor attributeName.
         */
        public static int staticCircleColor = 2130969027;


        /**
         * id of strokeDashGap attributeName.
         */
        public static int strokeDashGap = 2130969028;


        /**
         * id of strokeDashWidth attributeName.
         */
        public static int strokeDashWidth = 2130969029;


        /**
         * id of strokeRadius attributeName.
         */
        public static int strokeRadius = 2130969030;


        /**
         * id of strokeSize attributeName.
         */
        public static int strokeSize = 2130969031;


        /**
         * id of stroke_color attributeName.
         */
        public static int stroke_Color = 2130969032;


        /**
         * id of stroke_width attributeName.
         */
        public static int stroke_Width = 2130969033;


        /**
         * id of topLeftRadius attributeName.
         */
        public static int topLeftRadius = 2130969092;


        /**
         * id of topRightRadius attributeName.
         */
        public static int topRightRadius = 2130969093;


        /**
         * id of touchSolidColor attributeName.
         */
        public static int touchSolidColor = 2130969097;

        /**
         * Private so the class is never instantiated and is used only through its static fields.
         */
        private attr() {
        }

    }

    public static final class color {

        /**
         * id of sdk_template_black color.
         */
        public static int sdk_template_black = 2131100055;


        /**
         * id of sdk_template_black_10 color.
         */
        public static int sdk_template_black_10 = 2131100056;


        /**
         * id of sdk_template_black_20 color.
         */
        public static int sdk_template_black_20 = 2131100057;


        /**
         * id of sdk_template_black_30 color.
         */
        public static int sdk_template_black_30 = 2131100058;


        /**
         * id of sdk_template_black_40 color.
         */
        public static int sdk_template_black_40 = 2131100059;


        /**
         * id of sdk_template_black_50 color.
         */
        public static int sdk_template_black_50 = 2131100060;


        /**
         * id of sdk_template_black_60 color.
         */
        public static int sdk_template_black_60 = 2131100061;


        /**
         * id of sdk_template_black_70 color.
         */
        public static int sdk_template_black_70 = 2131100062;


        /**
         * id of sdk_template_black_80 color.
         */
        public static int sdk_template_black_80 = 2131100063;


        /**
         * id of sdk_template_black_90 color.
         */
        public static int sdk_template_black_90 = 2131100064;


        /**
         * id of sdk_template_button_solid_color color.
         */
        public static int sdk_template_button_solid_color = 2131100065;


        /**
         * id of sdk_template_button_stroke_color color.
         */
        public static int sdk_template_button_stroke_color = 2131100066;


        /**
         * id of sdk_template_channel_child_circle_tag_normal_color color.
         */
        public static int sdk_template_channel_child_circle_tag_normal_color = 2131100067;


        /**
         * id of sdk_template_channel_star_tag_color color.
         */
        public static int sdk_template_channel_star_tag_color = 2131100068;


        /**
         * id of sdk_template_text_bg_white_end color.
         */
        public static int sdk_template_text_bg_white_end = 2131100069;


        /**
         * id of sdk_template_white color.
         */
        public static int sdk_template_white = 2131100070;


        /**
         * id of sdk_template_white_10 color.
         */
        public static int sdk_template_white_10 = 2131100071;


        /**
         * id of sdk_template_white_20 color.
         */
        public static int sdk_template_white_20 = 2131100072;


        /**
         * id of sdk_template_white_30 color.
         */
        public static int sdk_template_white_30 = 2131100073;


        /**
         * id of sdk_template_white_40 color.
         */
        public static int sdk_template_white_40 = 2131100074;


        /**
         * id of sdk_template_white_50 color.
         */
        public static int sdk_template_white_50 = 2131100075;


        /**
         * id of sdk_template_white_60 color.
         */
        public static int sdk_template_white_60 = 2131100076;


        /**
         * id of sdk_template_white_70 color.
         */
        public static int sdk_template_white_70 = 2131100077;


        /**
         * id of sdk_template_white_80 color.
         */
        public static int sdk_template_white_80 = 2131100078;


        /**
         * id of sdk_template_white_90 color.
         */
        public static int sdk_template_white_90 = 2131100079;


        /**
         * sdk app_item_text_color.
         */
        public static int sdk_templateview_app_item_text_color = 2131100080;

        /**
         * sdk black_fa.
         */
        public static int sdk_templateview_black_fa = 2131100081;

        /**
         * sdk channel detail actor text color.
         */
        public static int sdk_templateview_channel_detail_actor_text_color = 2131100082;

        /**
         * sdk detail default bg color.
         */
        public static int sdk_templateview_default_bg_color = 2131100083;

        /**
         * sdk detail_actor_text_color.
         */
        public static int sdk_templateview_detail_actor_text_color = 2131100084;

        /**
         * sdk detail_head_text_color.
         */
        public static int sdk_templateview_detail_head_text_color = 2131100085;

        /**
         * id for sdk detail_head_text_color_jmgo.
         */
        public static int sdk_templateview_detail_head_text_color_jmgo = 2131100086;

        /**
         * sdk detail_history_info_text_color.
         */
        public static int sdk_templateview_detail_history_info_text_color = 2131100087;

        /**
         * id of sdk detail_score color.
         */
        public static int sdk_templateview_detail_score_text_color = 2131100088;

        /**
         * id of detail_story_text_color.
         */
        public static int sdk_templateview_detail_story_text_color = 2131100089;


        /**
         * id for sdk detail_story_text_color_jmgo.
         */
        public static int sdk_templateview_detail_story_text_color_jmgo = 2131100090;

        /**
         * id for detail_tag_bg_color.
         */
        public static int sdk_templateview_detail_tag_bg_color = 2131100091;

        /**
         * id for detail_tag_bg_color_jmgo.
         */
        public static int sdk_templateview_detail_tag_bg_color_jmgo = 2131100092;

        /**
         * id for dialog_bg.
         */
        public static int sdk_templateview_dialog_bg = 2131100093;

        /**
         * id for dialog_button text color.
         */
        public static int sdk_templateview_dialog_button_color = 2131100094;

        /**
         * id of sdk templetview_dialog_recommend_selected_item_color color.
         */
        public static int sdk_templateview_dialog_recommend_item_selected_color = 2131100095;

        /**
         * id for dialog_special_button_solid_color.
         */
        public static int sdk_templateview_dialog_special_button_solid_color = 2131100096;

        /**
         * id for dialog_switch_normal_color.
         */
        public static int sdk_templateview_dialog_switch_normal_color = 2131100097;

        /**
         * id for dialog_white.
         */
        public static int sdk_templateview_dialog_white = 2131100098;

        /**
         * id of sdk templetview_first_circle_color color.
         */
        public static int sdk_templateview_first_circle_color = 2131100099;

        /**
         * id for fullscreen_toast_bg.
         */
        public static int sdk_templateview_fullscreen_toast_bg = 2131100100;

        /**
         * id of item_focus_color color.
         */
        public static int sdk_templateview_item_focus_color = 2131100101;

        /**
         * id color of sdk_templateview_retry_btn_focused_fill_color.
         */
        public static int sdk_templateview_retry_btn_focused_fill_color = 2131100102;

        /**
         * id color of sdk_templateview_retry_btn_focused_text_color.
         */
        public static int sdk_templateview_retry_btn_focused_text_color = 2131100103;

        /**
         * id color of sdk_templateview_retry_btn_normal_fill_color.
         */
        public static int sdk_templateview_retry_btn_normal_fill_color = 2131100104;

        /**
         * id color of sdk_templateview_retry_btn_normal_text_color.
         */
        public static int sdk_templateview_retry_btn_normal_text_color = 2131100105;

        /**
         * id color of sdk_templateview_retry_text_color.
         */
        public static int sdk_templateview_retry_text_color = 2131100106;

        /**
         * id color of sdk_templateview_retry_ui_bg_color.
         */
        public static int sdk_templateview_retry_ui_bg_color = 2131100107;

        /**
         * id for score_color.
         */
        public static int sdk_templateview_score_color = 2131100108;

        /**
         * id for score_text_bg.
         */
        public static int sdk_templateview_score_text_bg = 2131100109;

        /**
         * id for score_text_bg_jmgo.
         */
        public static int sdk_templateview_score_text_bg_jmgo = 2131100110;

        /**
         * id for score_text_color.
         */
        public static int sdk_templateview_score_text_color = 2131100111;

        /**
         * id for score_text_color_jmgo.
         */
        public static int sdk_templateview_score_text_color_jmgo = 2131100112;

        /**
         * id of sdk templetview_second_circle_color color.
         */
        public static int sdk_templateview_second_circle_color = 2131100113;

        /**
         * id of third_circle_color color.
         */
        public static int sdk_templateview_third_circle_color = 2131100114;

        /**
         * id color for topic_rank_first.
         */
        public static int sdk_templateview_topic_rank_first = 2131100115;

        /**
         * id for topic rank fourth.
         */
        public static int sdk_templateview_topic_rank_fourth = 2131100116;

        /**
         * id for topic_rank_second.
         */
        public static int sdk_templateview_topic_rank_second = 2131100117;

        /**
         * id for topic_rank_third.
         */
        public static int sdk_templateview_topic_rank_third = 2131100118;

        /**
         * id color for transparent.
         */
        public static int sdk_templateview_transparent = 2131100119;

        /**
         * id of end color for recycler view shadow.
         */
        public static int sdk_templateview_vertical_recycler_view_shadow_end_color = 2131100120;

        /**
         * id color for white_10.
         */
        public static int sdk_templateview_white_10 = 2131100121;

        /**
         * id color for white_20.
         */
        public static int sdk_templateview_white_20 = 2131100122;

        /**
         * id color for white_30.
         */
        public static int sdk_templateview_white_30 = 2131100123;

        /**
         * id color for white_60.
         */
        public static int sdk_templateview_white_60 = 2131100124;

        /**
         * id color for white_90.
         */
        public static int sdk_templateview_white_90 = 2131100125;

        /**
         * id of sdk templeteview_bg_normal color.
         */
        public static int sdk_templeteview_bg_normal = 2131100126;

        /**
         * id of sdk templeteview_black color.
         */
        public static int sdk_templeteview_black = 2131100127;

        /**
         * id of sdk templeteview_btn_select color.
         */
        public static int sdk_templeteview_btn_select = 2131100128;

        /**
         * id of sdk templeteview_btn_select_orange color.
         */
        public static int sdk_templeteview_btn_select_orange = 2131100129;

        /**
         * id of sdk templeteview_card_loading_bg color.
         */
        public static int sdk_templeteview_card_loading_bg = 2131100130;

        /**
         * id of sdk templeteview_card_title_color color.
         */
        public static int sdk_templeteview_card_title_color = 2131100131;

        /**
         * sdk id delete_btn_normal color.
         */
        public static int sdk_templeteview_delete_btn_normal = 2131100132;

        /**
         * sdk id delete_btn_stroke color.
         */
        public static int sdk_templeteview_delete_btn_stroke = 2131100133;

        /**
         * sdk id of detail_default_bg color.
         */
        public static int sdk_templeteview_detail_default_bg = 2131100134;

        /**
         * sdk id of detail_default_bg_jmgo.
         */
        public static int sdk_templeteview_detail_default_bg_jmgo = 2131100135;

        /**
         * id of sdk detail_divider_line_color.
         */
        public static int sdk_templeteview_detail_divider_line_color = 2131100136;

        /**
         * id of sdk detail_divider_line_color jmgo.
         */
        public static int sdk_templeteview_detail_divider_line_color_jmgo = 2131100137;

        /**
         * id of sdk detail_name_text_color.
         */
        public static int sdk_templeteview_detail_name_text_color = 2131100138;

        /**
         * id of detail_name_text_color_jmgo.
         */
        public static int sdk_templeteview_detail_name_text_color_jmgo = 2131100139;

        /**
         * id of sdk item_corner_bg_color.
         */
        public static int sdk_templeteview_item_corner_bg_color = 2131100140;

        /**
         * id of sdk item_focus_color.
         */
        public static int sdk_templeteview_item_focus_color = 2131100141;

        /**
         * sdk templetview_item_title_bg_color.
         */
        public static int sdk_templeteview_item_title_bg_color = 2131100142;

        /**
         * id of sdk templetview_item_title color.
         */
        public static int sdk_templeteview_item_title_color = 2131100143;

        /**
         * sdk templetview_module_text_color.
         */
        public static int sdk_templeteview_module_text_color = 2131100144;

        /**
         * id of sdk orange color.
         */
        public static int sdk_templeteview_orange = 2131100145;

        /**
         * id of sdk orange_end.
         */
        public static int sdk_templeteview_orange_end = 2131100146;

        /**
         * id of sdk orange_start.
         */
        public static int sdk_templeteview_orange_start = 2131100147;

        /**
         * id of sdk row_item_bg_color.
         */
        public static int sdk_templeteview_row_item_bg_color = 2131100148;

        /**
         * id of sdk shallow_black color.
         */
        public static int sdk_templeteview_shallow_black = 2131100149;

        /**
         * id of sdk templetview_transparent color.
         */
        public static int sdk_templeteview_transparent = 2131100150;

        /**
         * id of sdk transparent_9 color.
         */
        public static int sdk_templeteview_transparent_9 = 2131100151;

        /**
         * id of sdk transparent_epg color.
         */
        public static int sdk_templeteview_transparent_epg = 2131100152;

        /**
         * id of sdk white color.
         */
        public static int sdk_templeteview_white = 2131100153;

        /**
         * Private so the class only carries static ids and is never instantiated.
         */
        private color() {
        }

    }

    /**
     * Each field holds the resource ID for one dimension resource. Read the real size through the
     * Resources API, for example getDimensionPixelSize, rather than using the int itself as a size.
     * The IDs here run without gaps from 0x7f070320 to 0x7f0704da, which is 0x1bb + 1 = 444 values,
     * one per field. They are handed out in the string sort order of the names, not in the order of
     * the numbers inside the names. Adding, removing or renaming one dimension therefore shifts the ID
     * of every field that sorts after it. Always refer to a field by name, and never store, compare
     * against or hard-code the raw hex value, since it can differ from one build to the next.
     */
    public static final class dimen {

        /**
         * These fields are static but not final, so they are not compile-time constants. They cannot
         * be used as case labels in a switch statement or as annotation arguments; use if/else
         * comparisons against the field instead. Code that reads a field gets the value at run time,
         * so it follows whatever value the class holds then.
         */
        public static int dimen_0496dp=0x7f070320;
        public static int dimen_0497dp=0x7f070321;
        public static int dimen_0498dp=0x7f070322;
        public static int dimen_0499dp=0x7f070323;
        /**
         * The name with fewer digits comes after the longer ones because sorting is by characters.
         * After the shared text "dimen_049", the next character is '9' (0x39) in dimen_0499dp and 'd'
         * (0x64) here. Since '9' < 'd', dimen_0499dp takes 0x7f070323 and this field gets the next ID,
         * 0x7f070324.
         */
        public static int dimen_049dp=0x7f070324;
        /**
         * The same character order applies here. Every "dimen_049…" name sorts before "dimen_04d…", so
         * this field follows dimen_049dp with 0x7f070325.
         */
        public static int dimen_04dp=0x7f070325;
        public static int dimen_0500dp=0x7f070326;
        public static int dimen_050dp=0x7f070327;
        public static int dimen_051dp=0x7f070328;
        public static int dimen_052dp=0x7f070329;
        public static int dimen_053dp=0x7f07032a;
        public static int dimen_054dp=0x7f07032b;
        public static int dimen_055dp=0x7f07032c;
        public static int dimen_056dp=0x7f07032d;
        public static int dimen_057dp=0x7f07032e;
        public static int dimen_058dp=0x7f07032f;
        public static int dimen_059dp=0x7f070330;
        public static int dimen_05dp=0x7f070331;
        public static int dimen_060dp=0x7f070332;
        public static int dimen_061dp=0x7f070333;
        public static int dimen_062dp=0x7f070334;
        public static int dimen_063dp=0x7f070335;
        public static int dimen_064dp=0x7f070336;
        public static int dimen_065dp=0x7f070337;
        public static int dimen_066dp=0x7f070338;
        public static int dimen_067dp=0x7f070339;
        public static int dimen_068dp=0x7f07033a;
        public static int dimen_069dp=0x7f07033b;
        public static int dimen_06dp=0x7f07033c;
        public static int dimen_070dp=0x7f07033d;
        public static int dimen_071dp=0x7f07033e;
        public static int dimen_072dp=0x7f07033f;
        public static int dimen_073dp=0x7f070340;
        public static int dimen_074dp=0x7f070341;
        public static int dimen_075dp=0x7f070342;
        public static int dimen_076dp=0x7f070343;
        public static int dimen_077dp=0x7f070344;
        public static int dimen_078dp=0x7f070345;
        public static int dimen_079dp=0x7f070346;
        public static int dimen_07dp=0x7f070347;
        public static int dimen_080dp=0x7f070348;
        public static int dimen_081dp=0x7f070349;
        public static int dimen_082dp=0x7f07034a;
        public static int dimen_083dp=0x7f07034b;
        public static int dimen_084dp=0x7f07034c;
        public static int dimen_085dp=0x7f07034d;
        public static int dimen_086dp=0x7f07034e;
        public static int dimen_087dp=0x7f07034f;
        public static int dimen_088dp=0x7f070350;
        public static int dimen_089dp=0x7f070351;
        public static int dimen_08dp=0x7f070352;
        public static int dimen_090dp=0x7f070353;
        public static int dimen_091dp=0x7f070354;
        public static int dimen_092dp=0x7f070355;
        public static int dimen_093dp=0x7f070356;
        public static int dimen_094dp=0x7f070357;
        public static int dimen_095dp=0x7f070358;
        public static int dimen_096dp=0x7f070359;
        public static int dimen_097dp=0x7f07035a;
        public static int dimen_098dp=0x7f07035b;
        public static int dimen_099dp=0x7f07035c;
        public static int dimen_09dp=0x7f07035d;
        /**
         * This name sorts after every other "dimen_0…" name, because 'd' follows every digit. That
         * places it between dimen_09dp and the first "dimen_1…" field. Do not expect it to hold the
         * lowest ID in the class.
         */
        public static int dimen_0dp=0x7f07035e;
        public static int dimen_1000dp=0x7f07035f;
        public static int dimen_1001dp=0x7f070360;
        public static int dimen_1002dp=0x7f070361;
        public static int dimen_1003dp=0x7f070362;
        public static int dimen_1004dp=0x7f070363;
        public static int dimen_1005dp=0x7f070364;
        public static int dimen_1006dp=0x7f070365;
        public static int dimen_1007dp=0x7f070366;
        public static int dimen_1008dp=0x7f070367;
        public static int dimen_1009dp=0x7f070368;
        /**
         * The dp and sp entries that share a number sit next to each other: 'd' < 's', so the dp entry
         * comes first. Here dimen_100dp is 0x7f070369 and dimen_100sp is 0x7f07036a.
         */
        public static int dimen_100dp=0x7f070369;
        /**
         * This entry keeps its own ID, separate from the matching dp field, so the two must never be
         * swapped. The dp and sp names differ only in that one letter, which makes a mix-up easy.
         */
        public static int dimen_100sp=0x7f07036a;
        /**
         * After dimen_100sp, the sort goes on to "dimen_1010…" because '0' < '1' in the fourth
         * character after the prefix. That is why the run of four-digit names picks up again here,
         * before dimen_101dp.
         */
        public static int dimen_1010dp=0x7f07036b;
        public static int dimen_1011dp=0x7f07036c;
        public static int dimen_1012dp=0x7f07036d;
        public static int dimen_1013dp=0x7f07036e;
        public static int dimen_1014dp=0x7f07036f;
        public static int dimen_1015dp=0x7f070370;
        public static int dimen_1016dp=0x7f070371;
        public static int dimen_1017dp=0x7f070372;
        public static int dimen_1018dp=0x7f070373;
        public static int dimen_1019dp=0x7f070374;
        public static int dimen_101dp=0x7f070375;
        public static int dimen_1020dp=0x7f070376;
        public static int dimen_1021dp=0x7f070377;
        public static int dimen_1022dp=0x7f070378;
        public static int dimen_1023dp=0x7f070379;
        public static int dimen_1024dp=0x7f07037a;
        public static int dimen_1025dp=0x7f07037b;
        public static int dimen_1026dp=0x7f07037c;
        public static int dimen_1027dp=0x7f07037d;
        public static int dimen_1028dp=0x7f07037e;
        public static int dimen_1029dp=0x7f07037f;
        public static int dimen_102dp=0x7f070380;
        public static int dimen_1030dp=0x7f070381;
        public static int dimen_1031dp=0x7f070382;
        public static int dimen_1032dp=0x7f070383;
        public static int dimen_1033dp=0x7f070384;
        public static int dimen_1034dp=0x7f070385;
        public static int dimen_1035dp=0x7f070386;
        public static int dimen_1036dp=0x7f070387;
        public static int dimen_1037dp=0x7f070388;
        public static int dimen_1038dp=0x7f070389;
        public static int dimen_1039dp=0x7f07038a;
        public static int dimen_103dp=0x7f07038b;
        public static int dimen_1040dp=0x7f07038c;
        public static int dimen_1041dp=0x7f07038d;
        public static int dimen_1042dp=0x7f07038e;
        public static int dimen_1043dp=0x7f07038f;
        public static int dimen_1044dp=0x7f070390;
        public static int dimen_1045dp=0x7f070391;
        public static int dimen_1046dp=0x7f070392;
        public static int dimen_1047dp=0x7f070393;
        public static int dimen_1048dp=0x7f070394;
        public static int dimen_1049dp=0x7f070395;
        public static int dimen_104dp=0x7f070396;
        public static int dimen_1050dp=0x7f070397;
        public static int dimen_1051dp=0x7f070398;
        public static int dimen_1052dp=0x7f070399;
        public static int dimen_1053dp=0x7f07039a;
        public static int dimen_1054dp=0x7f07039b;
        public static int dimen_1055dp=0x7f07039c;
        public static int dimen_1056dp=0x7f07039d;
        public static int dimen_1057dp=0x7f07039e;
        public static int dimen_1058dp=0x7f07039f;
        public static int dimen_1059dp=0x7f0703a0;
        public static int dimen_105dp=0x7f0703a1;
        public static int dimen_1060dp=0x7f0703a2;
        public static int dimen_1061dp=0x7f0703a3;
        public static int dimen_1062dp=0x7f0703a4;
        public static int dimen_1063dp=0x7f0703a5;
        public static int dimen_1064dp=0x7f0703a6;
        public static int dimen_1065dp=0x7f0703a7;
        public static int dimen_1066dp=0x7f0703a8;
        public static int dimen_1067dp=0x7f0703a9;
        public static int dimen_1068dp=0x7f0703aa;
        public static int dimen_1069dp=0x7f0703ab;
        public static int dimen_106dp=0x7f0703ac;
        public static int dimen_1070dp=0x7f0703ad;
        public static int dimen_1071dp=0x7f0703ae;
        public static int dimen_1072dp=0x7f0703af;
        public static int dimen_1073dp=0x7f0703b0;
        public static int dimen_1074dp=0x7f0703b1;
        public static int dimen_1075dp=0x7f0703b2;
        public static int dimen_1076dp=0x7f0703b3;
        public static int dimen_1077dp=0x7f0703b4;
        public static int dimen_1078dp=0x7f0703b5;
        public static int dimen_1079dp=0x7f0703b6;
        public static int dimen_107dp=0x7f0703b7;
        public static int dimen_1080dp=0x7f0703b8;
        public static int dimen_1081dp=0x7f0703b9;
        public static int dimen_1082dp=0x7f0703ba;
        public static int dimen_1083dp=0x7f0703bb;
        public static int dimen_1084dp=0x7f0703bc;
        public static int dimen_1085dp=0x7f0703bd;
        public static int dimen_1086dp=0x7f0703be;
        public static int dimen_1087dp=0x7f0703bf;
        public static int dimen_1088dp=0x7f0703c0;
        public static int dimen_1089dp=0x7f0703c1;
        public static int dimen_108dp=0x7f0703c2;
        public static int dimen_1090dp=0x7f0703c3;
        public static int dimen_1091dp=0x7f0703c4;
        public static int dimen_1092dp=0x7f0703c5;
        public static int dimen_1093dp=0x7f0703c6;
        public static int dimen_1094dp=0x7f0703c7;
        public static int dimen_1095dp=0x7f0703c8;
        public static int dimen_1096dp=0x7f0703c9;
        public static int dimen_1097dp=0x7f0703ca;
        public static int dimen_1098dp=0x7f0703cb;
        public static int dimen_1099dp=0x7f0703cc;
        public static int dimen_109dp=0x7f0703cd;
        /**
         * The two-digit names dimen_10dp and dimen_10sp sort after all of "dimen_10" followed by a
         * digit, so they land after dimen_109dp, at 0x7f0703ce and 0x7f0703cf.
         */
        public static int dimen_10dp=0x7f0703ce;
        public static int dimen_10sp=0x7f0703cf;
        public static int dimen_1100dp=0x7f0703d0;
        public static int dimen_1101dp=0x7f0703d1;
        public static int dimen_1102dp=0x7f0703d2;
        public static int dimen_1103dp=0x7f0703d3;
        public static int dimen_1104dp=0x7f0703d4;
        public static int dimen_1105dp=0x7f0703d5;
        public static int dimen_1106dp=0x7f0703d6;
        public static int dimen_1107dp=0x7f0703d7;
        public static int dimen_1108dp=0x7f0703d8;
        public static int dimen_1109dp=0x7f0703d9;
        public static int dimen_110dp=0x7f0703da;
        public static int dimen_1110dp=0x7f0703db;
        public static int dimen_1111dp=0x7f0703dc;
        public static int dimen_1112dp=0x7f0703dd;
        public static int dimen_1113dp=0x7f0703de;
        public static int dimen_1114dp=0x7f0703df;
        public static int dimen_1115dp=0x7f0703e0;
        public static int dimen_1116dp=0x7f0703e1;
        public static int dimen_1117dp=0x7f0703e2;
        public static int dimen_1118dp=0x7f0703e3;
        public static int dimen_1119dp=0x7f0703e4;
        public static int dimen_111dp=0x7f0703e5;
        public static int dimen_1120dp=0x7f0703e6;
        public static int dimen_1121dp=0x7f0703e7;
        public static int dimen_1122dp=0x7f0703e8;
        public static int dimen_1123dp=0x7f0703e9;
        public static int dimen_1124dp=0x7f0703ea;
        public static int dimen_1125dp=0x7f0703eb;
        public static int dimen_1126dp=0x7f0703ec;
        public static int dimen_1127dp=0x7f0703ed;
        public static int dimen_1128dp=0x7f0703ee;
        public static int dimen_1129dp=0x7f0703ef;
        public static int dimen_112dp=0x7f0703f0;
        public static int dimen_1130dp=0x7f0703f1;
        public static int dimen_1131dp=0x7f0703f2;
        public static int dimen_1132dp=0x7f0703f3;
        public static int dimen_1133dp=0x7f0703f4;
        public static int dimen_1134dp=0x7f0703f5;
        public static int dimen_1135dp=0x7f0703f6;
        public static int dimen_1136dp=0x7f0703f7;
        public static int dimen_1137dp=0x7f0703f8;
        public static int dimen_1138dp=0x7f0703f9;
        public static int dimen_1139dp=0x7f0703fa;
        public static int dimen_113dp=0x7f0703fb;
        public static int dimen_1140dp=0x7f0703fc;
        public static int dimen_1141dp=0x7f0703fd;
        public static int dimen_1142dp=0x7f0703fe;
        public static int dimen_1143dp=0x7f0703ff;
        public static int dimen_1144dp=0x7f070400;
        public static int dimen_1145dp=0x7f070401;
        public static int dimen_1146dp=0x7f070402;
        public static int dimen_1147dp=0x7f070403;
        public static int dimen_1148dp=0x7f070404;
        public static int dimen_1149dp=0x7f070405;
        public static int dimen_114dp=0x7f070406;
        public static int dimen_1150dp=0x7f070407;
        public static int dimen_1151dp=0x7f070408;
        public static int dimen_1152dp=0x7f070409;
        public static int dimen_1153dp=0x7f07040a;
        public static int dimen_1154dp=0x7f07040b;
        public static int dimen_1155dp=0x7f07040c;
        public static int dimen_1156dp=0x7f07040d;
        public static int dimen_1157dp=0x7f07040e;
        public static int dimen_1158dp=0x7f07040f;
        public static int dimen_1159dp=0x7f070410;
        public static int dimen_115dp=0x7f070411;
        public static int dimen_1160dp=0x7f070412;
        public static int dimen_1161dp=0x7f070413;
        public static int dimen_1162dp=0x7f070414;
        public static int dimen_1163dp=0x7f070415;
        public static int dimen_1164dp=0x7f070416;
        public static int dimen_1165dp=0x7f070417;
        public static int dimen_1166dp=0x7f070418;
        public static int dimen_1167dp=0x7f070419;
        public static int dimen_1168dp=0x7f07041a;
        public static int dimen_1169dp=0x7f07041b;
        public static int dimen_116dp=0x7f07041c;
        public static int dimen_1170dp=0x7f07041d;
        public static int dimen_1171dp=0x7f07041e;
        public static int dimen_1172dp=0x7f07041f;
        public static int dimen_1173dp=0x7f070420;
        public static int dimen_1174dp=0x7f070421;
        public static int dimen_1175dp=0x7f070422;
        public static int dimen_1176dp=0x7f070423;
        public static int dimen_1177dp=0x7f070424;
        public static int dimen_1178dp=0x7f070425;
        public static int dimen_1179dp=0x7f070426;
        public static int dimen_117dp=0x7f070427;
        public static int dimen_1180dp=0x7f070428;
        public static int dimen_1181dp=0x7f070429;
        public static int dimen_1182dp=0x7f07042a;
        public static int dimen_1183dp=0x7f07042b;
        public static int dimen_1184dp=0x7f07042c;
        public static int dimen_1185dp=0x7f07042d;
        public static int dimen_1186dp=0x7f07042e;
        public static int dimen_1187dp=0x7f07042f;
        public static int dimen_1188dp=0x7f070430;
        public static int dimen_1189dp=0x7f070431;
        public static int dimen_118dp=0x7f070432;
        public static int dimen_1190dp=0x7f070433;
        public static int dimen_1191dp=0x7f070434;
        public static int dimen_1192dp=0x7f070435;
        public static int dimen_1193dp=0x7f070436;
        public static int dimen_1194dp=0x7f070437;
        public static int dimen_1195dp=0x7f070438;
        public static int dimen_1196dp=0x7f070439;
        public static int dimen_1197dp=0x7f07043a;
        public static int dimen_1198dp=0x7f07043b;
        public static int dimen_1199dp=0x7f07043c;
        public static int dimen_119dp=0x7f07043d;
        /**
         * The same rule puts dimen_11dp and dimen_11sp after dimen_119dp, at 0x7f07043e and
         * 0x7f07043f.
         */
        public static int dimen_11dp=0x7f07043e;
        public static int dimen_11sp=0x7f07043f;
        public static int dimen_1200dp=0x7f070440;
        public static int dimen_1201dp=0x7f070441;
        public static int dimen_1202dp=0x7f070442;
        public static int dimen_1203dp=0x7f070443;
        public static int dimen_1204dp=0x7f070444;
        public static int dimen_1205dp=0x7f070445;
        public static int dimen_1206dp=0x7f070446;
        public static int dimen_1207dp=0x7f070447;
        public static int dimen_1208dp=0x7f070448;
        public static int dimen_1209dp=0x7f070449;
        public static int dimen_120dp=0x7f07044a;
        public static int dimen_1210dp=0x7f07044b;
        public static int dimen_1211dp=0x7f07044c;
        public static int dimen_1212dp=0x7f07044d;
        public static int dimen_1213dp=0x7f07044e;
        public static int dimen_1214dp=0x7f07044f;
        public static int dimen_1215dp=0x7f070450;
        public static int dimen_1216dp=0x7f070451;
        public static int dimen_1217dp=0x7f070452;
        public static int dimen_1218dp=0x7f070453;
        public static int dimen_1219dp=0x7f070454;
        public static int dimen_121dp=0x7f070455;
        public static int dimen_1220dp=0x7f070456;
        public static int dimen_1221dp=0x7f070457;
        public static int dimen_1222dp=0x7f070458;
        public static int dimen_1223dp=0x7f070459;
        public static int dimen_1224dp=0x7f07045a;
        public static int dimen_1225dp=0x7f07045b;
        public static int dimen_1226dp=0x7f07045c;
        public static int dimen_1227dp=0x7f07045d;
        public static int dimen_1228dp=0x7f07045e;
        public static int dimen_1229dp=0x7f07045f;
        public static int dimen_122dp=0x7f070460;
        public static int dimen_1230dp=0x7f070461;
        public static int dimen_1231dp=0x7f070462;
        public static int dimen_1232dp=0x7f070463;
        public static int dimen_1233dp=0x7f070464;
        public static int dimen_1234dp=0x7f070465;
        public static int dimen_1235dp=0x7f070466;
        public static int dimen_1236dp=0x7f070467;
        public static int dimen_1237dp=0x7f070468;
        public static int dimen_1238dp=0x7f070469;
        public static int dimen_1239dp=0x7f07046a;
        public static int dimen_123dp=0x7f07046b;
        public static int dimen_1240dp=0x7f07046c;
        public static int dimen_1241dp=0x7f07046d;
        public static int dimen_1242dp=0x7f07046e;
        public static int dimen_1243dp=0x7f07046f;
        public static int dimen_1244dp=0x7f070470;
        public static int dimen_1245dp=0x7f070471;
        public static int dimen_1246dp=0x7f070472;
        public static int dimen_1247dp=0x7f070473;
        public static int dimen_1248dp=0x7f070474;
        public static int dimen_1249dp=0x7f070475;
        public static int dimen_124dp=0x7f070476;
        public static int dimen_1250dp=0x7f070477;
        public static int dimen_1251dp=0x7f070478;
        public static int dimen_1252dp=0x7f070479;
        public static int dimen_1253dp=0x7f07047a;
        public static int dimen_1254dp=0x7f07047b;
        public static int dimen_1255dp=0x7f07047c;
        public static int dimen_1256dp=0x7f07047d;
        public static int dimen_1257dp=0x7f07047e;
        public static int dimen_1258dp=0x7f07047f;
        public static int dimen_1259dp=0x7f070480;
        public static int dimen_125dp=0x7f070481;
        public static int dimen_1260dp=0x7f070482;
        public static int dimen_1261dp=0x7f070483;
        public static int dimen_1262dp=0x7f070484;
        public static int dimen_1263dp=0x7f070485;
        public static int dimen_1264dp=0x7f070486;
        public static int dimen_1265dp=0x7f070487;
        public static int dimen_1266dp=0x7f070488;
        public static int dimen_1267dp=0x7f070489;
        public static int dimen_1268dp=0x7f07048a;
        public static int dimen_1269dp=0x7f07048b;
        public static int dimen_126dp=0x7f07048c;
        public static int dimen_1270dp=0x7f07048d;
        public static int dimen_1271dp=0x7f07048e;
        public static int dimen_1272dp=0x7f07048f;
        public static int dimen_1273dp=0x7f070490;
        public static int dimen_1274dp=0x7f070491;
        public static int dimen_1275dp=0x7f070492;
        public static int dimen_1276dp=0x7f070493;
        public static int dimen_1277dp=0x7f070494;
        public static int dimen_1278dp=0x7f070495;
        public static int dimen_1279dp=0x7f070496;
        public static int dimen_127dp=0x7f070497;
        public static int dimen_1280dp=0x7f070498;
        public static int dimen_1281dp=0x7f070499;
        public static int dimen_1282dp=0x7f07049a;
        public static int dimen_1283dp=0x7f07049b;
        public static int dimen_1284dp=0x7f07049c;
        public static int dimen_1285dp=0x7f07049d;
        public static int dimen_1286dp=0x7f07049e;
        public static int dimen_1287dp=0x7f07049f;
        public static int dimen_1288dp=0x7f0704a0;
        public static int dimen_1289dp=0x7f0704a1;
        public static int dimen_128dp=0x7f0704a2;
        public static int dimen_1290dp=0x7f0704a3;
        public static int dimen_1291dp=0x7f0704a4;
        public static int dimen_1292dp=0x7f0704a5;
        public static int dimen_1293dp=0x7f0704a6;
        public static int dimen_1294dp=0x7f0704a7;
        public static int dimen_1295dp=0x7f0704a8;
        public static int dimen_1296dp=0x7f0704a9;
        public static int dimen_1297dp=0x7f0704aa;
        public static int dimen_1298dp=0x7f0704ab;
        public static int dimen_1299dp=0x7f0704ac;
        public static int dimen_129dp=0x7f0704ad;
        /**
         * The same rule puts dimen_12dp and dimen_12sp after dimen_129dp, at 0x7f0704ae and
         * 0x7f0704af.
         */
        public static int dimen_12dp=0x7f0704ae;
        public static int dimen_12sp=0x7f0704af;
        public static int dimen_1300dp=0x7f0704b0;
        public static int dimen_1301dp=0x7f0704b1;
        public static int dimen_1302dp=0x7f0704b2;
        public static int dimen_1303dp=0x7f0704b3;
        public static int dimen_1304dp=0x7f0704b4;
        public static int dimen_1305dp=0x7f0704b5;
        public static int dimen_1306dp=0x7f0704b6;
        public static int dimen_1307dp=0x7f0704b7;
        public static int dimen_1308dp=0x7f0704b8;
        public static int dimen_1309dp=0x7f0704b9;
        public static int dimen_130dp=0x7f0704ba;
        public static int dimen_1310dp=0x7f0704bb;
        public static int dimen_1311dp=0x7f0704bc;
        public static int dimen_1312dp=0x7f0704bd;
        public static int dimen_1313dp=0x7f0704be;
        public static int dimen_1314dp=0x7f0704bf;
        public static int dimen_1315dp=0x7f0704c0;
        public static int dimen_1316dp=0x7f0704c1;
        public static int dimen_1317dp=0x7f0704c2;
        public static int dimen_1318dp=0x7f0704c3;
        public static int dimen_1319dp=0x7f0704c4;
        public static int dimen_131dp=0x7f0704c5;
        public static int dimen_1320dp=0x7f0704c6;
        public static int dimen_1321dp=0x7f0704c7;
        public static int dimen_1322dp=0x7f0704c8;
        public static int dimen_1323dp=0x7f0704c9;
        public static int dimen_1324dp=0x7f0704ca;
        public static int dimen_1325dp=0x7f0704cb;
        public static int dimen_1326dp=0x7f0704cc;
        public static int dimen_1327dp=0x7f0704cd;
        public static int dimen_1328dp=0x7f0704ce;
        public static int dimen_1329dp=0x7f0704cf;
        public static int dimen_132dp=0x7f0704d0;
        public static int dimen_1330dp=0x7f0704d1;
        public static int dimen_1331dp=0x7f0704d2;
        public static int dimen_1332dp=0x7f0704d3;
        public static int dimen_1333dp=0x7f0704d4;
        public static int dimen_1334dp=0x7f0704d5;
        public static int dimen_1335dp=0x7f0704d6;
        public static int dimen_1336dp=0x7f0704d7;
        public static int dimen_1337dp=0x7f0704d8;
        public static int dimen_1338dp=0x7f0704d9;
        /**
         * This is the highest ID in the class, 0x7f0704da. Any new name that sorts after it takes the
         * next value, and any name that sorts before it pushes this field up by one.
         */
        public static int dimen_1339dp=0x7f0704da;



        /**
         * Declaration order has no effect on the values; only the order of assignments in the static
         * block does. The two lists follow the same sequence so a name can be matched to its id by
         * position.
         */
        public static int dimen_133dp;
        public static int dimen_1340dp;
        public static int dimen_1341dp;
        public static int dimen_1342dp;
        public static int dimen_1343dp;
        public static int dimen_1344dp;
        public static int dimen_1345dp;
        public static int dimen_1346dp;
        public static int dimen_1347dp;
        public static int dimen_1348dp;
        public static int dimen_1349dp;
        /**
         * dimen_134dp follows dimen_1349dp because names are ordered character by character, not by
         * numeric size. Digits sort before 'd', so every four-digit name starting "134" comes before
         * the three-digit "134dp".
         */
        public static int dimen_134dp;
        public static int dimen_1350dp;
        public static int dimen_1351dp;
        public static int dimen_1352dp;
        public static int dimen_1353dp;
        public static int dimen_1354dp;
        public static int dimen_1355dp;
        public static int dimen_1356dp;
        public static int dimen_1357dp;
        public static int dimen_1358dp;
        public static int dimen_1359dp;
        public static int dimen_135dp;
        public static int dimen_1360dp;
        public static int dimen_1361dp;
        public static int dimen_1362dp;
        public static int dimen_1363dp;
        public static int dimen_1364dp;
        public static int dimen_1365dp;
        public static int dimen_1366dp;
        public static int dimen_1367dp;
        public static int dimen_1368dp;
        public static int dimen_1369dp;
        public static int dimen_136dp;
        public static int dimen_1370dp;
        public static int dimen_1371dp;
        public static int dimen_1372dp;
        public static int dimen_1373dp;
        public static int dimen_1374dp;
        public static int dimen_1375dp;
        public static int dimen_1376dp;
        public static int dimen_1377dp;
        public static int dimen_1378dp;
        public static int dimen_1379dp;
        public static int dimen_137dp;
        public static int dimen_1380dp;
        public static int dimen_1381dp;
        public static int dimen_1382dp;
        public static int dimen_1383dp;
        public static int dimen_1384dp;
        public static int dimen_1385dp;
        public static int dimen_1386dp;
        public static int dimen_1387dp;
        public static int dimen_1388dp;
        public static int dimen_1389dp;
        public static int dimen_138dp;
        public static int dimen_1390dp;
        public static int dimen_1391dp;
        public static int dimen_1392dp;
        public static int dimen_1393dp;
        public static int dimen_1394dp;
        public static int dimen_1395dp;
        public static int dimen_1396dp;
        public static int dimen_1397dp;
        public static int dimen_1398dp;
        public static int dimen_1399dp;
        public static int dimen_139dp;
        /**
         * dimen_13dp is the last "13" name, after dimen_139dp. In this ordering, "13" followed by a
         * digit sorts before "13d".
         */
        public static int dimen_13dp;
        /**
         * The sp name comes right after its dp twin because 'd' sorts before 's'. The same holds for
         * the 14, 15 and 16 pairs.
         */
        public static int dimen_13sp;
        public static int dimen_1400dp;
        public static int dimen_1401dp;
        public static int dimen_1402dp;
        public static int dimen_1403dp;
        public static int dimen_1404dp;
        public static int dimen_1405dp;
        public static int dimen_1406dp;
        public static int dimen_1407dp;
        public static int dimen_1408dp;
        public static int dimen_1409dp;
        public static int dimen_140dp;
        public static int dimen_1410dp;
        public static int dimen_1411dp;
        public static int dimen_1412dp;
        public static int dimen_1413dp;
        public static int dimen_1414dp;
        public static int dimen_1415dp;
        public static int dimen_1416dp;
        public static int dimen_1417dp;
        public static int dimen_1418dp;
        public static int dimen_1419dp;
        public static int dimen_141dp;
        public static int dimen_1420dp;
        public static int dimen_1421dp;
        public static int dimen_1422dp;
        public static int dimen_1423dp;
        public static int dimen_1424dp;
        public static int dimen_1425dp;
        public static int dimen_1426dp;
        public static int dimen_1427dp;
        public static int dimen_1428dp;
        public static int dimen_1429dp;
        public static int dimen_142dp;
        public static int dimen_1430dp;
        public static int dimen_1431dp;
        public static int dimen_1432dp;
        public static int dimen_1433dp;
        public static int dimen_1434dp;
        public static int dimen_1435dp;
        public static int dimen_1436dp;
        public static int dimen_1437dp;
        public static int dimen_1438dp;
        public static int dimen_1439dp;
        public static int dimen_143dp;
        public static int dimen_1440dp;
        public static int dimen_1441dp;
        public static int dimen_1442dp;
        public static int dimen_1443dp;
        public static int dimen_1444dp;
        public static int dimen_1445dp;
        public static int dimen_1446dp;
        public static int dimen_1447dp;
        public static int dimen_1448dp;
        public static int dimen_1449dp;
        public static int dimen_144dp;
        public static int dimen_1450dp;
        public static int dimen_1451dp;
        public static int dimen_1452dp;
        public static int dimen_1453dp;
        public static int dimen_1454dp;
        public static int dimen_1455dp;
        public static int dimen_1456dp;
        public static int dimen_1457dp;
        public static int dimen_1458dp;
        public static int dimen_1459dp;
        public static int dimen_145dp;
        public static int dimen_1460dp;
        public static int dimen_1461dp;
        public static int dimen_1462dp;
        public static int dimen_1463dp;
        public static int dimen_1464dp;
        public static int dimen_1465dp;
        public static int dimen_1466dp;
        public static int dimen_1467dp;
        public static int dimen_1468dp;
        public static int dimen_1469dp;
        public static int dimen_146dp;
        public static int dimen_1470dp;
        public static int dimen_1471dp;
        public static int dimen_1472dp;
        public static int dimen_1473dp;
        public static int dimen_1474dp;
        public static int dimen_1475dp;
        public static int dimen_1476dp;
        public static int dimen_1477dp;
        public static int dimen_1478dp;
        public static int dimen_1479dp;
        public static int dimen_147dp;
        public static int dimen_1480dp;
        public static int dimen_1481dp;
        public static int dimen_1482dp;
        public static int dimen_1483dp;
        public static int dimen_1484dp;
        public static int dimen_1485dp;
        public static int dimen_1486dp;
        public static int dimen_1487dp;
        public static int dimen_1488dp;
        public static int dimen_1489dp;
        public static int dimen_148dp;
        public static int dimen_1490dp;
        public static int dimen_1491dp;
        public static int dimen_1492dp;
        public static int dimen_1493dp;
        public static int dimen_1494dp;
        public static int dimen_1495dp;
        public static int dimen_1496dp;
        public static int dimen_1497dp;
        public static int dimen_1498dp;
        public static int dimen_1499dp;
        public static int dimen_149dp;
        public static int dimen_14dp;
        public static int dimen_14sp;
        public static int dimen_1500dp;
        public static int dimen_1501dp;
        public static int dimen_1502dp;
        public static int dimen_1503dp;
        public static int dimen_1504dp;
        public static int dimen_1505dp;
        public static int dimen_1506dp;
        public static int dimen_1507dp;
        public static int dimen_1508dp;
        public static int dimen_1509dp;
        public static int dimen_150dp;
        public static int dimen_1510dp;
        public static int dimen_1511dp;
        public static int dimen_1512dp;
        public static int dimen_1513dp;
        public static int dimen_1514dp;
        public static int dimen_1515dp;
        public static int dimen_1516dp;
        public static int dimen_1517dp;
        public static int dimen_1518dp;
        public static int dimen_1519dp;
        public static int dimen_151dp;
        public static int dimen_1520dp;
        public static int dimen_1521dp;
        public static int dimen_1522dp;
        public static int dimen_1523dp;
        public static int dimen_1524dp;
        public static int dimen_1525dp;
        public static int dimen_1526dp;
        public static int dimen_1527dp;
        public static int dimen_1528dp;
        public static int dimen_1529dp;
        public static int dimen_152dp;
        public static int dimen_1530dp;
        public static int dimen_1531dp;
        public static int dimen_1532dp;
        public static int dimen_1533dp;
        public static int dimen_1534dp;
        public static int dimen_1535dp;
        public static int dimen_1536dp;
        public static int dimen_1537dp;
        public static int dimen_1538dp;
        public static int dimen_1539dp;
        public static int dimen_153dp;
        public static int dimen_1540dp;
        public static int dimen_1541dp;
        public static int dimen_1542dp;
        public static int dimen_1543dp;
        public static int dimen_1544dp;
        public static int dimen_1545dp;
        public static int dimen_1546dp;
        public static int dimen_1547dp;
        public static int dimen_1548dp;
        public static int dimen_1549dp;
        public static int dimen_154dp;
        public static int dimen_1550dp;
        public static int dimen_1551dp;
        public static int dimen_1552dp;
        public static int dimen_1553dp;
        public static int dimen_1554dp;
        public static int dimen_1555dp;
        public static int dimen_1556dp;
        public static int dimen_1557dp;
        public static int dimen_1558dp;
        public static int dimen_1559dp;
        public static int dimen_155dp;
        public static int dimen_1560dp;
        public static int dimen_1561dp;
        public static int dimen_1562dp;
        public static int dimen_1563dp;
        public static int dimen_1564dp;
        public static int dimen_1565dp;
        public static int dimen_1566dp;
        public static int dimen_1567dp;
        public static int dimen_1568dp;
        public static int dimen_1569dp;
        public static int dimen_156dp;
        public static int dimen_1570dp;
        public static int dimen_1571dp;
        public static int dimen_1572dp;
        public static int dimen_1573dp;
        public static int dimen_1574dp;
        public static int dimen_1575dp;
        public static int dimen_1576dp;
        public static int dimen_1577dp;
        public static int dimen_1578dp;
        public static int dimen_1579dp;
        public static int dimen_157dp;
        public static int dimen_1580dp;
        public static int dimen_1581dp;
        public static int dimen_1582dp;
        public static int dimen_1583dp;
        public static int dimen_1584dp;
        public static int dimen_1585dp;
        public static int dimen_1586dp;
        public static int dimen_1587dp;
        public static int dimen_1588dp;
        public static int dimen_1589dp;
        public static int dimen_158dp;
        public static int dimen_1590dp;
        public static int dimen_1591dp;
        public static int dimen_1592dp;
        public static int dimen_1593dp;
        public static int dimen_1594dp;
        public static int dimen_1595dp;
        public static int dimen_1596dp;
        public static int dimen_1597dp;
        public static int dimen_1598dp;
        public static int dimen_1599dp;
        public static int dimen_159dp;
        public static int dimen_15dp;
        public static int dimen_15sp;
        public static int dimen_1600dp;
        public static int dimen_1601dp;
        public static int dimen_1602dp;
        public static int dimen_1603dp;
        public static int dimen_1604dp;
        public static int dimen_1605dp;
        public static int dimen_1606dp;
        public static int dimen_1607dp;
        public static int dimen_1608dp;
        public static int dimen_1609dp;
        public static int dimen_160dp;
        public static int dimen_1610dp;
        public static int dimen_1611dp;
        public static int dimen_1612dp;
        public static int dimen_1613dp;
        public static int dimen_1614dp;
        public static int dimen_1615dp;
        public static int dimen_1616dp;
        public static int dimen_1617dp;
        public static int dimen_1618dp;
        public static int dimen_1619dp;
        public static int dimen_161dp;
        public static int dimen_1620dp;
        public static int dimen_1621dp;
        public static int dimen_1622dp;
        public static int dimen_1623dp;
        public static int dimen_1624dp;
        public static int dimen_1625dp;
        public static int dimen_1626dp;
        public static int dimen_1627dp;
        public static int dimen_1628dp;
        public static int dimen_1629dp;
        public static int dimen_162dp;
        public static int dimen_1630dp;
        public static int dimen_1631dp;
        public static int dimen_1632dp;
        public static int dimen_1633dp;
        public static int dimen_1634dp;
        public static int dimen_1635dp;
        public static int dimen_1636dp;
        public static int dimen_1637dp;
        public static int dimen_1638dp;
        public static int dimen_1639dp;
        public static int dimen_163dp;
        public static int dimen_1640dp;
        public static int dimen_1641dp;
        public static int dimen_1642dp;
        public static int dimen_1643dp;
        public static int dimen_1644dp;
        public static int dimen_1645dp;
        public static int dimen_1646dp;
        public static int dimen_1647dp;
        public static int dimen_1648dp;
        public static int dimen_1649dp;
        public static int dimen_164dp;
        public static int dimen_1650dp;
        public static int dimen_1651dp;
        public static int dimen_1652dp;
        public static int dimen_1653dp;
        public static int dimen_1654dp;
        public static int dimen_1655dp;
        public static int dimen_1656dp;
        public static int dimen_1657dp;
        public static int dimen_1658dp;
        public static int dimen_1659dp;
        public static int dimen_165dp;
        public static int dimen_1660dp;
        public static int dimen_1661dp;
        public static int dimen_1662dp;
        public static int dimen_1663dp;
        public static int dimen_1664dp;
        public static int dimen_1665dp;
        public static int dimen_1666dp;
        public static int dimen_1667dp;
        public static int dimen_1668dp;
        public static int dimen_1669dp;
        public static int dimen_166dp;
        public static int dimen_1670dp;
        public static int dimen_1671dp;
        public static int dimen_1672dp;
        public static int dimen_1673dp;
        public static int dimen_1674dp;
        public static int dimen_1675dp;
        public static int dimen_1676dp;
        public static int dimen_1677dp;
        public static int dimen_1678dp;
        public static int dimen_1679dp;
        public static int dimen_167dp;
        public static int dimen_1680dp;
        public static int dimen_1681dp;
        public static int dimen_1682dp;
        public static int dimen_1683dp;
        public static int dimen_1684dp;
        public static int dimen_1685dp;
        public static int dimen_1686dp;
        public static int dimen_1687dp;
        public static int dimen_1688dp;
        public static int dimen_1689dp;
        public static int dimen_168dp;
        public static int dimen_1690dp;
        public static int dimen_1691dp;
        public static int dimen_1692dp;
        public static int dimen_1693dp;
        public static int dimen_1694dp;
        public static int dimen_1695dp;
        public static int dimen_1696dp;
        public static int dimen_1697dp;
        public static int dimen_1698dp;
        public static int dimen_1699dp;
        public static int dimen_169dp;
        public static int dimen_16dp;
        public static int dimen_16sp;
        public static int dimen_1700dp;
        public static int dimen_1701dp;
        public static int dimen_1702dp;
        public static int dimen_1703dp;
        public static int dimen_1704dp;
        public static int dimen_1705dp;
        public static int dimen_1706dp;
        public static int dimen_1707dp;
        public static int dimen_1708dp;
        public static int dimen_1709dp;
        public static int dimen_170dp;
        public static int dimen_1710dp;
        public static int dimen_1711dp;
        public static int dimen_1712dp;
        public static int dimen_1713dp;
        public static int dimen_1714dp;
        public static int dimen_1715dp;
        public static int dimen_1716dp;
        public static int dimen_1717dp;
        public static int dimen_1718dp;
        public static int dimen_1719dp;
        public static int dimen_171dp;
        public static int dimen_1720dp;
        public static int dimen_1721dp;
        public static int dimen_1722dp;
        public static int dimen_1723dp;
        public static int dimen_1724dp;
        public static int dimen_1725dp;
        public static int dimen_1726dp;
        public static int dimen_1727dp;
        public static int dimen_1728dp;
        public static int dimen_1729dp;
        public static int dimen_172dp;
        public static int dimen_1730dp;
        public static int dimen_1731dp;

        /**
         * The resource ids of these dimen entries are consecutive, in the order assigned below.
         */
        static {
            // This is the id of dimen_133dp, the first field. Each later field gets exactly one more.
            // With 440 fields, the last id is this value plus 439, which is 0x7f070692. That is far
            // below Integer.MAX_VALUE, so the increments cannot overflow.
            int i = 0x7f0704db;
            dimen_133dp = i++;  // @dimen/dimen_133dp
            // Adding, removing or renaming one entry shifts the id of every entry assigned after it by
            // one. Ids stored or compared outside this class only line up if they come from the same
            // assignment sequence.
            dimen_1340dp = i++;
            dimen_1341dp = i++;
            dimen_1342dp = i++;
            dimen_1343dp = i++;
            dimen_1344dp = i++;
            dimen_1345dp = i++;
            dimen_1346dp = i++;
            dimen_1347dp = i++;
            dimen_1348dp = i++;
            dimen_1349dp = i++;
            // dimen_134dp is at offset 11 from the start, so its id is 0x7f0704db + 0xb = 0x7f0704e6.
            dimen_134dp = i++;
            dimen_1350dp = i++;
            dimen_1351dp = i++;
            dimen_1352dp = i++;
            dimen_1353dp = i++;
            dimen_1354dp = i++;
            dimen_1355dp = i++;
            dimen_1356dp = i++;
            dimen_1357dp = i++;
            dimen_1358dp = i++;
            dimen_1359dp = i++;
            dimen_135dp = i++;
            dimen_1360dp = i++;
            dimen_1361dp = i++;
            dimen_1362dp = i++;
            dimen_1363dp = i++;
            dimen_1364dp = i++;
            dimen_1365dp = i++;
            dimen_1366dp = i++;
            dimen_1367dp = i++;
            dimen_1368dp = i++;
            dimen_1369dp = i++;
            dimen_136dp = i++;
            dimen_1370dp = i++;
            dimen_1371dp = i++;
            dimen_1372dp = i++;
            dimen_1373dp = i++;
            dimen_1374dp = i++;
            dimen_1375dp = i++;
            dimen_1376dp = i++;
            dimen_1377dp = i++;
            dimen_1378dp = i++;
            dimen_1379dp = i++;
            dimen_137dp = i++;
            dimen_1380dp = i++;
            dimen_1381dp = i++;
            dimen_1382dp = i++;
            dimen_1383dp = i++;
            dimen_1384dp = i++;
            dimen_1385dp = i++;
            dimen_1386dp = i++;
            dimen_1387dp = i++;
            dimen_1388dp = i++;
            dimen_1389dp = i++;
            dimen_138dp = i++;
            dimen_1390dp = i++;
            dimen_1391dp = i++;
            dimen_1392dp = i++;
            dimen_1393dp = i++;
            dimen_1394dp = i++;
            dimen_1395dp = i++;
            dimen_1396dp = i++;
            dimen_1397dp = i++;
            dimen_1398dp = i++;
            dimen_1399dp = i++;
            dimen_139dp = i++;
            // dimen_13dp is at offset 67 (0x43), giving 0x7f0704db + 0x43 = 0x7f07051e. dimen_13sp
            // then takes 0x7f07051f, and dimen_1400dp takes 0x7f070520.
            dimen_13dp = i++;
            dimen_13sp = i++;
            // The "14" group starts here because "140..." sorts after every "13..." name, including
            // "13sp". No gap is left between the groups: the count simply continues.
            dimen_1400dp = i++;
            dimen_1401dp = i++;
            dimen_1402dp = i++;
            dimen_1403dp = i++;
            dimen_1404dp = i++;
            dimen_1405dp = i++;
            dimen_1406dp = i++;
            dimen_1407dp = i++;
            dimen_1408dp = i++;
            dimen_1409dp = i++;
            dimen_140dp = i++;
            dimen_1410dp = i++;
            dimen_1411dp = i++;
            dimen_1412dp = i++;
            dimen_1413dp = i++;
            dimen_1414dp = i++;
            dimen_1415dp = i++;
            dimen_1416dp = i++;
            dimen_1417dp = i++;
            dimen_1418dp = i++;
            dimen_1419dp = i++;
            dimen_141dp = i++;
            dimen_1420dp = i++;
            dimen_1421dp = i++;
            dimen_1422dp = i++;
            dimen_1423dp = i++;
            dimen_1424dp = i++;
            dimen_1425dp = i++;
            dimen_1426dp = i++;
            dimen_1427dp = i++;
            dimen_1428dp = i++;
            dimen_1429dp = i++;
            dimen_142dp = i++;
            dimen_1430dp = i++;
            dimen_1431dp = i++;
            dimen_1432dp = i++;
            dimen_1433dp = i++;
            dimen_1434dp = i++;
            dimen_1435dp = i++;
            dimen_1436dp = i++;
            dimen_1437dp = i++;
            dimen_1438dp = i++;
            dimen_1439dp = i++;
            dimen_143dp = i++;
            dimen_1440dp = i++;
            dimen_1441dp = i++;
            dimen_1442dp = i++;
            dimen_1443dp = i++;
            dimen_1444dp = i++;
            dimen_1445dp = i++;
            dimen_1446dp = i++;
            dimen_1447dp = i++;
            dimen_1448dp = i++;
            dimen_1449dp = i++;
            dimen_144dp = i++;
            dimen_1450dp = i++;
            dimen_1451dp = i++;
            dimen_1452dp = i++;
            dimen_1453dp = i++;
            dimen_1454dp = i++;
            dimen_1455dp = i++;
            dimen_1456dp = i++;
            dimen_1457dp = i++;
            dimen_1458dp = i++;
            dimen_1459dp = i++;
            dimen_145dp = i++;
            dimen_1460dp = i++;
            dimen_1461dp = i++;
            dimen_1462dp = i++;
            dimen_1463dp = i++;
            dimen_1464dp = i++;
            dimen_1465dp = i++;
            dimen_1466dp = i++;
            dimen_1467dp = i++;
            dimen_1468dp = i++;
            dimen_1469dp = i++;
            dimen_146dp = i++;
            dimen_1470dp = i++;
            dimen_1471dp = i++;
            dimen_1472dp = i++;
            dimen_1473dp = i++;
            dimen_1474dp = i++;
            dimen_1475dp = i++;
            dimen_1476dp = i++;
            dimen_1477dp = i++;
            dimen_1478dp = i++;
            dimen_1479dp = i++;
            dimen_147dp = i++;
            dimen_1480dp = i++;
            dimen_1481dp = i++;
            dimen_1482dp = i++;
            dimen_1483dp = i++;
            dimen_1484dp = i++;
            dimen_1485dp = i++;
            dimen_1486dp = i++;
            dimen_1487dp = i++;
            dimen_1488dp = i++;
            dimen_1489dp = i++;
            dimen_148dp = i++;
            dimen_1490dp = i++;
            dimen_1491dp = i++;
            dimen_1492dp = i++;
            dimen_1493dp = i++;
            dimen_1494dp = i++;
            dimen_1495dp = i++;
            dimen_1496dp = i++;
            dimen_1497dp = i++;
            dimen_1498dp = i++;
            dimen_1499dp = i++;
            dimen_149dp = i++;
            // dimen_14dp is at offset 179 (0xb3), so its id is 0x7f0704db + 0xb3 = 0x7f07058e. Its sp
            // twin on the next line is 0x7f07058f.
            dimen_14dp = i++;
            dimen_14sp = i++;
            dimen_1500dp = i++;
            dimen_1501dp = i++;
            dimen_1502dp = i++;
            dimen_1503dp = i++;
            dimen_1504dp = i++;
            dimen_1505dp = i++;
            dimen_1506dp = i++;
            dimen_1507dp = i++;
            dimen_1508dp = i++;
            dimen_1509dp = i++;
            dimen_150dp = i++;
            dimen_1510dp = i++;
            dimen_1511dp = i++;
            dimen_1512dp = i++;
            dimen_1513dp = i++;
            dimen_1514dp = i++;
            dimen_1515dp = i++;
            dimen_1516dp = i++;
            dimen_1517dp = i++;
            dimen_1518dp = i++;
            dimen_1519dp = i++;
            dimen_151dp = i++;
            dimen_1520dp = i++;
            dimen_1521dp = i++;
            dimen_1522dp = i++;
            dimen_1523dp = i++;
            dimen_1524dp = i++;
            dimen_1525dp = i++;
            dimen_1526dp = i++;
            dimen_1527dp = i++;
            dimen_1528dp = i++;
            dimen_1529dp = i++;
            dimen_152dp = i++;
            dimen_1530dp = i++;
            dimen_1531dp = i++;
            dimen_1532dp = i++;
            dimen_1533dp = i++;
            dimen_1534dp = i++;
            dimen_1535dp = i++;
            dimen_1536dp = i++;
            dimen_1537dp = i++;
            dimen_1538dp = i++;
            dimen_1539dp = i++;
            dimen_153dp = i++;
            dimen_1540dp = i++;
            dimen_1541dp = i++;
            dimen_1542dp = i++;
            dimen_1543dp = i++;
            dimen_1544dp = i++;
            dimen_1545dp = i++;
            dimen_1546dp = i++;
            dimen_1547dp = i++;
            dimen_1548dp = i++;
            dimen_1549dp = i++;
            dimen_154dp = i++;
            dimen_1550dp = i++;
            dimen_1551dp = i++;
            dimen_1552dp = i++;
            dimen_1553dp = i++;
            dimen_1554dp = i++;
            dimen_1555dp = i++;
            dimen_1556dp = i++;
            dimen_1557dp = i++;
            dimen_1558dp = i++;
            dimen_1559dp = i++;
            dimen_155dp = i++;
            dimen_1560dp = i++;
            dimen_1561dp = i++;
            dimen_1562dp = i++;
            dimen_1563dp = i++;
            dimen_1564dp = i++;
            dimen_1565dp = i++;
            dimen_1566dp = i++;
            dimen_1567dp = i++;
            dimen_1568dp = i++;
            dimen_1569dp = i++;
            dimen_156dp = i++;
            dimen_1570dp = i++;
            dimen_1571dp = i++;
            dimen_1572dp = i++;
            dimen_1573dp = i++;
            dimen_1574dp = i++;
            dimen_1575dp = i++;
            dimen_1576dp = i++;
            dimen_1577dp = i++;
            dimen_1578dp = i++;
            dimen_1579dp = i++;
            dimen_157dp = i++;
            dimen_1580dp = i++;
            dimen_1581dp = i++;
            dimen_1582dp = i++;
            dimen_1583dp = i++;
            dimen_1584dp = i++;
            dimen_1585dp = i++;
            dimen_1586dp = i++;
            dimen_1587dp = i++;
            dimen_1588dp = i++;
            dimen_1589dp = i++;
            dimen_158dp = i++;
            dimen_1590dp = i++;
            dimen_1591dp = i++;
            dimen_1592dp = i++;
            dimen_1593dp = i++;
            dimen_1594dp = i++;
            dimen_1595dp = i++;
            dimen_1596dp = i++;
            dimen_1597dp = i++;
            dimen_1598dp = i++;
            dimen_1599dp = i++;
            dimen_159dp = i++;
            // dimen_15dp is at offset 291 (0x123), giving 0x7f0705fe. dimen_15sp follows at
            // 0x7f0705ff.
            dimen_15dp = i++;
            dimen_15sp = i++;
            dimen_1600dp = i++;
            dimen_1601dp = i++;
            dimen_1602dp = i++;
            dimen_1603dp = i++;
            dimen_1604dp = i++;
            dimen_1605dp = i++;
            dimen_1606dp = i++;
            dimen_1607dp = i++;
            dimen_1608dp = i++;
            dimen_1609dp = i++;
            dimen_160dp = i++;
            dimen_1610dp = i++;
            dimen_1611dp = i++;
            dimen_1612dp = i++;
            dimen_1613dp = i++;
            dimen_1614dp = i++;
            dimen_1615dp = i++;
            dimen_1616dp = i++;
            dimen_1617dp = i++;
            dimen_1618dp = i++;
            dimen_1619dp = i++;
            dimen_161dp = i++;
            dimen_1620dp = i++;
            dimen_1621dp = i++;
            dimen_1622dp = i++;
            dimen_1623dp = i++;
            dimen_1624dp = i++;
            dimen_1625dp = i++;
            dimen_1626dp = i++;
            dimen_1627dp = i++;
            dimen_1628dp = i++;
            dimen_1629dp = i++;
            dimen_162dp = i++;
            dimen_1630dp = i++;
            dimen_1631dp = i++;
            dimen_1632dp = i++;
            dimen_1633dp = i++;
            dimen_1634dp = i++;
            dimen_1635dp = i++;
            dimen_1636dp = i++;
            dimen_1637dp = i++;
            dimen_1638dp = i++;
            dimen_1639dp = i++;
            dimen_163dp = i++;
            dimen_1640dp = i++;
            dimen_1641dp = i++;
            dimen_1642dp = i++;
            dimen_1643dp = i++;
            dimen_1644dp = i++;
            dimen_1645dp = i++;
            dimen_1646dp = i++;
            dimen_1647dp = i++;
            dimen_1648dp = i++;
            dimen_1649dp = i++;
            dimen_164dp = i++;
            dimen_1650dp = i++;
            dimen_1651dp = i++;
            dimen_1652dp = i++;
            dimen_1653dp = i++;
            dimen_1654dp = i++;
            dimen_1655dp = i++;
            dimen_1656dp = i++;
            dimen_1657dp = i++;
            dimen_1658dp = i++;
            dimen_1659dp = i++;
            dimen_165dp = i++;
            dimen_1660dp = i++;
            dimen_1661dp = i++;
            dimen_1662dp = i++;
            dimen_1663dp = i++;
            dimen_1664dp = i++;
            dimen_1665dp = i++;
            dimen_1666dp = i++;
            dimen_1667dp = i++;
            dimen_1668dp = i++;
            dimen_1669dp = i++;
            dimen_166dp = i++;
            dimen_1670dp = i++;
            dimen_1671dp = i++;
            dimen_1672dp = i++;
            dimen_1673dp = i++;
            dimen_1674dp = i++;
            dimen_1675dp = i++;
            dimen_1676dp = i++;
            dimen_1677dp = i++;
            dimen_1678dp = i++;
            dimen_1679dp = i++;
            dimen_167dp = i++;
            dimen_1680dp = i++;
            dimen_1681dp = i++;
            dimen_1682dp = i++;
            dimen_1683dp = i++;
            dimen_1684dp = i++;
            dimen_1685dp = i++;
            dimen_1686dp = i++;
            dimen_1687dp = i++;
            dimen_1688dp = i++;
            dimen_1689dp = i++;
            dimen_168dp = i++;
            dimen_1690dp = i++;
            dimen_1691dp = i++;
            dimen_1692dp = i++;
            dimen_1693dp = i++;
            dimen_1694dp = i++;
            dimen_1695dp = i++;
            dimen_1696dp = i++;
            dimen_1697dp = i++;
            dimen_1698dp = i++;
            dimen_1699dp = i++;
            dimen_169dp = i++;
            // dimen_16dp is at offset 403 (0x193), giving 0x7f07066e. dimen_16sp follows at
            // 0x7f07066f.
            dimen_16dp = i++;
            dimen_16sp = i++;
            // The "17" group ends at dimen_1731dp, so unlike the earlier groups it has no dimen_17dp
            // or dimen_17sp entry in this sequence. A lookup by that name will not find one here.
            dimen_1700dp = i++;
            dimen_1701dp = i++;
            dimen_1702dp = i++;
            dimen_1703dp = i++;
            dimen_1704dp = i++;
            dimen_1705dp = i++;
            dimen_1706dp = i++;
            dimen_1707dp = i++;
            dimen_1708dp = i++;
            dimen_1709dp = i++;
            dimen_170dp = i++;
            dimen_1710dp = i++;
            dimen_1711dp = i++;
            dimen_1712dp = i++;
            dimen_1713dp = i++;
            dimen_1714dp = i++;
            dimen_1715dp = i++;
            dimen_1716dp = i++;
            dimen_1717dp = i++;
            dimen_1718dp = i++;
            dimen_1719dp = i++;
            dimen_171dp = i++;
            dimen_1720dp = i++;
            dimen_1721dp = i++;
            dimen_1722dp = i++;
            dimen_1723dp = i++;
            dimen_1724dp = i++;
            dimen_1725dp = i++;
            dimen_1726dp = i++;
            dimen_1727dp = i++;
            dimen_1728dp = i++;
            dimen_1729dp = i++;
            dimen_172dp = i++;
            dimen_1730dp = i++;
            // dimen_1731dp is the last assignment, at offset 439 (0x1b7), so its id is 0x7f070692.
            // After this line `i` is one past the last id and is never used again.
            dimen_1731dp = i++;
        }

        // Pinned in res/values/public_templateview.xml.
        public static int dimen_17sp=0x7f072200;
        public static int sdk_public_view_loading_circle_padding=0x7f072201;
        public static int sdk_template_bottom_tag_height=0x7f072202;
        public static int sdk_template_bottom_tag_margin=0x7f072203;
        public static int sdk_template_brand_height=0x7f072204;
        public static int sdk_template_brand_text_area_height=0x7f072205;
        public static int sdk_template_brand_text_size=0x7f072206;
        public static int sdk_template_brand_width=0x7f072207;
        public static int sdk_template_channel_classify_height=0x7f072208;
        public static int sdk_template_channel_classify_height_small=0x7f072209;
        public static int sdk_template_channel_classify_inner_image_big_one_width=0x7f07220a;
        public static int sdk_template_channel_classify_inner_image_height=0x7f07220b;
        public static int sdk_template_channel_classify_inner_image_margin_l=0x7f07220c;
        public static int sdk_template_channel_classify_inner_image_position_hor_four=0x7f07220d;
        public static int sdk_template_channel_classify_inner_image_position_hor_one=0x7f07220e;
        public static int sdk_template_channel_classify_inner_image_position_hor_three=0x7f07220f;
        public static int sdk_template_channel_classify_inner_image_position_hor_two=0x7f072210;
        public static int sdk_template_channel_classify_inner_image_position_top=0x7f072211;
        public static int sdk_template_channel_classify_inner_image_small_one_width=0x7f072212;
        public static int sdk_template_channel_classify_inner_image_width=0x7f072213;
        public static int sdk_template_channel_classify_main_text_height=0x7f072214;
        public static int sdk_template_channel_classify_main_text_margin_t_normal=0x7f072215;
        public static int sdk_template_channel_classify_main_text_margin_t_special=0x7f072216;
        public static int sdk_template_channel_classify_main_text_size=0x7f072217;
        public static int sdk_template_channel_classify_new_height=0x7f072218;
        public static int sdk_template_channel_classify_new_radius=0x7f072219;
        public static int sdk_template_channel_classify_new_width=0x7f07221a;
        public static int sdk_template_channel_classify_place_image_offset_hor=0x7f07221b;
        public static int sdk_template_channel_classify_place_image_offset_top=0x7f07221c;
        public static int sdk_template_channel_classify_radius=0x7f07221d;
        public static int sdk_template_channel_classify_sub_text_height=0x7f07221e;
        public static int sdk_template_channel_classify_sub_text_margin_t=0x7f07221f;
        public static int sdk_template_channel_classify_sub_text_size=0x7f072220;
        public static int sdk_template_channel_classify_width=0x7f072221;
        public static int sdk_template_channel_detail_first_line_margin_top=0x7f072222;
        public static int sdk_template_channel_detail_title_height=0x7f072223;
        public static int sdk_template_channel_detail_title_margin_height=0x7f072224;
        public static int sdk_template_channel_third_line_margin_top=0x7f072225;
        public static int sdk_template_channel_title_text_size=0x7f072226;
        public static int sdk_template_child_circle_image_height=0x7f072227;
        public static int sdk_template_child_circle_item_height=0x7f072228;
        public static int sdk_template_child_circle_item_width=0x7f072229;
        public static int sdk_template_child_circle_place_area_margin_top=0x7f07222a;
        public static int sdk_template_child_circle_radius=0x7f07222b;
        public static int sdk_template_child_circle_shadow_area_height=0x7f07222c;
        public static int sdk_template_child_circle_shadow_padding_bottom=0x7f07222d;
        public static int sdk_template_child_circle_shadow_padding_left=0x7f07222e;
        public static int sdk_template_child_circle_shadow_padding_right=0x7f07222f;
        public static int sdk_template_child_circle_shadow_padding_top=0x7f072230;
        public static int sdk_template_child_circle_text_area_height=0x7f072231;
        public static int sdk_template_child_circle_text_area_padding=0x7f072232;
        public static int sdk_template_child_circle_text_area_width=0x7f072233;
        public static int sdk_template_child_circle_text_size=0x7f072234;
        public static int sdk_template_detail_awards_icon_size=0x7f072235;
        public static int sdk_template_detail_brief_margin_left=0x7f072236;
        public static int sdk_template_detail_brief_text_offset=0x7f072237;
        public static int sdk_template_detail_brief_text_size=0x7f072238;
        public static int sdk_template_detail_divider_line_height=0x7f072239;
        public static int sdk_template_detail_first_line_height=0x7f07223a;
        public static int sdk_template_detail_first_line_margin_top=0x7f07223b;
        public static int sdk_template_detail_pay_icon_height=0x7f07223c;
        public static int sdk_template_detail_score_text_margin_left_right=0x7f07223d;
        public static int sdk_template_detail_score_text_width=0x7f07223e;
        public static int sdk_template_detail_second_line_height=0x7f07223f;
        public static int sdk_template_detail_second_line_margin_top=0x7f072240;
        public static int sdk_template_detail_second_line_text_size=0x7f072241;
        public static int sdk_template_detail_story_margin_top=0x7f072242;
        public static int sdk_template_detail_tag_bg_radius=0x7f072243;
        public static int sdk_template_detail_tag_text_padding=0x7f072244;
        public static int sdk_template_detail_tag_text_size=0x7f072245;
        public static int sdk_template_detail_third_line_height=0x7f072246;
        public static int sdk_template_detail_third_line_margin_top=0x7f072247;
        public static int sdk_template_detail_title_height=0x7f072248;
        public static int sdk_template_detail_title_margin_height=0x7f072249;
        public static int sdk_template_history_entrance_item_width=0x7f07224a;
        public static int sdk_template_history_entrance_text_area_height=0x7f07224b;
        public static int sdk_template_history_entrance_text_padding_bottom=0x7f07224c;
        public static int sdk_template_history_entrance_text_padding_left=0x7f07224d;
        public static int sdk_template_history_entrance_text_size=0x7f07224e;
        public static int sdk_template_history_item_delete_icon_size=0x7f07224f;
        public static int sdk_template_history_item_focus_extra_space=0x7f072250;
        public static int sdk_template_history_item_height=0x7f072251;
        public static int sdk_template_history_item_inner_padding=0x7f072252;
        public static int sdk_template_history_item_source_icon_size=0x7f072253;
        public static int sdk_template_history_item_sub_text_margin_b=0x7f072254;
        public static int sdk_template_history_item_text_area_height=0x7f072255;
        public static int sdk_template_history_item_text_area_padding_top=0x7f072256;
        public static int sdk_template_history_item_text_size=0x7f072257;
        public static int sdk_template_history_item_title_text_area_height=0x7f072258;
        public static int sdk_template_hor_item_height=0x7f072259;
        public static int sdk_template_hor_item_width=0x7f07225a;
        public static int sdk_template_normal_line_space_add=0x7f07225b;
        public static int sdk_template_normal_radius=0x7f07225c;
        public static int sdk_template_normal_text_padding=0x7f07225d;
        public static int sdk_template_normal_text_size=0x7f07225e;
        public static int sdk_template_rank_entrance_item_width=0x7f07225f;
        public static int sdk_template_rank_entrance_text_padding_left=0x7f072260;
        public static int sdk_template_shadow_padding_bottom=0x7f072261;
        public static int sdk_template_shadow_padding_left=0x7f072262;
        public static int sdk_template_shadow_padding_right=0x7f072263;
        public static int sdk_template_shadow_padding_top=0x7f072264;
        public static int sdk_template_small_text_size=0x7f072265;
        public static int sdk_template_star_height=0x7f072266;
        public static int sdk_template_star_image_height=0x7f072267;
        public static int sdk_template_star_name_area_height=0x7f072268;
        public static int sdk_template_star_name_area_margin_h=0x7f072269;
        public static int sdk_template_star_name_area_margin_v=0x7f07226a;
        public static int sdk_template_star_name_area_width=0x7f07226b;
        public static int sdk_template_star_radius=0x7f07226c;
        public static int sdk_template_star_text_area_height=0x7f07226d;
        public static int sdk_template_star_width=0x7f07226e;
        public static int sdk_template_title_in_item_adjust_size=0x7f07226f;
        public static int sdk_template_title_in_item_bottom_tag_extra_margin=0x7f072270;
        public static int sdk_template_title_in_item_focus_text_bg_height=0x7f072271;
        public static int sdk_template_title_in_item_main_text_area_abt_margin_b=0x7f072272;
        public static int sdk_template_title_in_item_main_text_area_height=0x7f072273;
        public static int sdk_template_title_in_item_main_text_area_margin_b=0x7f072274;
        public static int sdk_template_title_in_item_shadow_area_height=0x7f072275;
        public static int sdk_template_title_in_item_sub_text_area_margin_b=0x7f072276;
        public static int sdk_template_title_in_item_sub_text_height=0x7f072277;
        public static int sdk_template_title_in_item_sub_text_size=0x7f072278;
        public static int sdk_template_title_in_item_text_area_padding=0x7f072279;
        public static int sdk_template_title_in_play_indicator_height=0x7f07227a;
        public static int sdk_template_title_in_play_indicator_item_margin_bottom=0x7f07227b;
        public static int sdk_template_title_in_play_indicator_item_margin_bottom_all_title=0x7f07227c;
        public static int sdk_template_title_in_play_indicator_item_margin_bottom_focus=0x7f07227d;
        public static int sdk_template_title_in_play_indicator_item_width=0x7f07227e;
        public static int sdk_template_title_in_play_indicator_space=0x7f07227f;
        public static int sdk_template_title_in_play_item_padding_left=0x7f072280;
        public static int sdk_template_title_in_play_item_text_padding_extra=0x7f072281;
        public static int sdk_template_title_out_circle_item_height=0x7f072282;
        public static int sdk_template_title_out_circle_item_image_height=0x7f072283;
        public static int sdk_template_title_out_circle_item_radius=0x7f072284;
        public static int sdk_template_title_out_circle_item_text_area_height=0x7f072285;
        public static int sdk_template_title_out_circle_item_width=0x7f072286;
        public static int sdk_template_title_out_hor_item_focus_extra_space=0x7f072287;
        public static int sdk_template_title_out_hor_item_focus_text_bg_height=0x7f072288;
        public static int sdk_template_title_out_hor_item_height=0x7f072289;
        public static int sdk_template_title_out_hor_item_sub_text_height=0x7f07228a;
        public static int sdk_template_title_out_hor_item_sub_text_margin_bottom=0x7f07228b;
        public static int sdk_template_title_out_hor_item_text_area_bg_height=0x7f07228c;
        public static int sdk_template_title_out_hor_item_text_area_padding_right=0x7f07228d;
        public static int sdk_template_title_out_hor_item_text_area_padding_top=0x7f07228e;
        public static int sdk_template_title_out_hor_news_item_height=0x7f07228f;
        public static int sdk_template_title_out_hor_news_item_text_area_bg_height=0x7f072290;
        public static int sdk_template_title_out_ver_item_focus_extra_space=0x7f072291;
        public static int sdk_template_title_out_ver_item_height=0x7f072292;
        public static int sdk_template_title_out_ver_item_text_area_height=0x7f072293;
        public static int sdk_template_title_out_ver_item_text_area_padding_right=0x7f072294;
        public static int sdk_template_title_out_ver_item_text_area_padding_top=0x7f072295;
        public static int sdk_template_tmjl_action_bar_back_btn_height=0x7f072296;
        public static int sdk_template_tmjl_action_bar_back_btn_width=0x7f072297;
        public static int sdk_template_tmjl_action_bar_back_layout_height=0x7f072298;
        public static int sdk_template_tmjl_action_bar_back_layout_width=0x7f072299;
        public static int sdk_template_top_tag_height=0x7f07229a;
        public static int sdk_template_top_tag_margin_out=0x7f07229b;
        public static int sdk_template_top_tag_padding=0x7f07229c;
        public static int sdk_template_top_tag_radius=0x7f07229d;
        public static int sdk_template_topic_first_line_margin_top=0x7f07229e;
        public static int sdk_template_topic_third_line_margin_top=0x7f07229f;
        public static int sdk_template_topic_title_height=0x7f0722a0;
        public static int sdk_template_topic_title_margin_top=0x7f0722a1;
        public static int sdk_template_topic_title_max_width=0x7f0722a2;
        public static int sdk_template_topic_title_textsize=0x7f0722a3;
        public static int sdk_template_upgc_height=0x7f0722a4;
        public static int sdk_template_upgc_tag_height=0x7f0722a5;
        public static int sdk_template_upgc_tag_padding=0x7f0722a6;
        public static int sdk_template_upgc_tag_width=0x7f0722a7;
        public static int sdk_template_upgc_text_area_height=0x7f0722a8;
        public static int sdk_template_ver_item_height=0x7f0722a9;
        public static int sdk_template_ver_item_width=0x7f0722aa;
        public static int sdk_template_video_clips_content_item_height=0x7f0722ab;
        public static int sdk_template_video_clips_content_margin_b=0x7f0722ac;
        public static int sdk_template_video_clips_content_padding=0x7f0722ad;
        public static int sdk_template_video_clips_content_text_bg_height=0x7f0722ae;
        public static int sdk_template_video_clips_content_text_bg_margin_b=0x7f0722af;
        public static int sdk_template_video_clips_main_text_size=0x7f0722b0;
        public static int sdk_template_video_clips_sub_text_height=0x7f0722b1;
        public static int sdk_template_video_clips_sub_text_margin_top=0x7f0722b2;
        public static int sdk_template_video_clips_sub_text_size=0x7f0722b3;
        public static int sdk_template_video_clips_topic_height=0x7f0722b4;
        public static int sdk_template_video_clips_topic_normal_padding=0x7f0722b5;
        public static int sdk_template_video_clips_topic_width=0x7f0722b6;
        public static int sdk_templateview_corner_text_size=0x7f0722b7;
        public static int sdk_templateview_cp_margin_left=0x7f0722b8;
        public static int sdk_templateview_default_focus_shadow_width=0x7f0722b9;
        public static int sdk_templateview_detail_image_height=0x7f0722ba;
        public static int sdk_templateview_detail_image_width=0x7f0722bb;
        public static int sdk_templateview_detail_margin_left=0x7f0722bc;
        public static int sdk_templateview_head_text_size=0x7f0722bd;
        public static int sdk_templateview_introduce_width=0x7f0722be;
        public static int sdk_templateview_item_padding=0x7f0722bf;
        public static int sdk_templateview_loading_circle_radius=0x7f0722c0;
        public static int sdk_templateview_page_description_text_size=0x7f0722c1;
        public static int sdk_templateview_rating_star_between_space=0x7f0722c2;
        public static int sdk_templateview_rating_star_height=0x7f0722c3;
        public static int sdk_templateview_rating_star_width=0x7f0722c4;
        public static int sdk_templateview_recommend_txt_height=0x7f0722c5;
        public static int sdk_templateview_retry_btn_focus_text_size=0x7f0722c6;
        public static int sdk_templateview_retry_btn_text_size=0x7f0722c7;
        public static int sdk_templateview_score_text_size=0x7f0722c8;
        public static int sdk_templateview_tab_name_txt_size_2=0x7f0722c9;
    }

    /**
     * Drawable resource ids, ordered by field name. The ott_newsprj_small_play_ frames are numbered in
     * the names, but their values follow text order, not frame order. _0 is 2131231057, _1 is
     * 2131231058, _10 is 2131231059 and _2 is 2131231069. So frame n is not _0 plus n: adding 2 to the
     * _0 id lands on _10. Code that plays the frames in sequence has to list the fields in the wanted
     * order. The values also jump between groups: actionbar_tmjl_back is 2131230807 and the next
     * field, full_screen_toast_loading, is 2131230987. No range between two fields can be assumed to
     * hold only drawables from this class. The prefixes sdk_template_, sdk_templateview_,
     * sdk_templetaview_ and sdk_tempview_ name distinct fields. For example,
     * sdk_templateview_underline_normal 2131231278 and sdk_templetaview_underline_selected 2131231280
     * must be looked up by their exact names. The fields are not final, so they are not compile-time
     * constants and cannot be switch case labels.
     */
    public static final class drawable {

        /**
         * id of actionbar_back drawable.
         */
        public static int actionbar_back = 2131230806;

        /**
         * id of actionbar_tmjl_back drawable.
         */
        public static int actionbar_tmjl_back = 2131230807;


        /**
         * id of full_screen_toast_loading drawable.
         */
        public static int full_screen_toast_loading = 2131230987;

        /**
         * id of ott_newsprj_small_play_0 drawable.
         */
        public static int ott_newsprj_small_play_0 = 2131231057;


        /**
         * id of ott_newsprj_small_play_1 drawable.
         */
        public static int ott_newsprj_small_play_1 = 2131231058;


        /**
         * id of ott_newsprj_small_play_10 drawable.
         */
        public static int ott_newsprj_small_play_10 = 2131231059;


        /**
         * id of ott_newsprj_small_play_11 drawable.
         */
        public static int ott_newsprj_small_play_11 = 2131231060;


        /**
         * id of ott_newsprj_small_play_12 drawable.
         */
        public static int ott_newsprj_small_play_12 = 2131231061;


        /**
         * id of ott_newsprj_small_play_13 drawable.
         */
        public static int ott_newsprj_small_play_13 = 2131231062;


        /**
         * id of ott_newsprj_small_play_14 drawable.
         */
        public static int ott_newsprj_small_play_14 = 2131231063;


        /**
         * id of ott_newsprj_small_play_15 drawable.
         */
        public static int ott_newsprj_small_play_15 = 2131231064;


        /**
         * id of ott_newsprj_small_play_16 drawable.
         */
        public static int ott_newsprj_small_play_16 = 2131231065;


        /**
         * id of ott_newsprj_small_play_17 drawable.
         */
        public static int ott_newsprj_small_play_17 = 2131231066;


        /**
         * id of ott_newsprj_small_play_18 drawable.
         */
        public static int ott_newsprj_small_play_18 = 2131231067;


        /**
         * id of ott_newsprj_small_play_19 drawable.
         */
        public static int ott_newsprj_small_play_19 = 2131231068;


        /**
         * id of ott_newsprj_small_play_2 drawable.
         */
        public static int ott_newsprj_small_play_2 = 2131231069;


        /**
         * id of ott_newsprj_small_play_3 drawable.
         */
        public static int ott_newsprj_small_play_3 = 2131231070;


        /**
         * id of ott_newsprj_small_play_4 drawable.
         */
        public static int ott_newsprj_small_play_4 = 2131231071;


        /**
         * id of ott_newsprj_small_play_5 drawable.
         */
        public static int ott_newsprj_small_play_5 = 2131231072;


        /**
         * id of ott_newsprj_small_play_6 drawable.
         */
        public static int ott_newsprj_small_play_6 = 2131231073;


        /**
         * id of ott_newsprj_small_play_7 drawable.
         */
        public static int ott_newsprj_small_play_7 = 2131231074;


        /**
         * id of ott_newsprj_small_play_8 drawable.
         */
        public static int ott_newsprj_small_play_8 = 2131231075;


        /**
         * id of ott_newsprj_small_play_9 drawable.
         */
        public static int ott_newsprj_small_play_9 = 2131231076;


        /**
         * id of sdk_template_app_bg drawable.
         */
        public static int sdk_template_app_bg = 2131231233;


        /**
         * id of sdk_template_dialog_exit drawable.
         */
        public static int sdk_template_dialog_exit = 2131231234;


        /**
         * id of sdk_template_history_all android drawable.
         */
        public static int sdk_template_history_all = 2131231235;


        /**
         * id of sdk_template_history_icon_from_ott android drawable.
         */
        public static int sdk_template_history_icon_from_ott = 2131231236;


        /**
         * id of sdk_template_history_icon_from_pad android drawable.
         */
        public static int sdk_template_history_icon_from_pad = 2131231237;


        /**
         * id of sdk_template_history_icon_from_pc_web android drawable.
         */
        public static int sdk_template_history_icon_from_pc_web = 2131231238;


        /**
         * id of sdk_template_history_icon_from_phone android drawable.
         */
        public static int sdk_template_history_icon_from_phone = 2131231239;


        /**
         * id of sdk_template_history_icon_trash_focused android drawable.
         */
        public static int sdk_template_history_icon_trash_focused = 2131231240;


        /**
         * id of sdk_template_history_icon_trash_normal android drawable.
         */
        public static int sdk_template_history_icon_trash_normal = 2131231241;


        /**
         * id of sdk_template_icon_top_key android drawable.
         */
        public static int sdk_template_icon_top_key = 2131231242;


        /**
         * id of sdk_template_item_app_bg android drawable.
         */
        public static int sdk_template_item_app_bg = 2131231243;


        /**
         * id of sdk_template_rank android drawable.
         */
        public static int sdk_template_rank = 2131231244;


        /**
         * id of sdk_template_stroke_child_circle_shadow drawable.
         */
        public static int sdk_template_stroke_child_circle_shadow = 2131231245;


        /**
         * id of sdk_template_stroke_circle_shadow drawable.
         */
        public static int sdk_template_stroke_circle_shadow = 2131231246;


        /**
         * id of sdk_template_stroke_shadow drawable.
         */
        public static int sdk_template_stroke_shadow = 2131231247;


        /**
         * id of sdk_templateview_channel_classify_place_img drawable.
         */
        public static int sdk_templateview_channel_classify_place_img = 2131231248;


        /**
         * id of sdk_templateview_classify_img drawable.
         */
        public static int sdk_templateview_classify_img = 2131231249;


        /**
         * id of sdk_templateview_defalut_img drawable.
         */
        public static int sdk_templateview_defalut_img = 2131231250;


        /**
         * id of sdk_templateview_default_bg drawable.
         */
        public static int sdk_templateview_default_bg = 2131231251;


        /**
         * id of sdk_templateview_default_place_holder drawable.
         */
        public static int sdk_templateview_default_place_holder = 2131231252;


        /**
         * id of sdk_templateview_dialog_logo drawable.
         */
        public static int sdk_templateview_dialog_logo = 2131231253;


        /**
         * id of sdk_templateview_exit_bg_default android drawable.
         */
        public static int sdk_templateview_exit_bg_default = 2131231254;


        /**
         * id of sdk_templateview_exit_dialog_click_look_icon android drawable.
         */
        public static int sdk_templateview_exit_dialog_click_look_icon = 2131231255;


        /**
         * id of sdk_templateview_exit_recommend_default_bg android drawable.
         */
        public static int sdk_templateview_exit_recommend_default_bg = 2131231256;


        /**
         * id of sdk_templateview_exit_recommend_place_bg android drawable.
         */
        public static int sdk_templateview_exit_recommend_place_bg = 2131231257;


        /**
         * id of sdk_templateview_hot_activity_entrance_icon android drawable.
         */
        public static int sdk_templateview_hot_activity_entrance_icon = 2131231258;


        /**
         * id of sdk_templateview_image_focus drawable.
         */
        public static int sdk_templateview_image_focus = 2131231259;


        /**
         * id of sdk_templateview_isplay_tag_normal drawable.
         */
        public static int sdk_templateview_isplay_tag_normal = 2131231260;


        /**
         * id of sdk_templateview_isplay_tag_select drawable.
         */
        public static int sdk_templateview_isplay_tag_select = 2131231261;


        /**
         * id of sdk_templateview_item_selector drawable.
         */
        public static int sdk_templateview_item_selector = 2131231262;


        /**
         * id of sdk_templateview_item_seleted drawable.
         */
        public static int sdk_templateview_item_seleted = 2131231263;


        /**
         * id of sdk_templateview_loading_btn_bg_selector drawable.
         */
        public static int sdk_templateview_loading_btn_bg_selector = 2131231264;


        /**
         * id of sdk_templateview_playing_icon android:drawable.
         */
        public static int sdk_templateview_playing_icon = 2131231265;


        /**
         * id of sdk_templateview_playing_icon_en android:drawable.
         */
        public static int sdk_templateview_playing_icon_en = 2131231266;


        /**
         * id of sdk_templateview_rating_bar android:drawable.
         */
        public static int sdk_templateview_rating_bar = 2131231267;


        /**
         * id of sdk_templateview_recom_small android:drawable.
         */
        public static int sdk_templateview_recom_small = 2131231268;


        /**
         * id of sdk_templateview_recommend_item_selector android:drawable.
         */
        public static int sdk_templateview_recommend_item_selector = 2131231269;


        /**
         * id of sdk_templateview_retry_btn_text_selector android:drawable.
         */
        public static int sdk_templateview_retry_btn_text_selector = 2131231270;


        /**
         * id of sdk_templateview_shape_button_normal android:drawable.
         */
        public static int sdk_templateview_shape_button_normal = 2131231271;


        /**
         * id of sdk_templateview_shape_gradient_black_to_transparent android:drawable.
         */
        public static int sdk_templateview_shape_gradient_black_to_transparent = 2131231272;


        /**
         * id of sdk_templateview_small_play_loading_anim android:drawable.
         */
        public static int sdk_templateview_small_play_loading_anim = 2131231273;

        /**
         * id of sdk_templateview_star_empty android:drawable.
         */
        public static int sdk_templateview_star_empty = 2131231274;

        /**
         * id of sdk_templateview_star_full android:drawable.
         */
        public static int sdk_templateview_star_full = 2131231275;

        /**
         * id of sdk_templateview_star_half android:drawable.
         */
        public static int sdk_templateview_star_half = 2131231276;

        /**
         * id of sdk_templateview_toast_icon android:drawable.
         */
        public static int sdk_templateview_toast_icon = 2131231277;

        /**
         * id of sdk_templateview_underline_normal android:drawable.
         */
        public static int sdk_templateview_underline_normal = 2131231278;

        /**
         * id of sdk_templateview_upgc_user_icon android:drawable.
         */
        public static int sdk_templateview_upgc_user_icon = 2131231279;

        /**
         * id of sdk_templetaview_underline_selected android:drawable.
         */
        public static int sdk_templetaview_underline_selected = 2131231280;

        /**
         * id of sdk_tempview_user_vip_icon android:drawable.
         */
        public static int sdk_tempview_user_vip_icon = 2131231281;

        /**
         * id of sdk_tempview_user_vip_pc android:drawable.
         */
        public static int sdk_tempview_user_vip_pc = 2131231282;


        /**
         * id of sdk_tempview_vip_icon android:drawable.
         */
        public static int sdk_tempview_vip_icon = 2131231283;

        /**
         * id of sdk_tempview_vip_icon_white android:drawable.
         */
        public static int sdk_tempview_vip_icon_white = 2131231284;

        /**
         * Private so the class is never instantiated.
         */
        private drawable() {
        }

    }

    /**
     * View and value ids used by layouts and attribute values. The gradient orientation names (BL_TR,
     * TOP_BOTTOM and the rest) and the shape names (LINE, OVAL, RING) are ids with gaps between them,
     * not ordinals. BR_TL is 2131296260 but LEFT_RIGHT is 2131296268, so they cannot index an array or
     * be compared as a range. linear, radial and sweep are also far apart, at 2131296624, 2131296987
     * and 2131297173. tag_view_scaleable and vertical_recycler_view_item_position are described as
     * tags. Used as a View.setTag key, each keeps its own slot, so distinct ids never overwrite each
     * other's value. sdk_templatebiew_vip_tag and the sdk_templeteview_ fields must be referenced by
     * those exact names. The fields are not final, so they cannot be switch case labels.
     */
    public static final class id {
        /**
         * id of BL_TR gradient orientation.
         */
        public static int BL_TR = 2131296258;
        /**
         * id of BOTTOM_TOP gradient orientation.
         */
        public static int BOTTOM_TOP = 2131296259;
        /**
         * id of BR_TL gradient orientation.
         */
        public static int BR_TL = 2131296260;
        /**
         * id of LEFT_RIGHT gradient orientation.
         */
        public static int LEFT_RIGHT = 2131296268;
        /**
         * line type of shape textview.
         */
        public static int LINE = 2131296269;
        /**
         * id of LINEAR_GRADIENT.
         */
        public static int LINEAR_GRADIENT = 2131296270;
        /**
         * oval type of shape textview.
         */
        public static int OVAL = 2131296274;
        /**
         * id of RIGHT_LEFT gradient orientation.
         */
        public static int RIGHT_LEFT = 2131296276;
        /**
         * ring type of shape textview.
         */
        public static int RING = 2131296277;
        /**
         * id of TL_BR gradient orientation.
         */
        public static int TL_BR = 2131296285;
        /**
         * id of TOP_BOTTOM gradient orientation.
         */
        public static int TOP_BOTTOM = 2131296286;
        /**
         * id of TR_BL gradient orientation.
         */
        public static int TR_BL = 2131296287;
        /**
         * id of actionbar_back.
         */
        public static int action_back = 2131296324;
        /**
         * id of actionbar_back_container.
         */
        public static int action_back_container = 2131296325;
        /**
         * id of btn_left.
         */
        public static int btn_left = 2131296415;
        /**
         * id of btn_right.
         */
        public static int btn_right = 2131296416;
        /**
         * id of data detail module container.
         */
        public static int data_module = 2131296493;
        /**
         * id of detail_img_layout.
         */
        public static int detail_img_layout = 2131296499;
        /**
         * id of detail_txt_layout.
         */
        public static int detail_txt_layout = 2131296500;
        /**
         * id of head_container.
         */
        public static int head_container = 2131296557;
        /**
         * id of history_info.
         */
        public static int history_info = 2131296558;
        /**
         * id of image.
         */
        public static int image = 2131296570;
        /**
         * id of item_image_view.
         */
        public static int item_image_view = 2131296583;
        /**
         * id of linear.
         */
        public static int linear = 2131296624;
        /**
         * id of radial.
         */
        public static int radial = 2131296987;
        /**
         * id of retry_title_text.
         */
        public static int retry_title_text = 2131296991;
        /**
         * id of row_head.
         */
        public static int row_head = 2131296996;
        /**
         * id of vip tag.
         */
        public static int sdk_templatebiew_vip_tag = 2131297009;
        /**
         * id of cp_icon.
         */
        public static int sdk_templateview_cp_icon = 2131297010;
        /**
         * id of awards layout.
         */
        public static int sdk_templateview_detail_awards = 2131297011;
        /**
         * id of detail_head_icon.
         */
        public static int sdk_templateview_detail_head_icon = 2131297012;
        /**
         * id of detail_head_txt.
         */
        public static int sdk_templateview_detail_head_txt = 2131297013;
        /**
         * id of detail_html_txt.
         */
        public static int sdk_templateview_detail_html_txt = 2131297014;
        /**
         * id of detail_image.
         */
        public static int sdk_templateview_detail_image = 2131297015;
        /**
         * id of detail_image_bg.
         */
        public static int sdk_templateview_detail_image_bg = 2131297016;
        /**
         * id of detail_image_bg_2.
         */
        public static int sdk_templateview_detail_image_bg_2 = 2131297017;
        /**
         * id of detail_image_bg_3.
         */
        public static int sdk_templateview_detail_image_bg_3 = 2131297018;
        /**
         * id of detail_layout.
         */
        public static int sdk_templateview_detail_layout = 2131297019;
        /**
         * id of detail_story.
         */
        public static int sdk_templateview_detail_story = 2131297020;
        /**
         * id of detail_title_layout.
         */
        public static int sdk_templateview_detail_title_layout = 2131297021;
        /**
         * id of sdk_templateview_dialog_exit_layout.
         */
        public static int sdk_templateview_dialog_exit_layout = 2131297022;
        /**
         * id of sdk_templateview_exit_recommend_bg_siv.
         */
        public static int sdk_templateview_exit_recommend_bg_siv = 2131297023;
        /**
         * id of sdk_templateview_exit_recommend_exit_stv.
         */
        public static int sdk_templateview_exit_recommend_exit_stv = 2131297024;
        /**
         * id of sdk_templateview_exit_recommend_tip_text.
         */
        public static int sdk_templateview_exit_recommend_tip_text = 2131297025;
        /**
         * id of sdk_templateview_exit_recommend_watch_more_stv.
         */
        public static int sdk_templateview_exit_recommend_watch_more_stv = 2131297026;
        /**
         * id of full_screen_toast_container.
         */
        public static int sdk_templateview_fullscreen_toast_container = 2131297027;
        /**
         * id of full_screen_toast_content.
         */
        public static int sdk_templateview_fullscreen_toast_content = 2131297028;
        /**
         * id of full_screen_toast_icon.
         */
        public static int sdk_templateview_fullscreen_toast_icon = 2131297029;
        /**
         * id of full_screen_toast_msg.
         */
        public static int sdk_templateview_fullscreen_toast_msg = 2131297030;
        /**
         * id of full_screen_toast_progress.
         */
        public static int sdk_templateview_fullscreen_toast_progress = 2131297031;
        /**
         * id of name.
         */
        public static int sdk_templateview_name = 2131297032;
        /**
         * id of ratingBar.
         */
        public static int sdk_templateview_ratingbar = 2131297033;
        /**
         * id of score_layout.
         */
        public static int sdk_templateview_score_layout = 2131297034;
        /**
         * id of score_tv.
         */
        public static int sdk_templateview_score_tv = 2131297035;
        /**
         * id of item_root.
         */
        public static int sdk_templeteview_item_root = 2131297036;
        /**
         * id of sdk_template_item_text.
         */
        public static int sdk_templeteview_item_text = 2131297037;
        /**
         * id of page_recyclerview.
         */
        public static int sdk_templeteview_page_recyclerview = 2131297038;
        /**
         * id of playing_flag.
         */
        public static int sdk_templeteview_playing_flag = 2131297039;
        /**
         * id of sdk_templateview_recommend_txt.
         */
        public static int sdk_templeteview_recommend_txt = 2131297040;
        /**
         * id of recyclerview.
         */
        public static int sdk_templeteview_recyclerview = 2131297041;
        /**
         * id of tab_layout.
         */
        public static int sdk_templeteview_tab_layout = 2131297042;
        /**
         * id of tab_name.
         */
        public static int sdk_templeteview_tab_name = 2131297043;
        /**
         * id of tab_underline.
         */
        public static int sdk_templeteview_tab_underline = 2131297044;
        /**
         * id of title_text.
         */
        public static int sdk_templeteview_title_text = 2131297045;
        /**
         * id of sweep.
         */
        public static int sweep = 2131297173;
        /**
         * id of tag_view_scaleable.
         */
        public static int tag_view_scaleable = 2131297197;
        /**
         * id tag of vertical rec item position.
         */
        public static int vertical_recycler_view_item_position = 2131297262;

        /**
         * Private so the class is never instantiated.
         */
        private id() {
        }

    }

    /**
     * Layout resource ids for inflation, one per layout file named in the field comments.
     * sdk_temptaleview_page_item and sdk_templateview_recommed_layout must be referenced by their
     * exact names. The fields are not final, so they cannot be switch case labels or annotation
     * values.
     */
    public static final class layout {

        /**
         * id of actionbar custom view.
         */
        public static int layout_actionbar_back = 2131492917;
        /**
         * id of layout_cartoon_item.xml.
         */
        public static int layout_cartoon_item = 2131492921;
        /**
         * id of layout_common_item.xml.
         */
        public static int layout_common_item = 2131492923;
        /**
         * id of layout_larger_item.xml.
         */
        public static int layout_larger_item = 2131492928;
        /**
         * id of layout_middle_item.xml.
         */
        public static int layout_middle_item = 2131492930;
        /**
         * id of layout_square_item.xml.
         */
        public static int layout_square_item = 2131492931;
        /**
         * id of layout_stack_item.xml.
         */
        public static int layout_stack_item = 2131492932;
        /**
         * id of layout_star_item.xml.
         */
        public static int layout_star_item = 2131492933;
        /**
         * id of layout_thumbnail_item.xml.
         */
        public static int layout_thumbnail_item = 2131492934;
        /**
         * id of sdk_templateview_cardlist_loading.xml.
         */
        public static int sdk_templateview_cardlist_loading = 2131493026;
        /**
         * id of sdk_templateview_data_detail.xml.
         */
        public static int sdk_templateview_data_detail = 2131493027;
        /**
         * id sdk_templateview_full_screen_toast.
         */
        public static int sdk_templateview_full_screen_toast = 2131493028;
        /**
         * id of sdk_templateview_layout_dialog_app_exit.xml.
         */
        public static int sdk_templateview_layout_dialog_app_exit = 2131493029;
        /**
         * id of sdk_templateview_loading_layout.xml.
         */
        public static int sdk_templateview_loading_layout = 2131493030;
        /**
         * id of sdk_templateview_playing_tips.xml.
         */
        public static int sdk_templateview_playing_tips = 2131493031;
        /**
         * id of sdk_templateview_recommed_layout.xml.
         */
        public static int sdk_templateview_recommed_layout = 2131493032;
        /**
         * id of sdk_templateview_row.xml.
         */
        public static int sdk_templateview_row = 2131493033;
        /**
         * id of sdk_templateview_row_item.xml.
         */
        public static int sdk_templateview_row_item = 2131493034;
        /**
         * id of sdk_templateview_tab_normal_item.xml.
         */
        public static int sdk_templateview_tab_normal_item = 2131493035;
        /**
         * id of sdk_templateview_tab_view_pager.xml.
         */
        public static int sdk_templateview_tab_view_pager = 2131493036;
        /**
         * id of sdk_temptaleview_page_item.xml.
         */
        public static int sdk_temptaleview_page_item = 2131493037;

        /**
         * Private so the class is never instantiated.
         */
        private layout() {
        }

    }

    /**
     * String resource ids; each is resolved to text through the resources and is not text itself. Most
     * fields share the sdk_templateview_ prefix. app_name has no prefix, and
     * sdk_templeteview_retry_title uses the other spelling, so a search by one prefix misses them.
     * sdk_templateview_botttom_border_tips likewise needs its exact name. The values step by one from
     * 2131689956 to 2131689985, with app_name far below at 2131689531. The fields are not final, so
     * they cannot be switch case labels.
     */
    public static final class string {

        /**
         * id of app_name field int type.
         */
        public static int app_name = 2131689531;


        /**
         * text of bottom_border_tips field int type.
         */
        public static int sdk_templateview_botttom_border_tips = 2131689956;


        /**
         * text of dialog button text of right and left field int type.
         */
        public static int sdk_templateview_btn_left_right = 2131689957;


        /**
         * text of dialog button text of left field int type.
         */
        public static int sdk_templateview_btn_left_text = 2131689958;


        /**
         * text of data detail module story title field int type.
         */
        public static int sdk_templateview_detail_story_points = 2131689959;

        /**
         * text dialog_cancel.
         */
        public static int sdk_templateview_dialog_cancel = 2131689960;

        /**
         * text of dialog button text of close field int type.
         */
        public static int sdk_templateview_dialog_close = 2131689961;


        /**
         * text of dialog button text of exit field int type.
         */
        public static int sdk_templateview_dialog_exit = 2131689962;


        /**
         * text of dialog_exit_app_tip_text field int type.
         */
        public static int sdk_templateview_dialog_exit_app_tips = 2131689963;


        /**
         * text of dialog button text of open field int type.
         */
        public static int sdk_templateview_dialog_open = 2131689964;


        /**
         * text of dialog button text of push field int type.
         */
        public static int sdk_templateview_dialog_push = 2131689965;


        /**
         * text of dialog button text of self_start field int type.
         */
        public static int sdk_templateview_dialog_self_start = 2131689966;


        /**
         * text of dialog button confirm field int type.
         */
        public static int sdk_templateview_error_dialog_confirm = 2131689967;


        /**
         * text of dialog button feedback field int type.
         */
        public static int sdk_templateview_error_dialog_feedback = 2131689968;


        /**
         * text of dialog button network check field int type.
         */
        public static int sdk_templateview_error_dialog_network_check = 2131689969;


        /**
         * text of dialog title field int type.
         */
        public static int sdk_templateview_error_dialog_title = 2131689970;


        /**
         * text of dialog button unknown erro field int type.
         */
        public static int sdk_templateview_error_dialog_unknown_error = 2131689971;


        /**
         * text of error_toast_msg field int type.
         */
        public static int sdk_templateview_error_toast_msg = 2131689972;


        /**
         * text exit_dialog_exit.
         */
        public static int sdk_templateview_exit_dialog_exit = 2131689973;

        /**
         * text of dialog recommend item click.
         */
        public static int sdk_templateview_exit_dialog_recommend_click = 2131689974;

        /**
         * text recommend_tip_text field int type.
         */
        public static int sdk_templateview_exit_dialog_recommend_tips_text = 2131689975;

        /**
         * text watch_more.
         */
        public static int sdk_templateview_exit_dialog_watch_more = 2131689976;

        /**
         * text of h_recycler_view_dialog_msg field int type.
         */
        public static int sdk_templateview_h_recycler_view_dialog_msg = 2131689977;

        /**
         * text of hot activity entrance.
         */
        public static int sdk_templateview_hot_activity = 2131689978;

        /**
         * text of default title.
         */
        public static int sdk_templateview_page_card_default_title = 2131689979;

        /**
         * text of tab suffix.
         */
        public static int sdk_templateview_page_card_tab_suffix = 2131689980;

        /**
         * text of user history.
         */
        public static int sdk_templateview_play_history = 2131689981;

        /**
         * text of data rank field int type.
         */
        public static int sdk_templateview_rank = 2131689982;


        /**
         * text of tab field int type.
         */
        public static int sdk_templateview_tab_text = 2131689983;


        /**
         * text of v_recycler_view_dialog_msg field int type.
         */
        public static int sdk_templateview_v_recycler_view_dialog_msg = 2131689984;

        /**
         * text of retry title field int type.
         */
        public static int sdk_templeteview_retry_title = 2131689985;

        /**
         * Private so the class is never instantiated.
         */
        private string() {
        }

    }

    /**
     * Style resource ids; the fields are not final, so they cannot be case labels.
     */
    public static final class style {


        /**
         * id of AppExitDialogAnimation.
         */
        public static int AppExitDialogAnimation = 2131755013;

        /**
         * id of ScoreRatingBar.
         */
        public static int ScoreRatingBar = 2131755209;

        private style() {
        }

    }

    /**
     * Index constants into the attribute arrays below. Each group restarts at zero, so an index only
     * has meaning with its own array. ItemElementView_enlarge_x and ChannelCircleItemView_border_color
     * are both 0 but name different attributes. Reordering an array means renumbering every index of
     * that group, or reads return the wrong attribute.
     */
    public static final class styleable {
        /**
         * id of ChannelCircleItemView_border_color.
         */
        public static int ChannelCircleItemView_border_color = 0;
        /**
         * id of ChannelCircleItemView_border_width.
         */
        public static int ChannelCircleItemView_border_width = 0x00000001;
        /**
         * id of ItemElementView_enlarge_x.
         */
        public static int ItemElementView_enlarge_x = 0;
        /**
         * id of ItemElementView_enlarge_y.
         */
        public static int ItemElementView_enlarge_y = 0x00000001;
        /**
         * id of focusColor.
         */
        public static int ItemElementView_focusColor = 0x00000002;
        /**
         * id of ItemElementView_selfScale.
         */
        public static int ItemElementView_selfScale = 0x00000003;
        /**
         * id of ItemElementView_strokeRadius.
         */
        public static int ItemElementView_strokeRadius = 0x00000004;
        /**
         * id of ItemElementView_strokeSize.
         */
        public static int ItemElementView_strokeSize = 0x00000005;
        /**
         * id of auto_distribute.
         */
        public static int PlayerLoadingView_autoDistributeSize = 0x00000000;
        /**
         * id of circle radius.
         */
        public static int PlayerLoadingView_circleRadius = 0x00000001;
        /**
         * id of footcircle color.
         */
        public static int PlayerLoadingView_footCircleColor = 0x00000002;
        /**
         * id of head circle color.
         */
        public static int PlayerLoadingView_headCircleColor = 0x00000003;
        /**
         * id of innerpadding.
         */
        public static int PlayerLoadingView_innerPadding = 0x00000004;
        /**
         * id of staticCircleColor.
         */
        public static int PlayerLoadingView_staticCircleColor = 0x00000005;
        /**
         * id of ShapeTextview_bottomLeftRadius.
         */
        public static int ShapeTextview_bottomLeftRadius = 0;
        /**
         * id of ShapeTextview_bottomRightRadius.
         */
        public static int ShapeTextview_bottomRightRadius = 0x00000001;
        /**
         * id of ShapeTextview_cornes_radius.
         */
        public static int ShapeTextview_cornesRadius = 0x00000002;
        /**
         * id of ShapeTextview_gradient_angle.
         */
        public static int ShapeTextview_gradientAngle = 0x00000003;
        /**
         * id of ShapeTextview_gradientCenterColor.
         */
        public static int ShapeTextview_gradientCenterColor = 0x00000004;
        /**
         * id of ShapeTextview_gradientEndColor.
         */
        public static int ShapeTextview_gradientEndColor = 0x00000005;
        /**
         * id of ShapeTextview_gradient_orientation.
         */
        public static int ShapeTextview_gradientOrientation = 0x00000006;
        /**
         * id of ShapeTextview_gradient.radius.
         */
        public static int ShapeTextview_gradientRadius = 0x00000007;
        /**
         * id of ShapeTextview_gradient_startColor.
         */
        public static int ShapeTextview_gradientStartColor = 0x00000008;
        /**
         * id of ShapeTextview_gradientType.
         */
        public static int ShapeTextview_gradientType = 0x00000009;
        /**
         * id of ShapeTextview_gradient_UseLevel.
         */
        public static int ShapeTextview_gradientUseLevel = 0x0000000a;
        /**
         * id of ShapeTextview_shapeType.
         */
        public static int ShapeTextview_shapeType = 0x0000000b;
        /**
         * id of ShapeTextview_solid_color.
         */
        public static int ShapeTextview_solidColor = 0x0000000c;
        /**
         * id of ShapeTextview_strokeDashGap.
         */
        public static int ShapeTextview_strokeDashGap = 0x0000000d;
        /**
         * id of ShapeTextview_strokeDashWidth.
         */
        public static int ShapeTextview_strokeDashWidth = 0x0000000e;
        /**
         * id of ShapeTextview_stroke_color.
         */
        public static int ShapeTextview_stroke_Color = 0x0000000f;
        /**
         * id of ShapeTextview_stroke_width.
         */
        public static int ShapeTextview_stroke_Width = 0x00000010;
        /**
         * id of ShapeTextview_topLeftRadius.
         */
        public static int ShapeTextview_topLeftRadius = 0x00000011;
        /**
         * id of ShapeTextview_topRightRadius.
         */
        public static int ShapeTextview_topRightRadius = 0x00000012;
        /**
         * id of ShapeTextview_touch_solid_color.
         */
        public static int ShapeTextview_touchSolidColor = 0x00000013;
        /**
         * Holds attr.border_color then attr.border_width, at indexes 0 and 1.
         */
        public static int[] ChannelCircleItemView = {

                2130968641, 2130968642
        };
        /**
         * Attribute ids in ascending order. ItemElementView_focusColor is 2, which selects 2130968784,
         * attr.focusColor.
         */
        public static int[] ItemElementView = {

                2130968753, 2130968754, 2130968784, 2130969008, 2130969030, 2130969031
        };
        /**
         * Six ids matching PlayerLoadingView indexes 0 to 5. Index 5 selects 2130969027,
         * attr.staticCircleColor.
         */
        public static int[] PlayerLoadingView = {

                2130968625, 2130968666, 2130968796, 2130968808, 2130968831, 2130969027
        };
        /**
         * Twenty ids, indexes 0 to 0x13. The last index, 19, selects 2130969097,
         * attr.touchSolidColor.
         */
        public static int[] ShapeTextview = {

                2130968644, 2130968645, 2130968701, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805,
                2130968806, 2130968807, 2130969009, 2130969017, 2130969028, 2130969029, 2130969032, 2130969033, 2130969092,
                2130969093, 2130969097
        };

        /**
         * Private so the class is never instantiated.
         */
        private styleable() {
        }

    }
}
