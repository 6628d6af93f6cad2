package com.cyvenor.lib.tv.imageloader;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A load target bound to a view (the field view): the image, or null when the load fails or is
 * cleared, goes to setResource.
 *
 * @param <V> the view the image is for
 * @param <R> the image type, e.g. Drawable
 */
public abstract class ImageLoadTarget<V extends View, R> extends CustomViewTarget<V, R> {

    public ImageLoadTarget(@NonNull V view) {
        super(view);
    }

    protected abstract void setResource(@Nullable R resource);

    @Override
    public void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition) {
        setResource(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        setResource(null);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        setResource(null);
    }
}
