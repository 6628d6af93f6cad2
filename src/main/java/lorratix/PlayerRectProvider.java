/*
 * Computes three player rectangles, full screen, little window and dynamic window, each scaled to
 * the current screen through ScreenAdapter, and shares them through a single instance. Each rect
 * is built on first request, and the same Rect object is returned afterwards, so a caller that
 * modifies one changes it for every caller. PlayerSizeTracker copies values out with set instead
 * of holding these objects.
 */
package lorratix;

import android.content.Context;
import android.graphics.Rect;

import app.util2.AppContextHolder;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.vod.R;

public class PlayerRectProvider {
    private Rect fullScreenRect;
    private Rect littleRect;
    private Rect dynamicRect;
    private static final PlayerRectProvider instance = new PlayerRectProvider();

    private PlayerRectProvider() {
    }

    public static PlayerRectProvider getInstance() {
        return instance;
    }

    /**
     * Based on a 1920x1080 design size, with truncating casts. For example, scales of 0.667 give
     * 1280.64 and 720.36, which become a 1280x720 rect.
     */
    public Rect getFullScreenRect() {
        if (this.fullScreenRect == null) {
            this.fullScreenRect = new Rect(0, 0, (int)(1920.0F * ScreenAdapter.getInstance().getHorizontalScale()), (int)(1080.0F * ScreenAdapter.getInstance().getVerticalScale()));
        }

        return this.fullScreenRect;
    }

    public Rect getLittleRect() {
        if (this.littleRect == null) {
            this.littleRect = new Rect();
            Context context = AppContextHolder.getAppContext();
            // Without an app context, the empty rect is cached and is not recomputed later. The
            // first call therefore must come after the context exists.
            if (context != null) {
                int widthPx = context.getResources().getDimensionPixelSize(R.dimen.vod_dynamic_player_little_w);
                int width = ScreenAdapter.getInstance().scaleHorizontal(widthPx);
                int heightPx = context.getResources().getDimensionPixelSize(R.dimen.vod_dynamic_player_little_h);
                int height = ScreenAdapter.getInstance().scaleVertical(heightPx);
                int leftPx = context.getResources().getDimensionPixelSize(R.dimen.vod_dynamic_player_little_left);
                int left = ScreenAdapter.getInstance().scaleHorizontal(leftPx);
                int topPx = context.getResources().getDimensionPixelSize(R.dimen.vod_dynamic_player_little_top);
                int top = ScreenAdapter.getInstance().scaleVertical(topPx);
                // Right and bottom are left plus width and top plus height. For example, left 40
                // and width 400 give a span of 40 to 440.
                this.littleRect = new Rect(left, top, width + left, height + top);
            }
        }

        return this.littleRect;
    }

    public Rect getDynamicRect() {
        if (this.dynamicRect == null) {
            this.dynamicRect = new Rect();
            Context context = AppContextHolder.getAppContext();
            if (context != null) {
                int widthPx = context.getResources().getDimensionPixelSize(R.dimen.vod_dynamic_player_w);
                int width = ScreenAdapter.getInstance().scaleHorizontal(widthPx);
                int heightPx = context.getResources().getDimensionPixelSize(R.dimen.vod_dynamic_player_h);
                int height = ScreenAdapter.getInstance().scaleVertical(heightPx);
                int leftPx = context.getResources().getDimensionPixelSize(R.dimen.vod_dynamic_player_left);
                int left = ScreenAdapter.getInstance().scaleHorizontal(leftPx);
                int topPx = context.getResources().getDimensionPixelSize(R.dimen.vod_dynamic_player_top);
                int top = ScreenAdapter.getInstance().scaleVertical(topPx);
                // Fills the cached rect in place with set, whereas getLittleRect replaces its rect
                // with a new object.
                this.dynamicRect.set(left, top, width + left, height + top);
            }
        }

        return this.dynamicRect;
    }
}
