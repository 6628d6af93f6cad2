package com.rallerel.media.player.render;

import android.graphics.SurfaceTexture;

/**
 * Takes over releasing a SurfaceTexture that a player no longer draws into.
 */
public interface SurfaceTextureCallback {
    void release(SurfaceTexture surfaceTexture);
}
