package com.cyvenor.tv.ott.setting.intern;

/**
 * Holds animation resource ids only. The private constructor keeps this class from being
 * instantiated.
 */
public final class R$anim {
    public static int channel_navigate_translate = 2130771992;
    public static int channel_translate_x_right_in = 2130771993;
    public static int channel_translate_x_right_out = 2130771994;

    private R$anim() {
    }
}
