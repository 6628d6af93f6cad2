package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968615;
        public static int font = 2130968785;
        public static int fontProviderAuthority = 2130968787;
        public static int fontProviderCerts = 2130968788;
        public static int fontProviderFetchStrategy = 2130968789;
        public static int fontProviderFetchTimeout = 2130968790;
        public static int fontProviderPackage = 2130968791;
        public static int fontProviderQuery = 2130968792;
        public static int fontStyle = 2130968793;
        public static int fontVariationSettings = 2130968794;
        public static int fontWeight = 2130968795;
        public static int ttcIndex = 2130969108;

        private attr() {
        }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = 2131099675;
        public static int androidx_core_secondary_text_default_material_light = 2131099676;
        public static int notification_action_color_filter = 2131099889;
        public static int notification_icon_bg_color = 2131099890;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165536;
        public static int compat_button_inset_vertical_material = 2131165537;
        public static int compat_button_padding_horizontal_material = 2131165538;
        public static int compat_button_padding_vertical_material = 2131165539;
        public static int compat_control_corner_material = 2131165540;
        public static int compat_notification_large_icon_max_height = 2131165541;
        public static int compat_notification_large_icon_max_width = 2131165542;
        public static int notification_action_icon_size = 2131168289;
        public static int notification_action_text_size = 2131168290;
        public static int notification_big_circle_margin = 2131168291;
        public static int notification_content_margin_start = 2131168292;
        public static int notification_large_icon_height = 2131168293;
        public static int notification_large_icon_width = 2131168294;
        public static int notification_main_column_padding_top = 2131168295;
        public static int notification_media_narrow_margin = 2131168296;
        public static int notification_right_icon_size = 2131168297;
        public static int notification_right_side_padding_top = 2131168298;
        public static int notification_small_icon_background_padding = 2131168299;
        public static int notification_small_icon_size_as_large = 2131168300;
        public static int notification_subtext_size = 2131168301;
        public static int notification_top_pad = 2131168302;
        public static int notification_top_pad_large_text = 2131168303;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231028;
        public static int notification_bg = 2131231029;
        public static int notification_bg_low = 2131231030;
        public static int notification_bg_low_normal = 2131231031;
        public static int notification_bg_low_pressed = 2131231032;
        public static int notification_bg_normal = 2131231033;
        public static int notification_bg_normal_pressed = 2131231034;
        public static int notification_icon_background = 2131231035;
        public static int notification_template_icon_bg = 2131231036;
        public static int notification_template_icon_low_bg = 2131231037;
        public static int notification_tile_bg = 2131231038;
        public static int notify_panel_notification_icon_bg = 2131231039;

        private drawable() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131296291;
        public static int accessibility_custom_action_0 = 2131296292;
        public static int accessibility_custom_action_1 = 2131296293;
        public static int accessibility_custom_action_10 = 2131296294;
        public static int accessibility_custom_action_11 = 2131296295;
        public static int accessibility_custom_action_12 = 2131296296;
        public static int accessibility_custom_action_13 = 2131296297;
        public static int accessibility_custom_action_14 = 2131296298;
        public static int accessibility_custom_action_15 = 2131296299;
        public static int accessibility_custom_action_16 = 2131296300;
        public static int accessibility_custom_action_17 = 2131296301;
        public static int accessibility_custom_action_18 = 2131296302;
        public static int accessibility_custom_action_19 = 2131296303;
        public static int accessibility_custom_action_2 = 2131296304;
        public static int accessibility_custom_action_20 = 2131296305;
        public static int accessibility_custom_action_21 = 2131296306;
        public static int accessibility_custom_action_22 = 2131296307;
        public static int accessibility_custom_action_23 = 2131296308;
        public static int accessibility_custom_action_24 = 2131296309;
        public static int accessibility_custom_action_25 = 2131296310;
        public static int accessibility_custom_action_26 = 2131296311;
        public static int accessibility_custom_action_27 = 2131296312;
        public static int accessibility_custom_action_28 = 2131296313;
        public static int accessibility_custom_action_29 = 2131296314;
        public static int accessibility_custom_action_3 = 2131296315;
        public static int accessibility_custom_action_30 = 2131296316;
        public static int accessibility_custom_action_31 = 2131296317;
        public static int accessibility_custom_action_4 = 2131296318;
        public static int accessibility_custom_action_5 = 2131296319;
        public static int accessibility_custom_action_6 = 2131296320;
        public static int accessibility_custom_action_7 = 2131296321;
        public static int accessibility_custom_action_8 = 2131296322;
        public static int accessibility_custom_action_9 = 2131296323;
        public static int action_container = 2131296333;
        public static int action_divider = 2131296335;
        public static int action_image = 2131296336;
        public static int action_text = 2131296342;
        public static int actions = 2131296343;
        public static int async = 2131296397;
        public static int blocking = 2131296409;
        public static int chronometer = 2131296473;
        public static int dialog_button = 2131296501;
        public static int forever = 2131296536;
        public static int icon = 2131296564;
        public static int icon_group = 2131296565;
        public static int info = 2131296576;
        public static int italic = 2131296579;
        public static int line1 = 2131296622;
        public static int line3 = 2131296623;
        public static int normal = 2131296646;
        public static int notification_background = 2131296649;
        public static int notification_main_column = 2131296650;
        public static int notification_main_column_container = 2131296651;
        public static int right_icon = 2131296994;
        public static int right_side = 2131296995;
        public static int tag_accessibility_actions = 2131297184;
        public static int tag_accessibility_clickable_spans = 2131297185;
        public static int tag_accessibility_heading = 2131297186;
        public static int tag_accessibility_pane_title = 2131297187;
        public static int tag_screen_reader_focusable = 2131297192;
        public static int tag_transition_group = 2131297194;
        public static int tag_unhandled_key_event_manager = 2131297195;
        public static int tag_unhandled_key_listeners = 2131297196;
        public static int text = 2131297198;
        public static int text2 = 2131297199;
        public static int time = 2131297202;
        public static int title = 2131297207;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131361797;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 2131492910;
        public static int notification_action = 2131492946;
        public static int notification_action_tombstone = 2131492947;
        public static int notification_template_custom_big = 2131492948;
        public static int notification_template_icon_group = 2131492949;
        public static int notification_template_part_chronometer = 2131492950;
        public static int notification_template_part_time = 2131492951;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131690058;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131755261;
        public static int TextAppearance_Compat_Notification_Info = 2131755262;
        public static int TextAppearance_Compat_Notification_Line2 = 2131755263;
        public static int TextAppearance_Compat_Notification_Time = 2131755264;
        public static int TextAppearance_Compat_Notification_Title = 2131755265;
        public static int Widget_Compat_NotificationActionContainer = 2131755374;
        public static int Widget_Compat_NotificationActionText = 2131755375;

        private style() {
        }
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 2;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 2130968615};
        public static int[] FontFamily = {2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968785, 2130968793, 2130968794, 2130968795, 2130969108};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
