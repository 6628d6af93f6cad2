/*
 * Copies what a SurfaceView shows into a new bitmap and blocks the calling thread until the copy
 * reports back or a one-second timeout passes. isSnapshotSupport tells callers whether getSnapshot
 * can be used on this device.
 */
package com.rallerel.media.player.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.SurfaceView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Takes snapshots of a SurfaceView with PixelCopy (API 24 and later).
 */
public class SurfaceViewUtil {
    private static final long COPY_TIMEOUT_MS = 1000L;

    public static boolean isSnapshotSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /** The view's current picture scaled to width x height, or null when the copy fails. */
    @TargetApi(Build.VERSION_CODES.N)
    public static Bitmap getSnapshot(SurfaceView view, int width, int height) throws InterruptedException {
        // A missing or invalid surface, or a size under 1, returns null before any bitmap is made.
        if (view == null || width <= 0 || height <= 0 || view.getHolder().getSurface() == null
                || !view.getHolder().getSurface().isValid()) {
            return null;
        }
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final int[] result = {PixelCopy.ERROR_UNKNOWN};
        final CountDownLatch done = new CountDownLatch(1);
        // The callback runs on its own thread, so it can arrive while the caller blocks in await,
        // even when the caller is the main thread.
        HandlerThread thread = new HandlerThread("snapshot");
        thread.start();
        try {
            PixelCopy.request(view, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    result[0] = copyResult;
                    done.countDown();
                }
            }, new Handler(thread.getLooper()));
            done.await(COPY_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } finally {
            thread.quitSafely();
        }
        // On timeout result still holds ERROR_UNKNOWN, so null is returned.
        return result[0] == PixelCopy.SUCCESS ? bitmap : null;
    }
}
