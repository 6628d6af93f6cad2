package com.cyvenor.tv.overseapianku;

/**
 * View resource IDs for lookups; the private constructor keeps the class from being instantiated.
 */
public final class R$id {

    private R$id() {
    }

    public static int content_container = 0x7f0900dd;
    public static int iv_search = 0x7f09014d;
    public static int loading_view = 0x7f09017a;
    public static int media_recycler_view = 0x7f09017c;
    public static int tag_recycler_view = 0x7f0903a7;
    public static int tv_store_name = 0x7f0903da;
}
