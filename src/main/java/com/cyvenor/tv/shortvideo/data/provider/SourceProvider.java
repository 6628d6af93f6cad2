/*
 * Lazily loads and caches two drawables on one shared instance, a placeholder image and a
 * black-to-transparent gradient used as a shadow, so every caller receives the same Drawable
 * object. A null context falls back to the application context. clear drops both drawables, so the
 * next request loads them again from resources.
 */
package com.cyvenor.tv.shortvideo.data.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.util2.AppContextHolder;
import com.cyvenor.tv.shortvideo.R;

/**
 * function : provide source .
 */
public class SourceProvider {
    private static final SourceProvider sInstance = new SourceProvider();
    private Drawable mPlaceDrawable;
    private Drawable mShadowDrawable;

    private SourceProvider() {

    }

    public static SourceProvider getInstance() {
        return sInstance;
    }

    public void clear() {
        mPlaceDrawable = null;
        mShadowDrawable = null;
    }

    public Drawable providePlaceDrawable(Context context) {
        Context defaultContext = context;

        if (defaultContext == null) {
            defaultContext = AppContextHolder.getContext();
        }

        if (defaultContext == null) {
            // With no usable context nothing is loaded, and the cached drawable is returned, which
            // is null if none was loaded earlier.
            return mPlaceDrawable;
        }

        if (mPlaceDrawable == null) {
            mPlaceDrawable = defaultContext.getResources().getDrawable(R.drawable.sdk_templateview_defalut_img);
        }
        return mPlaceDrawable;
    }

    public Drawable provideShadowDrawable(Context context) {
        Context defaultContext = context;
        if (defaultContext == null) {
            defaultContext = AppContextHolder.getContext();
        }

        if (defaultContext == null) {
            return mShadowDrawable;
        }

        if (mShadowDrawable == null) {
            mShadowDrawable = defaultContext.getResources().getDrawable(R.drawable.short_video_shape_gradient_black_to_transparent);
        }
        return mShadowDrawable;
    }
}
