package com.cyvenor.tv.overseapianku;

/**
 * String resource IDs; the private constructor keeps the class from being instantiated.
 */
public final class R$string {

    private R$string() {
    }

    public static int app_name = 0x7f0f003b;
    public static int non_tag_hint = 0x7f0f00db;
}
