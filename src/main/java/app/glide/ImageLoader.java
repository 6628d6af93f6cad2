/*
 * Wraps Glide behind one shared loader whose methods load URLs, bitmaps, drawables and resource
 * ids into views, targets or callbacks. Each method returns at once when the context is null,
 * builds a request from Glide.with(context), and prints any exception instead of throwing it. Many
 * methods are chains that fill in defaults and hand over to a fuller overload. Two pieces of state
 * are shared: the static thumbnail flag, read each time a thumbnail-capable load is built, and the
 * per-view target map used by loadIntoViewWithCallback. Callback-based loads pass the resource, or
 * null on failure, to ImageLoadCallback, while loadBitmap and loadCircleBitmap block until their
 * result is ready.
 */
package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import callback.ImageLoadCallback;

public class ImageLoader {

    /**
     * When true, the URL and resource loads that support it also request a thumbnail at 0.2 of the
     * target size, shown until the full image arrives. A change affects only requests built
     * afterwards.
     */
    private static boolean thumbnailEnabled = true;
    /**
     * Created lazily on the first getInstance call.
     */
    private static ImageLoader instance;
    /**
     * The last loadIntoViewWithCallback target of each view, so a newer load of the view can
     * cancel it. Held weakly, as each target holds its view.
     */
    private final Map<ImageView, WeakReference<Target<Bitmap>>> viewTargets = new WeakHashMap<>();

    private ImageLoader() {

    }

    /**
     * Static and unsynchronized. Every caller of the shared loader sees the new value on its next
     * request.
     */
    public static void setThumbnailEnabled(boolean thumbnailEnabled) {
        ImageLoader.thumbnailEnabled = thumbnailEnabled;
    }

