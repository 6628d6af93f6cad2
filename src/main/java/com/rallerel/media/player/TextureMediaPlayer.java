/*
 * Routes a SurfaceTexture to the wrapped player by building a Surface from it and passing that on.
 * While a texture is held, plain setDisplay and setSurface calls are ignored, so they cannot
 * displace it. The held texture is released when it is replaced, on reset and on release. A
 * registered SurfaceTextureCallback does the releasing when present; otherwise the texture is
 * released directly.
 */
package com.rallerel.media.player;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.rallerel.media.player.render.SurfaceTextureCallback;
import com.rallerel.media.player.render.SurfaceTextureListener;
import com.rallerel.media.player.utils.SurfaceUtil;

@TargetApi(14)
public class TextureMediaPlayer extends MediaPlayerWrapper implements MediaPlayerApi, SurfaceTextureListener {
    public SurfaceTextureCallback surfaceTextureCallback;
    public SurfaceTexture surfaceTexture;

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        // Setting the same texture again returns early, so the texture in use is not released.
        if (this.surfaceTexture == surfaceTexture) {
            return;
        }

        releaseSurfaceTexture();

        this.surfaceTexture = surfaceTexture;
        // Calls super.setSurface because this class's setSurface ignores calls once surfaceTexture
        // is non-null, which it already is here; null detaches the output.
        super.setSurface(surfaceTexture == null ? null : SurfaceUtil.create(surfaceTexture));
    }

    @Override
    public void setSurfaceHolder(IMgtvRenderView.ISurfaceHolder surfaceHolder) {
        // The holder must not be null, and the Surface comes from its openSurface rather than
        // being built from the texture.
        SurfaceTexture surfaceTexture = surfaceHolder.getSurfaceTexture();

        if (this.surfaceTexture == surfaceTexture) {
            return;
        }

        releaseSurfaceTexture();

        this.surfaceTexture = surfaceTexture;
        super.setSurface(surfaceTexture == null ? null : surfaceHolder.openSurface());
    }

    @Override
    public void setSurfaceTextureCallback(SurfaceTextureCallback surfaceTextureCallback) {
        this.surfaceTextureCallback = surfaceTextureCallback;
    }

    public TextureMediaPlayer(MediaPlayerApi mediaPlayerApi) {
        super(mediaPlayerApi);
    }

    /**
     * Clears the field afterwards, so a second call does nothing.
     */
    public void releaseSurfaceTexture() {
        if (surfaceTexture != null) {
            // a registered callback takes over releasing the texture
            if (surfaceTextureCallback != null) {
                surfaceTextureCallback.release(surfaceTexture);
            } else {
                surfaceTexture.release();
            }
            surfaceTexture = null;
        }
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public void release() {
        // The inner player is released before the texture it drew to.
        super.release();
        releaseSurfaceTexture();
    }

    @Override
    public void reset() {
        super.reset();
        releaseSurfaceTexture();
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        if (null == surfaceTexture) {
            super.setDisplay(sh);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (null == surfaceTexture) {
            super.setSurface(surface);
        }
    }
}
