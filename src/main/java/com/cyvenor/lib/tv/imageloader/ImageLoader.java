package com.cyvenor.lib.tv.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading of the pages, on Glide: plain loads go through app.glide.ImageLoader, loads into
 * an ImageLoadTarget at a given size go to Glide here. A hidden page registered with addListener
 * has its loads held until removeListener.
 */
public class ImageLoader {

    private static ImageLoader sInstance;

    private ImageLoader() {
    }

    public static synchronized ImageLoader getInstance() {
        if (sInstance == null) {
            sInstance = new ImageLoader();
        }
        return sInstance;
    }

    private static app.glide.ImageLoader glide() {
        return app.glide.ImageLoader.getInstance();
    }

    public void loadImage(Context context, String url, ImageView imageView) {
        glide().loadUrlImage(context, url, imageView);
    }

    public void loadImage(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        glide().loadUrlImageSized(context, url, imageView, placeholderRes, errorRes);
    }

    public void load(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        loadImage(context, url, imageView, placeholderRes, errorRes);
    }

    /**
     * Loads the image as it is: no thumbnail pass and no transformation, so an animated image
     * keeps its frames.
     */
    public void loadRawImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        Glide.with(context).load(url).apply(RequestOptions.noTransformation()).into(imageView);
    }

    /**
     * Glide's IllegalArgumentException for a destroyed activity reaches the caller.
     */
    public void load(Context context, String url, ImageLoadTarget<?, Drawable> target, int width, int height) {
        into(Glide.with(context).load(url), target, width, height);
    }

    public void loadImage(Context context, String url, ImageLoadTarget<?, Drawable> target, int width, int height) {
        load(context, url, target, width, height);
    }

    public void loadImage(Context context, int resId, ImageLoadTarget<?, Drawable> target, int width, int height) {
        into(Glide.with(context).load(resId), target, width, height);
    }

    private static void into(RequestBuilder<Drawable> builder, ImageLoadTarget<?, Drawable> target, int width, int height) {
        // Sizes that are not positive leave the size to the target's view.
        if (width > 0 && height > 0) {
            builder = builder.apply(new RequestOptions().override(width, height));
        }
        builder.into(target);
    }

    /**
     * Blocks until the bitmap is decoded: call it off the main thread. Null when the load fails.
     */
    public Bitmap loadBitmap(Context context, String url, int width, int height) {
        return glide().loadBitmap(context, url, width, height);
    }

    public void clearView(Context context, View view) {
        glide().clearView(context, view);
    }

    public void pauseLoad(Context context) {
        glide().pause(context);
    }

    public void resumeLoad(Context context) {
        glide().resume(context);
    }

    public void clearMemory(Context context) {
        glide().clearMemory2(context);
    }

    /**
     * A page that closes gives its decoded images back.
     */
    public void release(Context context) {
        clearMemory(context);
    }

    public void clear(Context context) {
        clearMemory(context);
    }

    /**
     * Holds the loads of a page that is hidden.
     */
    public void addListener(Fragment page) {
        if (page != null && page.getContext() != null) {
            Glide.with(page).pauseRequests();
        }
    }

    /**
     * Lets a shown page load again.
     */
    public void removeListener(Fragment page) {
        if (page != null && page.getContext() != null) {
            Glide.with(page).resumeRequests();
        }
    }
}
