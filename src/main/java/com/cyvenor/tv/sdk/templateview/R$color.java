package com.cyvenor.tv.sdk.templateview;

public final class R$color {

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
    private R$color() {
    }

}
