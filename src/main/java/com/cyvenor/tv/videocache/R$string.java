/*
 * Holds the generated integer resource id for the application name string.
 */
package com.cyvenor.tv.videocache;

public final class R$string {
    public static int app_name = 2131689531;

    private R$string() {}
}
