/*
 * Holds the app_name string resource id, assigned in a static block.
 */
package com.cyvenor.tv.sdk.usercenter;

public final class R$string {
    public static int app_name;

    static {
        app_name = 2131689531;
    }

    private R$string() {
    }
}
