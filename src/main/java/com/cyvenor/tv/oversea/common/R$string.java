package com.cyvenor.tv.oversea.common;

/**
 * String resource ids, which must match the packaged table.
 */
public final class R$string {
    public static int app_name = 2131689531;
    public static int loading_view_check_net_work = 2131689683;
    public static int loading_view_retry = 2131689684;

    private R$string() {
    }
}
