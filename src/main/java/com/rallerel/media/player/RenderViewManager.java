/*
 * Creates and holds one render view, either a surface-based view (type 0) or a texture-based view
 * (type 1). Most settings are then forwarded to that view, each guarded by a null check so calls
 * are ignored when no view exists. The view receives a hardware flag that becomes false once the
 * static isWarned is set. The internal warning listener sets isWarned on warning 801001 with tag
 * "101". Because the flag is static, one such warning turns hardware off for views created
 * afterwards by any manager. The same internal listener relays every warning to the caller's
 * listener until release() clears it.
 */
package com.rallerel.media.player;

import android.content.Context;
import android.view.View;

import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.options.RenderConfig.RenderOptions;
import com.rallerel.media.player.pragma.DebugLog;
import com.rallerel.media.player.render.SurfaceRenderView;
import com.rallerel.media.player.render.TextureRenderView;
import com.rallerel.media.widget.IVideoView;

import java.util.Locale;

public class RenderViewManager {
    /**
     * Static, so it is shared by all managers; it is set but never cleared here.
     */
    public static boolean isWarned;

    public String logTag = "ImgoRendView";

    // 0: surface view, 1: texture view
    public int renderType = 1;

    public IMgtvRenderView renderView;

    //是否开启硬件-
    public boolean hardwareEnabled;

    public MgtvPlayerListener.OnWarningListener warningListener;
    public RenderOptions renderListener;

    /**
     * Handed to every view this class creates, so warnings reach the caller through this relay;
     * the relay checks for null because release() clears warningListener.
     */
    public MgtvPlayerListener.OnWarningListener internalWarningListener = new MgtvPlayerListener.OnWarningListener() {
        @Override
        public void onWarning(int what, String tag, String msg, Object extra) {
            if (what == 801001 && "101".equals(tag)) {
                isWarned = true;
            }

            if(warningListener != null){
                warningListener.onWarning(what, tag, msg, extra);
            }
        }

        @Override
        public void onTsSkip(String url, int rangeStart, int rangeEnd) {

        }
    };

    public IMgtvRenderView.FloatRect getFloatRect() {
        if (renderView != null) {
            return renderView.getDisplayFloatRect();
        }

        return null;
    }

    public IMgtvRenderView getRenderView() {
        return renderView;
    }

    /**
     * Derived from the view's actual class, not the renderType field; with no view, or a view of
     * another class, the result is 0.
     */
    public int getRenderType() {
        int renderType = 0;
        if (renderView != null) {
            if (renderView instanceof TextureRenderView) {
                renderType = 1;
            } else if (renderView instanceof SurfaceRenderView) {
                renderType = 0;
            }
        }

        return renderType;
    }

    public View getView() {
        if (renderView != null) {
            return renderView.getView();
        }

        return null;
    }

    /**
     * This constructor leaves hardwareEnabled false and both listeners null, so the view is always
     * created with hardware off.
     */
    public RenderViewManager(Context context) {
        renderView = createDefaultRenderView(context);
    }

    public RenderViewManager(Context context, int renderType, boolean hardwareEnabled, MgtvPlayerListener.OnWarningListener listener, RenderOptions options) {
        // Fields are set before the view is created, because createRenderView reads
        // hardwareEnabled and renderListener.
        this.hardwareEnabled = hardwareEnabled;
        this.warningListener = listener;
        this.renderListener = options;
        renderView = createRenderViewByType(context, renderType);
    }

    /**
     * For type 0 or 1 the hardware flag is hardwareEnabled && !isWarned at creation time. Any
     * other type logs an error and returns null, leaving later forwarding calls as no-ops.
     */
    public final IMgtvRenderView createRenderView(int renderType, Context context) {
        switch (renderType) {
            case 0: {
                return new SurfaceRenderView(context, hardwareEnabled && !isWarned, internalWarningListener, renderListener);
            }
            case 1: {
                return new TextureRenderView(context, hardwareEnabled && !isWarned, internalWarningListener, renderListener);
            }
            default:
                DebugLog.e(logTag, String.format(Locale.getDefault(), "invalid render %d\n", renderType));
                break;
        }

        return null;
    }

