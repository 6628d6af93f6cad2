package com.cyvenor.tv.oversea.common;

/**
 * Layout resource id, which must match the packaged table.
 */
public final class R$layout {
    public static int loading_view = 2131492939;

    private R$layout() {
    }
}
