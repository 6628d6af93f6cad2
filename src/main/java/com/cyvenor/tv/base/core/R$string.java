/*
 * Integer resource ids for the app name and channel id strings.
 */
package com.cyvenor.tv.base.core;

/**
 * Base resource entries.
 */
public final class R$string {
    public static int app_name = 2131689531;
    public static int channel_id = 2131689560;

    private R$string() {}
}
