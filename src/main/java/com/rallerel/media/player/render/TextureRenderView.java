/*
 * Shows video on a TextureView with the same measurer-driven sizing as the SurfaceView-based view,
 * but binds players through a Surface built over the view's SurfaceTexture. The TextureView
 * listener stores the texture and its size, forwards each event to every IRenderCallback and, on
 * destruction, releases the Surface and clears the texture. RenderHolder creates that Surface
 * lazily on the first openSurface and reuses it until the texture is destroyed. Rotation turns the
 * whole view, and every size, ratio, rotation or aspect change lays out this view and its bound
 * frame again.
 */
package com.rallerel.media.player.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.rallerel.media.player.IMgtvRenderView;
import com.rallerel.media.player.MediaPlayerCore;
import com.rallerel.media.player.MgtvPlayerListener;
import com.rallerel.media.player.ResizableFrameView;
import com.rallerel.media.player.options.RenderConfig;
import com.rallerel.media.player.u.AspectRatioMeasurer;
import com.rallerel.media.widget.IVideoView;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A render view on a TextureView. A player binds to it through a Surface made from its texture.
 * A texture view needs hardware acceleration: without it the view warns 801001 with tag "101".
 */
public class TextureRenderView extends TextureView implements IMgtvRenderView {
    /**
     * Holds the video size, sample ratio, rotation and aspect mode, and computes the size that
     * onMeasure applies.
     */
    private final AspectRatioMeasurer measurer = new AspectRatioMeasurer(this);
    private final CopyOnWriteArrayList<IRenderCallback> callbacks = new CopyOnWriteArrayList<>();
    private final MgtvPlayerListener.OnWarningListener warningListener;
    private final RenderConfig.RenderOptions options;
    private final RenderHolder renderHolder = new RenderHolder();
    private FloatRect displayFloatRect = new FloatRect();
    private ResizableFrameView frameView;
    private IVideoView videoView;
    private boolean inScaleAnim;
    private boolean antiShake;
    private boolean antiAliasing;
    private int renderFilter;
    /**
     * Non-null from onSurfaceTextureAvailable until onSurfaceTextureDestroyed; addRenderCallback
     * and openSurface test it to know whether a texture exists.
     */
    private SurfaceTexture texture;
    /**
     * Made lazily from texture by openSurface, shared by every bind and released together with the
     * texture.
     */
    private Surface surface;
    private int surfaceWidth;
    private int surfaceHeight;

