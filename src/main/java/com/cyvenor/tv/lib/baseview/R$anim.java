package com.cyvenor.tv.lib.baseview;

/**
 * Animation resource IDs. The fields are static but not final, so they cannot be used as switch
 * case labels.
 */
public final class R$anim {
    public static int lib_baseview_anim_shake = 2130771996;
    public static int lib_baseview_interpolator_cycle = 2130771997;
    public static int lib_baseview_system_toast_fade_in = 2130771998;
    public static int lib_baseview_system_toast_fade_out = 2130771999;

    private R$anim() {
    }
}
