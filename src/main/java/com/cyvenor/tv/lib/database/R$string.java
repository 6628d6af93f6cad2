/*
 * Holds the integer resource id used for the app name string.
 */
package com.cyvenor.tv.lib.database;

public final class R$string {

    private R$string() {
    }

    public static int app_name = 0x7f0f003b;

}
