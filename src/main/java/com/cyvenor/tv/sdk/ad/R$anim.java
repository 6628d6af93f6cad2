package com.cyvenor.tv.sdk.ad;

/**
 * Animation resource ids. The fields are static but not final, so they are not constants and can
 * be reassigned.
 */
public final class R$anim {
    public static int sdk_ad_float_img_anim=2130772000;

    /**
     * Holds ids only. The private constructor prevents instances.
     */
    private R$anim() {
    }
}
