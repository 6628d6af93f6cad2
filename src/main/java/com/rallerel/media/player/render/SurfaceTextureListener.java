package com.rallerel.media.player.render;

import android.graphics.SurfaceTexture;

import com.rallerel.media.player.IMgtvRenderView;

/**
 * A player that draws into a SurfaceTexture, which a texture render view hands over.
 */
public interface SurfaceTextureListener {
    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setSurfaceHolder(IMgtvRenderView.ISurfaceHolder surfaceHolder);

    void setSurfaceTextureCallback(SurfaceTextureCallback callback);

    SurfaceTexture getSurfaceTexture();
}
