/*
 * Stand-in for the app's patched Volley (its VolleyWapper queue holder and Request.setRetryUrl),
 * which no registry serves; it sits in Volley's package to reach the package-private parts of the
 * served Volley 1.2.1. Only what VolleyRetryPolicy calls.
 */
package com.android.volley;

import java.lang.reflect.Field;

public final class VolleyWapper {

    private VolleyWapper() {
    }

    /**
     * Tells the request's own queue that this attempt is over.
     */
    public static void finish(Request<?> request) {
        request.finish("retry");
    }

    /**
     * Points the request at another URL; the next attempt and the cache key use it.
     */
    public static void setRetryUrl(Request<?> request, String url) {
        try {
            Field field = Request.class.getDeclaredField("mUrl");
            field.setAccessible(true);
            field.set(request, url);
        } catch (ReflectiveOperationException e) {
            VolleyLog.e(e, "setRetryUrl failed");
        }
    }
}
