package com.rallerel.media.player.utils;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Surface helpers of the player library.
 */
public class SurfaceUtil {

    /** A surface that draws into texture. */
    public static Surface create(SurfaceTexture texture) {
        return new Surface(texture);
    }
}