    public TextureRenderView(Context context, boolean hardwareEnabled, MgtvPlayerListener.OnWarningListener warningListener,
                             RenderConfig.RenderOptions options) {
        super(context);
        this.warningListener = warningListener;
        this.options = options;
        setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                texture = surfaceTexture;
                surfaceWidth = width;
                surfaceHeight = height;
                for (IRenderCallback callback : callbacks) {
                    // The available event carries the real size, so callbacks get it at once.
                    callback.onSurfaceCreated(renderHolder, width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
                surfaceWidth = width;
                surfaceHeight = height;
                for (IRenderCallback callback : callbacks) {
                    // TextureView reports no pixel format, so 0 is passed as the format.
                    callback.onSurfaceChanged(renderHolder, 0, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Callbacks run first, while the Surface is still valid, so a player can unbind
                // before the Surface is released.
                for (IRenderCallback callback : callbacks) {
                    callback.onSurfaceDestroyed(renderHolder);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                texture = null;
                // Returning true lets TextureView release the SurfaceTexture itself once this
                // returns.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checked on attach because isHardwareAccelerated is known only once the view has a
        // window; without acceleration a TextureView draws nothing.
        if (!isHardwareAccelerated() && warningListener != null) {
            warningListener.onWarning(801001, "101", "texture view without hardware acceleration", null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measurer's result is taken as is, exactly as in the SurfaceView-based view.
        measurer.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measurer.getMeasuredWidth(), measurer.getMeasuredHeight());
    }

    @Override
    public View getView() {
        return this;
    }

    /** A texture view scales its picture at once. */
    @Override
    public boolean shouldWaitForResize() {
        return false;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Zero or negative sizes keep the old size; no buffer size is fixed here, and the texture
        // is scaled to the view.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        measurer.setVideoSize(videoWidth, videoHeight);
        relayout();
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            measurer.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
            relayout();
        }
    }

    @Override
    public void setVideoRotation(int degrees) {
        measurer.setVideoRotation(degrees);
        // Turns the whole view about its centre, while the measurer is told the same degrees so
        // the measured size can take the turn into account.
        setRotation(degrees);
        relayout();
    }

    @Override
    public void setManualRotation(int degrees, int visibleWidth, int visibleHeight, int videoWidth, int videoHeight) {
        // Stores the video size without a relayout; setVideoRotation then relayouts once for both
        // changes.
        measurer.setVideoSize(videoWidth, videoHeight);
        setVideoRotation(degrees);
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        measurer.setAspectRatio(aspectRatio);
        relayout();
    }

    @Override
    public void setDisplayFloatRect(FloatRect rect) {
        // A null argument becomes a new default rect, so getDisplayFloatRect never returns null.
        displayFloatRect = rect == null ? new FloatRect() : rect;
    }

    @Override
    public FloatRect getDisplayFloatRect() {
        return displayFloatRect;
    }

    @Override
    public void setIsInScaleAnim(boolean inScaleAnim) {
        this.inScaleAnim = inScaleAnim;
    }

    @Override
    public void setRenderFilter(int renderFilter) {
        this.renderFilter = renderFilter;
    }

    @Override
    public void resetFilter() {
        // Both resetFilter and releaseFilter only set the stored filter value back to 0.
        renderFilter = 0;
    }

    @Override
    public void releaseFilter() {
        renderFilter = 0;
    }

    @Override
    public void setAntiShake(boolean antiShake) {
        this.antiShake = antiShake;
    }

    @Override
    public void setAntiAliasing(boolean antiAliasing) {
        this.antiAliasing = antiAliasing;
    }

    /** A callback added while the texture exists hears of it at once. */
    @Override
    public void addRenderCallback(IRenderCallback callback) {
        // Duplicates are ignored, so one callback cannot be registered twice.
        if (callback == null || callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
        // Replays only while a texture exists, using 0 as the format just as size changes do.
        if (texture != null) {
            callback.onSurfaceCreated(renderHolder, surfaceWidth, surfaceHeight);
            callback.onSurfaceChanged(renderHolder, 0, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void removeRenderCallback(IRenderCallback callback) {
        // Removing a callback that is not registered does nothing.
        callbacks.remove(callback);
    }

    @Override
    public void bindResizableFrameView(ResizableFrameView frameView) {
        this.frameView = frameView;
    }

    @Override
    public void bind(IVideoView videoView) {
        this.videoView = videoView;
    }

    private void relayout() {
        // No ignore flag is checked here, so every change relayouts this view and its frame.
        requestLayout();
        if (frameView != null) {
            frameView.requestLayout();
        }
    }

    private class RenderHolder implements ISurfaceHolder {
        @Override
        public IMgtvRenderView getRenderView() {
            return TextureRenderView.this;
        }

        @Override
        public SurfaceTexture getSurfaceTexture() {
            // Null before the texture is available and after it is destroyed.
            return texture;
        }

        @Override
        public Surface openSurface() {
            // Without a texture there is nothing to draw into, so null is returned and a bind
            // passes null to the player.
            if (texture == null) {
                return null;
            }
            // Reusing one Surface means repeated binds do not build further Surfaces over the same
            // texture, each of which would need its own release.
            if (surface == null) {
                surface = new Surface(texture);
            }
            return surface;
        }

        @Override
        public void bindToMediaPlayer(MediaPlayerCore player) {
            if (player != null) {
                // The player gets the shared Surface, or null when no texture exists; this view
                // owns that Surface and releases it when the texture is destroyed.
                player.setSurface(openSurface());
            }
        }

        @Override
        public void bindToMediaPlayer(MediaPlayerCore player, int key) {
            if (player != null) {
                // Passes the same shared Surface along with the key, so both bind paths give
                // players one Surface.
                player.setSurfaceWithKey(openSurface(), key);
            }
        }
    }
}
