package com.rallerel.media.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

import com.rallerel.media.widget.IVideoView;

/**
 * A view the video is drawn on: a surface view or a texture view. It sizes itself from the video
 * and tells its callbacks when its surface comes and goes.
 */
public interface IMgtvRenderView {

    /** The part of the view the picture takes, as fractions of its size. */
    class FloatRect {
        public float left;
        public float top;
        public float right = 1f;
        public float bottom = 1f;
    }

    /** The surface of a render view, as a player binds to it. */
    interface ISurfaceHolder {
        IMgtvRenderView getRenderView();

        /** The texture of a texture view, or null for a surface view. */
        SurfaceTexture getSurfaceTexture();

        /** A surface to draw on, or null when there is none yet. */
        Surface openSurface();

        void bindToMediaPlayer(MediaPlayerCore player);

        void bindToMediaPlayer(MediaPlayerCore player, int key);
    }

    interface IRenderCallback {
        void onSurfaceCreated(ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(ISurfaceHolder holder);
    }

    View getView();

    boolean shouldWaitForResize();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void setVideoRotation(int degrees);

    void setManualRotation(int degrees, int visibleWidth, int visibleHeight, int videoWidth, int videoHeight);

    void setAspectRatio(int aspectRatio);

    void setDisplayFloatRect(FloatRect rect);

    FloatRect getDisplayFloatRect();

    void setIsInScaleAnim(boolean inScaleAnim);

    void setRenderFilter(int renderFilter);

    void resetFilter();

    void releaseFilter();

    void setAntiShake(boolean antiShake);

    void setAntiAliasing(boolean antiAliasing);

    void addRenderCallback(IRenderCallback callback);

    void removeRenderCallback(IRenderCallback callback);

    void bindResizableFrameView(ResizableFrameView frameView);

    void bind(IVideoView videoView);
}