    /**
     * Synchronized so that two threads calling this first at the same moment still create one
     * instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }

        return instance;
    }

    /**
     * 恢复Glide的加载
     *
     * @param activity Context
     */
    public void resume(Context activity) {
        if (activity == null) return;
        try {
            // Glide.with(context) picks the request manager bound to that context, so only its
            // requests resume.
            Glide.with(activity).resumeRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停Glide的所有任务
     *
     * @param activity Context
     */
    public void pause(Context activity) {
        if (activity == null) return;
        try {
            Glide.with(activity).pauseRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears Glide's memory caches. Glide requires the main thread for this, and a call from
     * another thread ends in the catch below.
     */
    public void clearMemory2(Context activity) {
        if (activity == null) return;
        try {
            Glide.get(activity).clearMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false both for a null context and when Glide throws, so false alone does not prove
     * that requests are running.
     */
    public boolean isPaused(Context activity) {
        return isPaused2(activity);
    }

    public boolean isPaused2(Context activity) {
        if (activity == null) return false;
        try {
            return Glide.with(activity).isPaused();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public void clearView(Context activity, View view) {
        if (activity == null) return;
        try {
            // Cancels any request bound to the view and lets Glide release the resource it was
            // showing.
            Glide.with(activity).clear(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadBitmapCrossFade(Context activity, Bitmap bitmap, ImageView imageView) {
        if (activity == null) return;
        try {
            // The cross-fade blends the new drawable over whatever the view showed before.
            Glide.with(activity)
                    .load(bitmap)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadDrawableCrossFade(Context activity, Drawable drawable, ImageView imageView) {
        if (activity == null) return;
        try {
            Glide.with(activity)
                    .load(drawable)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadUrlImage(Context activity, String url, ImageView imageView) {
        if (activity == null) return;
        // Resource id 0 stands for "no placeholder", so this becomes a URL load with neither
        // placeholder nor error image.
        this.loadUrlImagePlaceholder(activity, url, imageView, 0);
    }

    public void loadUrlImagePlaceholder(Context activity, String url, ImageView into
            , @DrawableRes int resId) {
        if (activity == null) return;
        // Error id 0 means no error image is shown on failure.
        this.loadUrlImageSized(activity, url, into, resId, 0);
    }

    public void loadUrlImageSized(Context activity, String url, ImageView into, @DrawableRes int placeholderResId, @DrawableRes int errorResId) {
        if (activity == null) return;
        try {
            RequestBuilder<Drawable> builder;
            // Returns {0, 0} until the view has been laid out, which sends the request to the else
            // branch below.
            int[] targetSize = ImageSizes.getTargetSize(into);

            builder = Glide.with(activity)
                    .load(url);

            if (thumbnailEnabled) {
                builder = builder.thumbnail(0.2f);//按比例缩放的缩略图
            }

            // Example: a measured 540x960 view on a 1080x1920 screen gets override(648, 1152),
            // which is 1.2 times its size. An unmeasured view skips the override and lets Glide
            // size the load from the view.
            if (targetSize[0] > 0 && targetSize[1] > 0) {
                builder
                        .apply(RequestOptions.placeholderOf(placeholderResId).error(errorResId).override(targetSize[0], targetSize[1]))
                        .into(into);
            } else {
                //第一次进页面的时候可能imageView尚未渲染
                builder
                        .apply(RequestOptions.placeholderOf(placeholderResId).error(errorResId))
                        .into(into);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks on get() until the bitmap is ready. Glide rejects this call on the main thread, so on
     * that thread the exception is caught and null is returned. CenterCrop first fills width x
     * height, and CircleCrop then cuts that square-filled bitmap to a circle.
     */
    public Bitmap loadCircleBitmap(Context activity, String url, int width, int height) {
        if (activity == null) return null;
        try {
            return Glide.with(activity)
                    .asBitmap()
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())))
                    .load(url)
                    .into(width, height).get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Blocking like loadCircleBitmap, and returns null for a null context, a failed load or an
     * interruption.
     */
    public Bitmap loadBitmap(Context activity, String url, int width, int height) {
        if (activity == null) return null;
        try {
            return Glide.with(activity)
                    .asBitmap()
                    .load(url)
                    .into(width, height).get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void loadDrawableAsync(Context activity, String url, final ImageLoadCallback callback) {
        // Sizes of -1 fail the positive check in loadDrawableArgb, so no override is set.
        this.loadDrawableArgb(activity, url, -1, -1, callback);
    }

    public void loadDrawableArgb(Context activity, String url, int width, int height, final ImageLoadCallback callback) {
        if (activity == null) return;
        try {
            // Asks Glide to decode at ARGB_8888. The size override is added only when both
            // dimensions are positive; otherwise the CustomTarget's default size applies.
            RequestOptions options = RequestOptions.formatOf(DecodeFormat.PREFER_ARGB_8888);
            if (width > 0 && height > 0) options = options.override(width, height);

            Glide.with(activity)
                    .asDrawable()
                    .load(url)
                    .apply(options)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // The callback receives null for a failure and the drawable on
                            // success, so a null result is how callers tell the two apart.
                            if (callback != null) callback.onResult(null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (callback != null) callback.onResult(resource);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadGiftImageAsync(Context activity, String url, final ImageLoadCallback callback) {
        // Passes -1 sizes, so no override is applied. Unlike loadDrawableArgb, no decode format is
        // set.
        this.loadDrawableSized(activity, url, -1, -1, callback);
    }

    public void loadDrawableSized(Context activity, String url, int width, int height, final ImageLoadCallback callback) {
        if (activity == null) return;
        try {
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).asDrawable().load(url);
            if (width > 0 && height > 0) {
                // Override is applied only when both sizes are positive, as in loadDrawableArgb.
                requestBuilder = requestBuilder.apply(new RequestOptions().override(width, height));
            }

            requestBuilder.into(new CustomTarget<Drawable>() {

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (callback != null) callback.onResult(null);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                    if (callback != null) callback.onResult(resource);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以资源形式加载
     *
     * @param activity Context
     * @param resId    ID
     * @param into     ImageView
     */
    public void loadResourceImage(Context activity, @DrawableRes int resId, ImageView into) {
        if (activity == null) return;
        // Passes 0 as the placeholder, which means none.
        this.loadResourcePlaceholder(activity, resId, into, 0);
    }

    /**
     * 以资源形式加载
     *
     * @param activity         Context
     * @param resId            ID
     * @param into             ImageView
     * @param resIdPlaceholder 默认
     */
    public void loadResourcePlaceholder(Context activity, @DrawableRes int resId, ImageView into, @DrawableRes int resIdPlaceholder) {
        if (activity == null) return;
        // Passes 0 as the error id, which means no error image.
        this.loadResourceWithPlaceholder(activity, resId, into, resIdPlaceholder, 0);
    }

    /**
     * 以资源形式加载
     *
     * @param activity         Context
     * @param resId            ID
     * @param into             ImageView
     * @param resIdPlaceholder 默认
     * @param resIdError       失败
     */
    public void loadResourceWithPlaceholder(Context activity, @DrawableRes int resId, ImageView into, @DrawableRes int resIdPlaceholder, @DrawableRes int resIdError) {
        if (activity == null) return;
        try {
            RequestBuilder<Drawable> requestBuilder;

            requestBuilder = Glide.with(activity)
                    .load(resId);

            if (thumbnailEnabled) {
                requestBuilder = requestBuilder.thumbnail(0.2f);//按比例缩放的缩略图
            }

            // Disk caching is switched off for these local resources, so Glide decodes them again
            // rather than reading a cached copy.
            requestBuilder.apply(RequestOptions.placeholderOf(resIdPlaceholder).error(resIdError).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(into);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a bitmap from the URL in the view and also reports it, or null on failure, to the
     * callback. Before starting, it cancels this view's previous load kept in viewTargets, so only
     * the newest load can set the view.
     */
    public void loadIntoViewWithCallback(Context activity, String url, final ImageView intoView, final ImageLoadCallback callback) {
        if (activity == null || intoView == null) return;
        try {
            // The measured size goes to override unchanged; for an unlaid-out view it is {0, 0}.
            int[] targetSize = ImageSizes.getTargetSize(intoView);
            // The weak reference's target may already be gone; clear accepts a null target, and
            // then nothing happens.
            WeakReference<Target<Bitmap>> previous = viewTargets.get(intoView);
            if (previous != null) {
                // An earlier load still in flight must not overwrite this one when it comes later.
                Glide.with(activity).clear(previous.get());
            }
            Target<Bitmap> target = Glide.with(activity)
                    .asBitmap()
                    .apply(new RequestOptions().override(targetSize[0], targetSize[1]))
                    .load(url)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (callback != null) callback.onResult(null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // No placeholder option is set on this request, so clearing it empties
                            // the view and stops it showing a bitmap Glide may reuse.
                            intoView.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The view is updated before the callback runs, so the callback sees
                            // the image already on screen.
                            intoView.setImageBitmap(resource);

                            if (callback != null) callback.onResult(resource);
                        }
                    });
            // Recorded after into() returns, so the next load of the same view can find and cancel
            // this one.
            viewTargets.put(intoView, new WeakReference<>(target));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadIntoTarget(Context activity, String url, ViewTarget target, int width, int height) {
        if (activity == null) {
            return;
        }
        try {
            // With a non-positive width or height, Glide measures the ViewTarget's view itself.
            if (width > 0 && height > 0) {
                Glide.with(activity)
                        .load(url)
                        .apply(new RequestOptions().override(width, height))
                        .into(target);
            } else {
                Glide.with(activity)
                        .load(url)
                        .into(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other sized loads, the override is applied without checking that width and height
     * are positive.
     */
    public void loadBitmapAsyncSized(Context activity, String url, int width, int height, final ImageLoadCallback callback) {
        if (activity == null) return;
        try {
            Glide.with(activity)
                    .asBitmap()
                    .apply(new RequestOptions().override(width, height))
                    .load(url)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (callback != null) callback.onResult(null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (callback != null) callback.onResult(resource);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without an override, the CustomTarget's default size decides the decoded size.
     */
    public void loadBitmapAsync(Context activity, String url, final ImageLoadCallback callback) {
        if (activity == null) return;
        try {
            Glide.with(activity)
                    .asBitmap()
                    .load(url)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (callback != null) callback.onResult(null);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (callback != null) callback.onResult(resource);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadCircleResource(Context activity, @DrawableRes int resId, ImageView into) {
        if (activity == null) {
            return;
        }
        try {
            // CenterCrop followed by CircleCrop gives a filled circle. Disk caching is off because
            // the image comes from a local resource.
            Glide.with(activity)
                    .load(resId)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(into);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadPlaceholderImage(Context activity, String url, ImageView into
            , @DrawableRes int resId, @DrawableRes int resIdError) {
        if (activity == null) return;
        try {
            RequestBuilder<Drawable> requestBuilder;

            requestBuilder = Glide.with(activity)
                    .load(url);

            if (thumbnailEnabled) {
                requestBuilder = requestBuilder.thumbnail(0.2f);//按比例缩放的缩略图
            }

            // The second apply merges into the first, so placeholder and error stay set.
            // CenterInside keeps the whole image, scaled down if needed, before CircleCrop cuts it
            // to a circle.
            requestBuilder.apply(RequestOptions.placeholderOf(resId).error(resIdError))
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterInside(), new CircleCrop())))
                    .into(into);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadRoundedImage(Context activity, String url, ImageView into
            , int roundingRadius, @DrawableRes int resId, @DrawableRes int resIdError) {
        if (activity == null) return;
        try {
            RequestBuilder<Drawable> requestBuilder;

            requestBuilder = Glide.with(activity).load(url);

            if (thumbnailEnabled) {
                requestBuilder = requestBuilder.thumbnail(0.2f);//按比例缩放的缩略图
            }

            // FitCenter scales the image first, then RoundedCorners rounds it by roundingRadius
            // pixels. A radius of 0 or less makes RoundedCorners throw, the catch prints it, and
            // nothing is loaded.
            requestBuilder.apply(RequestOptions.placeholderOf(resId).error(resIdError))
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new FitCenter(), new RoundedCorners(roundingRadius))))
                    .into(into);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
