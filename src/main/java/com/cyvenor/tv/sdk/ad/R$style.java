package com.cyvenor.tv.sdk.ad;

/**
 * Style resource ids. The fields are static but not final.
 */
public final class R$style {
    public static int sdk_ad_front_up_tip_text=2131755378;
    public static int sdk_ad_qrcode=2131755379;
    public static int sdk_ad_text_base=2131755380;
    public static int sdk_ad_text_boot=2131755381;
    public static int sdk_ad_text_float=2131755382;

    /**
     * Holds ids only. The private constructor prevents instances.
     */
    private R$style() {
    }
}
