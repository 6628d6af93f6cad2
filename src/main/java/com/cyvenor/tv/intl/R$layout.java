package com.cyvenor.tv.intl;

/**
 * Layout ids for setContentView or LayoutInflater.inflate. The views inside them are found by the
 * ids in R$id.
 */
public final class R$layout {
    public static int activity_errorpage = 2131492892;
    public static int activity_intent_parse_activity = 2131492893;
    public static int activity_loading_activity = 2131492894;
    public static int activity_screensaver = 2131492901;
    public static int activity_screensaver_sub_img = 2131492902;
    public static int layout_activity_feedback_result = 2131492918;
    public static int layout_activity_feedback_s1 = 2131492919;
    public static int layout_activity_feedback_s2 = 2131492920;
    public static int layout_feedback_s1_item = 2131492925;
    public static int layout_feedback_s2_item = 2131492926;
    public static int layout_fragment_feedback_s1 = 2131492927;
    public static int mgtv_app_boot_ad = 2131492940;
    public static int mgtv_app_message = 2131492941;
    public static int mgtv_base_web_page = 2131492942;

    private R$layout() {
    }
}
