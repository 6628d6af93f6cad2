/*
 * A lazily built, process-wide singleton caches drawables by resource id. All four public getters
 * go through one synchronized lookup, and stopAll empties the cache so the next getter call loads
 * the drawable again.
 */
package com.cyvenor.tv.live.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.cyvenor.tv.live.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播公共资源管理
 * Loads the drawables that every play bill item draws once and shares them; stopAll drops them
 * when the live player goes away.
 */
public class LiveTaskManager {

    private static LiveTaskManager sInstance;

    private final Map<Integer, Drawable> drawables = new HashMap<>();

    private LiveTaskManager() {
    }

    public static synchronized LiveTaskManager getInstance() {
        if (sInstance == null) {
            sInstance = new LiveTaskManager();
        }
        return sInstance;
    }

    /**
     * Returns the cached drawable, or loads it with the given context and stores it. On a cache
     * miss with a null context it returns null and stores nothing, so a later call that has a
     * context still loads the drawable. Every caller gets the same Drawable instance.
     */
    private synchronized Drawable getDrawable(Context context, int resId) {
        Drawable drawable = drawables.get(resId);
        if (drawable == null && context != null) {
            drawable = context.getResources().getDrawable(resId);
            drawables.put(resId, drawable);
        }
        return drawable;
    }

    public Drawable getShadowDrawable(Context context) {
        return getDrawable(context, R.drawable.ottlive_playbill_item_shadow);
    }

    public Drawable getPlayingIconDrawable(Context context) {
        return getDrawable(context, R.drawable.ottlive_playbill_playing_icon);
    }

    public Drawable getPlaceholderDrawable(Context context) {
        return getDrawable(context, R.drawable.ottlive_playbill_placeholder);
    }

    public Drawable getLiveLittleDrawable(Context context) {
        return getDrawable(context, R.drawable.ottlive_playbill_live_little_bg);
    }

    public synchronized void stopAll() {
        drawables.clear();
    }
}
