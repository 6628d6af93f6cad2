package com.cyvenor.tv.overseapianku;

/**
 * Color resource IDs; the private constructor keeps the class from being instantiated.
 */
public final class R$color {

    private R$color() {
    }

    public static int item_bg_80 = 0x7f0600c1;
    public static int minotro_bg = 0x7f06017f;
}
