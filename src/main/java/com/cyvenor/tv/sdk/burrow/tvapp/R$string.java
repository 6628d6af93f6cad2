/*
 * Holds one static int, app_name, in a class that cannot be instantiated.
 */
package com.cyvenor.tv.sdk.burrow.tvapp;

public final class R$string {
    private R$string() {
    }
    public static int app_name = 2131689531;
}
