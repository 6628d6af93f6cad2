package com.cyvenor.tv.oversea.launcher;

/**
 * Animation resource IDs. The fields are static but not final, so they are not compile-time
 * constants and cannot be switch case labels.
 */
public final class R$anim {
    public static int splash_image_in = 0x7f010026;
    public static int splash_image_out = 0x7f010027;
    public static int tab_alpha_in_anim = 0x7f010028;
    public static int tab_alpha_out_anim = 0x7f010029;
    public static int tab_left_expand_anim = 0x7f01002a;
    public static int tab_left_narrow_anim = 0x7f01002b;
    public static int tab_right_expand_anim = 0x7f01002c;
    public static int tab_right_hide_anim = 0x7f01002d;
    public static int tab_right_narrow_anim = 0x7f01002e;
    public static int tab_right_show_anim = 0x7f01002f;

    private R$anim() {
    }
}
