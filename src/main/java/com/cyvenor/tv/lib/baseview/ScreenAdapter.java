/*
 * Scales pixel sizes and view layouts designed for a 1920x1080 screen to the device's display,
 * with separate factors for the long and short sides so the result does not depend on orientation.
 * The single instance computes its factors once, when it is first built, from the display metrics
 * and the static scale mode. scaleHorizontal, scaleVertical and scaleSize convert numbers.
 * scaleView and scaleChildren rewrite a view's layout size, margins, padding and minimum sizes in
 * place. An axis whose side already equals the baseline is left unchanged.
 */
package com.cyvenor.tv.lib.baseview;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import app.util2.AppContextHolder;
import app.util2.DeviceInfo;
import app.util2.FieldUtils;

/**
 * 基于基线1920*1080的长宽比例不同进行缩放<br/>
 * 如果屏幕的长宽与1920*1080相同则不对view进行处理<br/>
 */
public class ScreenAdapter {

    /**
     * Built lazily on the first getInstance and never replaced, so setScaleMode only counts if it
     * is called before that.
     */
    private static ScreenAdapter sInstance = null;
    private int longSide = 1920;
    private int shortSide = 1080;
    private final static int BASE_WIDTH = 1920;
    private final static int BASE_HEIGHT = 1080;
    /**
     * True when that side equals the baseline; scaling on that axis then returns the input
     * unchanged.
     */
    private boolean horizontalMatched = true;
    private boolean verticalMatched = true;
    private float horizontalScale = 1.0f;
    private float verticalScale = 1.0f;

    public final static int NORMAL = 0;
    public final static int ONLY_SCALE_LANDSCAPE = 1;
    public final static int ONLY_SCALE_PORTRAIT = 2;
    /**
     * Read only in initScale, so it takes effect only for an instance built after it is set.
     */
    private static int sScaleMode = NORMAL;

    public static ScreenAdapter getInstance() {
        if (null == sInstance) {
            sInstance = createInstance(AppContextHolder.getAppContext());
        }
        return sInstance;
    }

    private Integer getTextMinHeight(TextView textView) {

        // Up to SDK 15 (see isLegacySdk) the public min-size getters do not exist, so this and the
        // three methods below read the private field by reflection and fall back to the current
        // size if that fails.
        if (isLegacySdk()) {
            try {
                final Field field = TextView.class.getDeclaredField("mMinimum");
                return (Integer) FieldUtils.getFieldValue(field, textView);
            } catch (final Exception e) {
                return textView.getHeight();
            }
        } else {
            return textView.getMinHeight();
        }
    }

    private Integer getTextMinWidth(TextView textView) {
        if (isLegacySdk()) {
            try {
                final Field field = TextView.class.getDeclaredField("mMinWidth");
                return (Integer) FieldUtils.getFieldValue(field, textView);
            } catch (final Exception e) {
                return textView.getWidth();
            }
        } else {
            return textView.getMinWidth();
        }
    }

    private Integer getViewMinHeight(View view) {
        if (isLegacySdk()) {
            try {
                final Field field = View.class.getDeclaredField("mMinHeight");
                return (Integer) FieldUtils.getFieldValue(field, view);
            } catch (final Exception e) {
                return view.getHeight();
            }
        } else {
            return view.getMinimumHeight();
        }
    }

    private Integer getViewMinWidth(View view) {
        if (isLegacySdk()) {
            try {
                final Field field = View.class.getDeclaredField("mMinWidth");
                return (Integer) FieldUtils.getFieldValue(field, view);
            } catch (final Exception e) {
                return view.getWidth();
            }
        } else {
            return view.getMinimumWidth();
        }
    }

    private final void initScale(Context context) {
        DisplayMetrics dm = DeviceInfo.getDisplayMetrics(context);
        int deviceWidth = dm.widthPixels;
        int deviceHeight = dm.heightPixels;
        // Long and short sides are taken regardless of orientation, so a 1080x1920 portrait
        // display still matches the baseline.
        if (deviceWidth > deviceHeight) {
            this.longSide = deviceWidth;
            this.shortSide = deviceHeight;
        } else {
            this.longSide = deviceHeight;
            this.shortSide = deviceWidth;
        }
        this.horizontalMatched = (BASE_WIDTH == this.longSide);
        this.verticalMatched = (BASE_HEIGHT == this.shortSide);
        // Example: a 1280x720 display gives 1280 / 1920 = 0.667 horizontally and 720 / 1080 =
        // 0.667 vertically; 3840x2160 gives 2.0 on both.
        this.horizontalScale = (horizontalMatched) ? 1.0f : (longSide * 1.0f / BASE_WIDTH);
        this.verticalScale = (verticalMatched) ? 1.0f : (shortSide * 1.0f / BASE_HEIGHT);
        // The single-axis modes copy one axis's factor and matched flag onto the other: with
        // ONLY_SCALE_LANDSCAPE a 1280x1024 screen uses 0.667 for heights instead of 0.948.
        if (sScaleMode == ONLY_SCALE_LANDSCAPE) {
            verticalScale = horizontalScale;
            verticalMatched = horizontalMatched;
        } else if (sScaleMode == ONLY_SCALE_PORTRAIT) {
            horizontalScale = verticalScale;
            horizontalMatched = verticalMatched;
        }
    }

    private static ScreenAdapter createInstance(Context context) {
        if (null == sInstance) {
            sInstance = new ScreenAdapter(context);
        }
        return sInstance;
    }

    private ScreenAdapter(Context context) {
        initScale(context);
    }