    public void setRenderFilter(int renderFilter) {
        if (null != renderView) {
            renderView.setRenderFilter(renderFilter);
        }
    }

    public void setVideoRotation(int degrees) {
        if (null != renderView) {
            renderView.setVideoRotation(degrees);
        }
    }

    public void setInScaleAnim(boolean isInScaleAnim) {
        if (null != renderView) {
            renderView.setIsInScaleAnim(isInScaleAnim);
        }
    }

    /**
     * Picks texture (1) on API 14 or later and surface (0) before that, and records the choice in
     * renderType.
     */
    public IMgtvRenderView createDefaultRenderView(Context context) {
        if (BuildHelper.isApi14_IceCreamSandwichOrLater()) {
            renderType = 1;
        } else {
            renderType = 0;
        }

        return createRenderView(renderType, context);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        if (null != renderView) {
            renderView.setVideoSize(videoWidth, videoHeight);
        }
    }

    /**
     * Only surface views take this flag; for a texture view the call does nothing.
     */
    public void setIgnoreFlag2(boolean ignoreFlag) {
        if (null != renderView) {
            if (renderView instanceof SurfaceRenderView) {
                ((SurfaceRenderView) renderView).setIgnoreFlag(ignoreFlag);
            }
        }
    }

    /**
     * Only a request for 1 on API 14 or later yields a texture view. Every other value, for
     * example 1 below API 14, or 2, falls back to 0, so createRenderView never sees an invalid
     * type from here.
     */
    public IMgtvRenderView createRenderViewByType(Context context, int renderType) {
        if (BuildHelper.isApi14_IceCreamSandwichOrLater() && renderType == 1) {
            this.renderType = 1;
        } else {
            this.renderType = 0;
        }

        return createRenderView(this.renderType, context);
    }

    public void removeRenderCallback(IMgtvRenderView.IRenderCallback renderCallback) {
        if(renderView != null){
            renderView.removeRenderCallback(renderCallback);
        }
    }

    public void setAntiShake(boolean antiShake) {
        if (null != renderView) {
            renderView.setAntiShake(antiShake);
        }

    }

    public void setAspectRatio(int ar) {
        if (null != renderView) {
            renderView.setAspectRatio(ar);
        }
    }

    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        if (null != renderView) {
            renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
        }
    }

    public void setManualRotation(int degrees, int visibleWidth, int visibleHeight, int videoWidth, int videoHeight) {
        if(renderView != null){
            renderView.setManualRotation(degrees, visibleWidth, visibleHeight, videoWidth, videoHeight);
        }
    }

    public void setDisplayFloatRect(IMgtvRenderView.FloatRect rect) {
        if(renderView != null){
            renderView.setDisplayFloatRect(rect);
        }
    }

    public void addRenderCallback(IMgtvRenderView.IRenderCallback renderCallback) {
        if (null != renderView) {
            renderView.addRenderCallback(renderCallback);
        }
    }

    public void bindResizableFrameView(ResizableFrameView resizableFrameView) {
        if (null != renderView) {
            renderView.bindResizableFrameView(resizableFrameView);
        }
    }


    public void bind(IVideoView player) {
        if (null != renderView) {
            renderView.bind(player);
        }
    }

    //是否开启抗锯齿
    public void setAntiAliasing(boolean antiAliasing) {
        if (null != renderView) {
            renderView.setAntiAliasing(antiAliasing);
        }
    }

    public static MgtvPlayerListener.OnWarningListener getWarningListener(RenderViewManager renderViewManager) {
        return renderViewManager.warningListener;
    }

    /**
     * Clearing warningListener first stops the internal relay; the render view itself stays in
     * place.
     */
    public void release() {
        warningListener = null;
        releaseFilter();
    }

    public final void releaseFilter() {
        if (renderView != null) {
            renderView.releaseFilter();
        }
    }

    public boolean shouldWaitForResize() {
        if (renderView != null) {
            return renderView.shouldWaitForResize();
        }
        return false;
    }

    public void resetFilter() {
        if (renderView != null) {
            renderView.resetFilter();
        }
    }
}
