package com.cyvenor.tv.ott.feedback;

/**
 * These are dimension resource ids. A size comes only from resolving the id through Resources,
 * never from the int itself. Names are grouped by the s1, s2, result and result2 prefixes, which
 * match the layout names in R$layout.
 */
public final class R$dimen {
    public static int ott_feedback_result2_item_width = 2131168308;
    public static int ott_feedback_result2_left_text1_margin_top = 2131168309;
    public static int ott_feedback_result2_left_text2_margin_top = 2131168310;
    public static int ott_feedback_result2_left_text3_margin_top = 2131168311;
    public static int ott_feedback_result2_left_text4_height = 2131168312;
    public static int ott_feedback_result2_left_text4_margin_top = 2131168313;
    public static int ott_feedback_result2_left_text4_width = 2131168314;
    public static int ott_feedback_result2_left_text_margin_left = 2131168315;
    public static int ott_feedback_result2_right_item_margin_top = 2131168316;
    public static int ott_feedback_result2_right_margin_left = 2131168317;
    public static int ott_feedback_result2_right_margin_right = 2131168318;
    public static int ott_feedback_result2_right_margin_top = 2131168319;
    /**
     * The px figure belongs to the resource name only. The int is an id and says nothing about the
     * size.
     */
    public static int ott_feedback_result2_text_size_120px = 2131168320;
    public static int ott_feedback_result2_text_size_36px = 2131168321;
    public static int ott_feedback_result2_text_size_48px = 2131168322;
    public static int ott_feedback_result_add_main_text_size = 2131168323;
    public static int ott_feedback_result_add_sub_line_space = 2131168324;
    public static int ott_feedback_result_add_sub_margin_t = 2131168325;
    public static int ott_feedback_result_add_sub_text_size = 2131168326;
    public static int ott_feedback_result_back_item_height = 2131168327;
    public static int ott_feedback_result_back_item_margin_t = 2131168328;
    public static int ott_feedback_result_back_item_width = 2131168329;
    public static int ott_feedback_result_back_text_size = 2131168330;
    public static int ott_feedback_result_big_text_size = 2131168331;
    public static int ott_feedback_result_code_margin_t = 2131168332;
    public static int ott_feedback_result_icon_margin_r = 2131168333;
    public static int ott_feedback_result_icon_size = 2131168334;
    public static int ott_feedback_result_left_part_width = 2131168335;
    public static int ott_feedback_result_mac_margin_t = 2131168336;
    public static int ott_feedback_result_normal_text_size = 2131168337;
    public static int ott_feedback_result_padding_t = 2131168338;
    public static int ott_feedback_result_qrcode_margin_t = 2131168339;
    public static int ott_feedback_result_qrcode_padding = 2131168340;
    public static int ott_feedback_result_qrcode_size = 2131168341;
    public static int ott_feedback_result_right_part_width = 2131168342;
    public static int ott_feedback_result_small_text_size = 2131168343;
    public static int ott_feedback_s1_arrow_indicator_height = 2131168344;
    public static int ott_feedback_s1_arrow_indicator_margin = 2131168345;
    public static int ott_feedback_s1_arrow_indicator_width = 2131168346;
    public static int ott_feedback_s1_bottom_indicator_margin_b = 2131168347;
    public static int ott_feedback_s1_bottom_indicator_size = 2131168348;
    public static int ott_feedback_s1_fragment_margin = 2131168349;
    public static int ott_feedback_s1_item_height = 2131168350;
    public static int ott_feedback_s1_item_padding = 2131168351;
    public static int ott_feedback_s1_item_text_size = 2131168352;
    public static int ott_feedback_s1_item_width = 2131168353;
    public static int ott_feedback_s1_main_title_margin_t = 2131168354;
    public static int ott_feedback_s1_main_title_text_size = 2131168355;
    public static int ott_feedback_s1_margin_l = 2131168356;
    public static int ott_feedback_s1_sub_title_margin_t = 2131168357;
    public static int ott_feedback_s1_sub_title_text_size = 2131168358;
    public static int ott_feedback_s1_viewpager_margin_t = 2131168359;
    public static int ott_feedback_s2_item_height = 2131168360;
    public static int ott_feedback_s2_item_icon_margin = 2131168361;
    public static int ott_feedback_s2_item_icon_size = 2131168362;
    public static int ott_feedback_s2_item_margin_b = 2131168363;
    public static int ott_feedback_s2_item_margin_r = 2131168364;
    public static int ott_feedback_s2_item_text_margin_l = 2131168365;
    public static int ott_feedback_s2_item_text_margin_r = 2131168366;
    public static int ott_feedback_s2_item_width = 2131168367;
    public static int ott_feedback_s2_submit_item_height = 2131168368;
    public static int ott_feedback_setup_item_radius = 2131168369;

    private R$dimen() {}
}
