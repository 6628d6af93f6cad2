package com.cyvenor.tv.personalcenterintl;

/**
 * Layout resource ids, set only in the static block.
 */
public final class R$layout {
    public static int activity_personal_center;
    public static int activity_personal_center_en;

    private R$layout() {
    }

    static {
        activity_personal_center_en = 2131492900;
        activity_personal_center = 2131492899;
    }
}
