/*
 * Holds the int resource identifier registered for the app name string.
 */
package com.cyvenor.tv.sdk.search;

public final class R$string {
    private R$string() {
    }

    /** app名称 */
    public static int app_name = 2131689531;
}
