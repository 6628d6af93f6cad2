package com.cyvenor.tv.overseapianku;

/**
 * Drawable resource IDs; the private constructor keeps the class from being instantiated.
 */
public final class R$drawable {

    private R$drawable() {
    }

    public static int search_icon = 0x7f080247;
    public static int search_item_bg_focus = 0x7f08024e;
    public static int search_item_bg_normal = 0x7f08024f;
}
