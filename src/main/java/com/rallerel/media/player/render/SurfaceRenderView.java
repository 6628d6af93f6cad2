/*
 * Shows video on a SurfaceView and keeps the view's size in step with the video through
 * AspectRatioMeasurer. The SurfaceHolder callback records whether the surface exists, along with
 * its format and size, and forwards each event to every registered IRenderCallback;
 * addRenderCallback replays the created and changed events from those recorded values to callbacks
 * that arrive late. RenderHolder is the object the callbacks receive, and it hands the holder to a
 * player only while the surface is ready. The size, sample-ratio, rotation and aspect setters
 * update the measurer and then ask for a new layout.
 */
package com.rallerel.media.player.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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
 * A render view on a SurfaceView. Its callbacks hear of the surface as the holder reports it;
 * a player binds to it through setDisplay.
 */
public class SurfaceRenderView extends SurfaceView implements IMgtvRenderView {
    /**
     * Computes this view's measured size from the video size, sample ratio, rotation and aspect
     * mode that the setters pass in.
     */
    private final AspectRatioMeasurer measurer = new AspectRatioMeasurer(this);
    /**
     * Copy-on-write lets a callback add or remove callbacks while an event is being delivered
     * without breaking the loop.
     */
    private final CopyOnWriteArrayList<IRenderCallback> callbacks = new CopyOnWriteArrayList<>();
    private final MgtvPlayerListener.OnWarningListener warningListener;
    private final RenderConfig.RenderOptions options;
    /**
     * A single holder instance is passed with every event and every replay.
     */
    private final RenderHolder renderHolder = new RenderHolder();
    private FloatRect displayFloatRect = new FloatRect();
    private ResizableFrameView frameView;
    private IVideoView videoView;
    private boolean ignoreFlag;
    private boolean inScaleAnim;
    private boolean antiShake;
    private boolean antiAliasing;
    private int renderFilter;
    /**
     * True from surfaceCreated to surfaceDestroyed; bindToMediaPlayer and addRenderCallback read
     * it.
     */
    private boolean surfaceReady;
    private int surfaceFormat;
    private int surfaceWidth;
    private int surfaceHeight;

    public SurfaceRenderView(Context context, boolean hardwareEnabled, MgtvPlayerListener.OnWarningListener warningListener,
                             RenderConfig.RenderOptions options) {
        super(context);
        this.warningListener = warningListener;
        this.options = options;
        // With hardwareEnabled the default drawing path stays; otherwise the view draws through a
        // software layer.
        setLayerType(hardwareEnabled ? View.LAYER_TYPE_NONE : View.LAYER_TYPE_SOFTWARE, null);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceReady = true;
                for (IRenderCallback callback : callbacks) {
                    // The size passed here is what the last surfaceChanged stored, 0 by 0 before
                    // the first one, since the holder gives the real size only in surfaceChanged.
                    callback.onSurfaceCreated(renderHolder, surfaceWidth, surfaceHeight);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Stored before the callbacks run so a callback added later through
                // addRenderCallback gets these values.
                surfaceFormat = format;
                surfaceWidth = width;
                surfaceHeight = height;
                for (IRenderCallback callback : callbacks) {
                    callback.onSurfaceChanged(renderHolder, format, width, height);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Cleared before the callbacks run, so a bind made during onSurfaceDestroyed
                // passes null to the player.
                surfaceReady = false;
                for (IRenderCallback callback : callbacks) {
                    callback.onSurfaceDestroyed(renderHolder);
                }
            }
        });
    }

    /** While set, size changes of the video do not relayout the view. */
    public void setIgnoreFlag(boolean ignoreFlag) {
        // relayout still runs while a scale animation is in progress, even with this flag set.
        this.ignoreFlag = ignoreFlag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measurer's result is taken as is; the measure specs only bound it.
        measurer.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measurer.getMeasuredWidth(), measurer.getMeasuredHeight());
    }

    @Override
    public View getView() {
        return this;
    }

    /** A surface view takes its new size only after a layout pass. */
    @Override
    public boolean shouldWaitForResize() {
        return true;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Zero or negative sizes are dropped, so a stream without a known video size keeps the
        // previous size and layout.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        measurer.setVideoSize(videoWidth, videoHeight);
        // Fixing the buffer at the video's own pixels lets the surface scale the picture to the
        // view: 1280x720 video keeps a 1280x720 buffer whatever size the view has.
        getHolder().setFixedSize(videoWidth, videoHeight);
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

    /** A callback added while the surface exists hears of it at once. */
    @Override
    public void addRenderCallback(IRenderCallback callback) {
        // Duplicates are ignored, so one callback cannot be registered twice and hear each event
        // twice.
        if (callback == null || callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
        // Replays created and then changed, in the order the holder reports them.
        if (surfaceReady) {
            callback.onSurfaceCreated(renderHolder, surfaceWidth, surfaceHeight);
            callback.onSurfaceChanged(renderHolder, surfaceFormat, surfaceWidth, surfaceHeight);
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
        // Skips only while ignoreFlag is set and no scale animation runs; during a scale
        // animation, size changes still relayout.
        if (ignoreFlag && !inScaleAnim) {
            return;
        }
        requestLayout();
        // The frame is laid out too, so its FrameLayout places this view at the new measured size.
        if (frameView != null) {
            frameView.requestLayout();
        }
    }

    private class RenderHolder implements ISurfaceHolder {
        @Override
        public IMgtvRenderView getRenderView() {
            return SurfaceRenderView.this;
        }

        @Override
        public SurfaceTexture getSurfaceTexture() {
            // A SurfaceView has no SurfaceTexture, so callers asking for one get null.
            return null;
        }

        @Override
        public Surface openSurface() {
            // The holder's surface is valid for drawing only between surfaceCreated and
            // surfaceDestroyed.
            return getHolder().getSurface();
        }

        @Override
        public void bindToMediaPlayer(MediaPlayerCore player) {
            if (player != null) {
                // While the surface is absent, the player gets null instead of a holder with no
                // surface behind it.
                player.setDisplay(surfaceReady ? getHolder() : null);
            }
        }

        @Override
        public void bindToMediaPlayer(MediaPlayerCore player, int key) {
            if (player != null) {
                player.setDisplayWithKey(surfaceReady ? getHolder() : null, key);
            }
        }
    }
}
