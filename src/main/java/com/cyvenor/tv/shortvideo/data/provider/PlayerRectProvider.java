/*
 * Computes and caches three player rectangles on one shared instance: full screen, a middle window
 * and a small window. Each rect is built on its first request, and the same Rect object is
 * returned on every later call, so a caller that modifies it changes what all later callers get.
 * The window rects come from dimension resources as margin plus size, and the full-screen rect
 * comes from the display metrics.
 */
package com.cyvenor.tv.shortvideo.data.provider;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.cyvenor.tv.base.util.DimenUtils;
import app.util2.AppContextHolder;
import app.util2.DeviceInfo;
import com.cyvenor.tv.lib.baseview.ScaleUtils;
import com.cyvenor.tv.shortvideo.R;

/**
 * function : provide rect information of player.
 */

public class PlayerRectProvider {
    private static final PlayerRectProvider sInstance = new PlayerRectProvider();
    private Rect mSmallPlayerRect;
    private Rect mMiddlePlayerRect;
    private Rect mFullPlayerRect;

    private PlayerRectProvider() {

    }

    public static PlayerRectProvider getInstance() {
        return sInstance;
    }

    public Rect provideFullPlayerRect() {
        if (mFullPlayerRect == null) {
            DisplayMetrics dm = DeviceInfo.getDisplayMetrics(AppContextHolder.getContext());
            // Without display metrics, the code falls back to a 1920x1080 frame scaled by the
            // ScaleUtils width and height ratios; with both ratios at 0.5 this gives 960x540.
            if (dm == null) {
                mFullPlayerRect = new Rect(0, 0, (int) (1920f * ScaleUtils.getInstance().getWidthRatio()), (int) (1080f * ScaleUtils.getInstance().getHeightRatio()));
            } else {
                mFullPlayerRect = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
            }
        }
        return mFullPlayerRect;
    }

    public Rect provideMiddlePlayerRect() {
        if (mMiddlePlayerRect == null) {
            // The Rect is created before the context check, so with no app context an empty
            // 0,0,0,0 rect is cached and returned from then on, and it is never recomputed.
            mMiddlePlayerRect = new Rect();
            Context context = AppContextHolder.getContext();
            if (context != null) {
                int left = DimenUtils.getHorizontalDimen(context, R.dimen.short_video_player_area_big_margin_l);
                int top = DimenUtils.getVerticalDimen(context, R.dimen.short_video_player_area_big_margin_t);
                // Right and bottom are the margin plus the size; for example, a left margin of 100
                // and a width of 800 give a right edge of 900.
                int right = left + DimenUtils.getHorizontalDimen(context, R.dimen.short_video_player_area_big_width);
                int bottom = top + DimenUtils.getVerticalDimen(context, R.dimen.short_video_player_area_big_height);
                mMiddlePlayerRect.set(left, top, right, bottom);
            }
        }
        return mMiddlePlayerRect;
    }

    public Rect provideSmallPlayerRect() {
        if (mSmallPlayerRect == null) {
            // The small window follows the same caching and empty-rect rule as the middle one,
            // using the small-window dimensions.
            mSmallPlayerRect = new Rect();
            Context context = AppContextHolder.getContext();
            if (context != null) {
                int left = DimenUtils.getHorizontalDimen(context, R.dimen.short_video_player_area_small_margin_l);
                int top = DimenUtils.getVerticalDimen(context, R.dimen.short_video_player_area_small_margin_t);
                int right = left + DimenUtils.getHorizontalDimen(context, R.dimen.short_video_player_area_small_width);
                int bottom = top + DimenUtils.getVerticalDimen(context, R.dimen.short_video_player_area_small_height);
                mSmallPlayerRect.set(left, top, right, bottom);
            }
        }
        return mSmallPlayerRect;
    }
}