    public static void setScaleMode(int scaleMode) {
        if (scaleMode == NORMAL
                || scaleMode == ONLY_SCALE_LANDSCAPE
                || scaleMode == ONLY_SCALE_PORTRAIT) {
            sScaleMode = scaleMode;
        } else {
            // Any unknown value falls back to NORMAL.
            sScaleMode = NORMAL;
        }
    }

    private final boolean isBothMatched() {
        return (this.horizontalMatched && this.verticalMatched);
    }

    private boolean isLegacySdk() {
        // ICE_CREAM_SANDWICH_MR1 is API level 15.
        return DeviceInfo.getSdkVersion() <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }

    private final void scaleMargins(ViewGroup.MarginLayoutParams params) {
        // Margins are scaled from their current values, so scaling the same params twice
        // compounds; zero margins are skipped and negative ones are scaled.
        if (null != params && !isBothMatched()) {
            if (!this.horizontalMatched) {
                if (0 != params.leftMargin) {
                    params.leftMargin = scaleHorizontal(params.leftMargin);
                }
                if (0 != params.rightMargin) {
                    params.rightMargin = scaleHorizontal(params.rightMargin);
                }
            }
            if (!this.verticalMatched) {
                if (0 != params.topMargin) {
                    params.topMargin = scaleVertical(params.topMargin);
                }
                if (0 != params.bottomMargin) {
                    params.bottomMargin = scaleVertical(params.bottomMargin);
                }
            }
        }
    }

    private final void scalePadding(View view) {
        if (null != view && !isBothMatched()) {
            int paddingLeft = view.getPaddingLeft();
            int paddingTop = view.getPaddingTop();
            int paddingRight = view.getPaddingRight();
            int paddingBottom = view.getPaddingBottom();
            if (!this.horizontalMatched) {
                // Only positive paddings are scaled; zero and negative values pass through.
                paddingLeft = (paddingLeft > 0) ? scaleHorizontal(paddingLeft) : paddingLeft;
                paddingRight = (paddingRight > 0) ? scaleHorizontal(paddingRight)
                        : paddingRight;

                // Positive minimum widths are scaled as well; a TextView's own minimum width is
                // handled separately below.
                int viewminWidth = getViewMinWidth(view);
                if (viewminWidth > 0) {
                    view.setMinimumWidth(scaleHorizontal(viewminWidth));
                }

                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    int textViewminWidth = getTextMinWidth(textView);
                    if (textViewminWidth > 0) {
                        textView.setMinWidth(scaleHorizontal(textViewminWidth));
                    }
                }
            }
            if (!this.verticalMatched) {
                paddingBottom = (paddingBottom > 0) ? scaleVertical(paddingBottom) : paddingBottom;
                paddingTop = (paddingTop > 0) ? scaleVertical(paddingTop) : paddingTop;

                int viewminHeight = getViewMinHeight(view);
                if (viewminHeight > 0) {
                    view.setMinimumHeight(scaleVertical(viewminHeight));
                }
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    int textViewminHeight = getTextMinHeight(textView);
                    if (textViewminHeight > 0) {
                        textView.setMinHeight(scaleVertical(textViewminHeight));
                    }
                }
            }
            // Padding is always written back, even if only one axis changed, because setPadding
            // takes all four sides.
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public final float getVerticalScale() {
        return verticalScale;
    }

    public final float getHorizontalScale() {
        return horizontalScale;
    }

    public final int scaleVertical(int height) {
        // Rounds to nearest: 15 at 0.667 gives round(10.0) = 10, and 4 gives round(2.67) = 3.
        return verticalMatched ? height : Math.round(height * this.verticalScale);
    }

    /**
     * 根据屏幕的长宽比例选择按垂直或水平方向缩放尺寸
     */
    public final int scaleSize(float size) {
        // Negative sizes map to 0; fractions are truncated before scaling, so 10.9 is treated as
        // 10.
        if (size < 0) {
            return 0;
        }
        if (isBothMatched()) {
            return (int) size;
        }
        int target;
        // Compares the side ratios as floats; the smaller factor is the one that gets applied.
        if (longSide * 1.0f / BASE_WIDTH >= shortSide * 1.0f / BASE_HEIGHT) {
            target = scaleVertical((int) size);
        } else {
            target = scaleHorizontal((int) size);
        }
        return target;
    }

    public final View scaleView(View view) {
        // When neither axis matches, the view's params, margins and padding are modified in place
        // and the same view is returned.
        if (null == view || isBothMatched()) {
            return view;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (null != layoutParams) {
            int height = layoutParams.height;
            int width = layoutParams.width;

            // Only positive sizes are scaled, which leaves MATCH_PARENT (-1) and WRAP_CONTENT (-2)
            // untouched.
            if (height > 0 && !verticalMatched) {
                layoutParams.height = scaleVertical(height);
            }
            if (width > 0 && !horizontalMatched) {
                layoutParams.width = scaleHorizontal(width);
            }
            if (null != layoutParams && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                scaleMargins((ViewGroup.MarginLayoutParams) layoutParams);
            }
        }

        // Padding and minimum sizes are scaled even when the view has no layout params.
        scalePadding(view);
        return view;
    }

    public final int scaleHorizontal(int width) {
        // Uses the same rounding as scaleVertical, with the horizontal factor.
        return horizontalMatched ? width : Math.round(width * this.horizontalScale);
    }

    public final void scaleChildren(ViewGroup view) {
        // Only direct children are scaled; nested groups need their own call.
        if (null == view || isBothMatched()) {
            return;
        }
        int childrenCount = view.getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            View childView = view.getChildAt(i);
            scaleView(childView);
        }
    }

}
