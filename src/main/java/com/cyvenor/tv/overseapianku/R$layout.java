package com.cyvenor.tv.overseapianku;

/**
 * Layout resource IDs; the private constructor keeps the class from being instantiated.
 */
public final class R$layout {

    private R$layout() {
    }

    public static int activity_oversea_minotro = 0x7f0c0022;
}
