package com.cyvenor.tv.lib.baseview;

/**
 * Style IDs. system_toast_animation is meant for a window animation style, and
 * MGTV_Theme_Dialog_Transparent for a dialog theme.
 */
public final class R$style {
    public static int MGTV_Theme_Dialog_Transparent = 2131755179;
    public static int system_toast_animation = 2131755387;

    private R$style() {
    }
}
