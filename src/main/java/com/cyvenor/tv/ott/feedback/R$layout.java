package com.cyvenor.tv.ott.feedback;

/**
 * Layout resource ids for inflate or setContentView. The s1, s2, result and result2 names pair
 * with the matching R$dimen prefixes.
 */
public final class R$layout {
    public static int ott_feedback_activity_feedback_crash = 2131492953;
    public static int ott_feedback_activity_feedback_result = 2131492954;
    public static int ott_feedback_activity_feedback_result2 = 2131492955;
    public static int ott_feedback_activity_feedback_s1 = 2131492956;
    public static int ott_feedback_activity_feedback_s2 = 2131492957;
    public static int ott_feedback_feedback_s1_item = 2131492958;
    public static int ott_feedback_feedback_s2_item = 2131492959;
    public static int ott_feedback_fragment_feedback_s1 = 2131492960;

    private R$layout() {}
}
