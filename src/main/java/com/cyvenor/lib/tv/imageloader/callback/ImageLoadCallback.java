package com.cyvenor.lib.tv.imageloader.callback;

/**
 * Receives a loaded image.
 *
 * @param <T> the image type, e.g. Drawable
 */
public interface ImageLoadCallback<T> {
    void onSuccess(T resource);
}
