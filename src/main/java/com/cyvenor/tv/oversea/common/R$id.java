package com.cyvenor.tv.oversea.common;

/**
 * View ids used by the loading layout, which must match the packaged table.
 */
public final class R$id {
    public static int loading_icon = 2131296631;
    public static int tv_check_network = 2131297235;
    public static int tv_hint = 2131297238;
    public static int tv_retry = 2131297241;

    private R$id() {
    }
}
