/*
 * Lazily creates a single process-wide Volley request queue on the application context.
 */
package app.network;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.util2.AppContextHolder;

public abstract class VolleyQueue {
    private static volatile RequestQueue queue;

    public static RequestQueue getQueue() {
        // Double-checked locking. Thanks to volatile, other threads see a fully built queue.
        if (queue == null) {
            synchronized (VolleyQueue.class) {
                if (queue == null) {
                    queue = Volley.newRequestQueue(AppContextHolder.getAppContext());
                }
            }
        }
        return queue;
    }
}
