package com.cyvenor.tv.overseapianku;

/**
 * Style resource IDs; the private constructor keeps the class from being instantiated.
 */
public final class R$style {

    private R$style() {
    }

    public static int minotro_sub_line = 0x7f100171;
}
