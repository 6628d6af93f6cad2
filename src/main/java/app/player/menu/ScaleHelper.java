/*
 * Rescales a view tree in place by separate width and height factors given through setScale.
 * scaleViewGroup walks the tree depth-first, and scaleView adjusts positive layout sizes, non-zero
 * margins, positive padding, minimum sizes and TextView text size, each rounded to whole pixels. A
 * factor of exactly 1, or one not above 0, turns its axis off; when both axes are off, every
 * public entry point returns without touching anything. Values are multiplied where they stand, so
 * running it twice over the same views scales them twice.
 */
package app.player.menu;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import log.Logger;
import app.util2.DeviceInfo;
import app.util2.FieldUtils;

public class ScaleHelper {
    /**
     * Both factors start at 1.0, which counts as off, so nothing is scaled until setScale supplies
     * a different positive value.
     */
    private float widthScale = 1.0f;
    private float heightScale = 1.0f;

    // On legacy Android the minimum sizes have no getters, so the fields are read by reflection.
    private Integer getTextViewMinHeight(TextView textView) {
        // If reflection fails, the current laid-out height is used instead. That is 0 before the
        // first layout, and the caller's positive check then skips scaling.
        if (isLegacyAndroid()) {
            try {
                Field mMinimumField = TextView.class.getDeclaredField("mMinimum");
                return (Integer) FieldUtils.getFieldValue(mMinimumField, textView);
            } catch (Exception e) {
                return textView.getHeight();
            }
        }
        // On newer platforms getMinHeight returns -1 when the minimum was set in lines, and the
        // caller's > 0 check skips that case.
        return textView.getMinHeight();
    }

    private Integer getTextViewMinWidth(TextView textView) {
        if (isLegacyAndroid()) {
            try {
                Field mMinWidthField = TextView.class.getDeclaredField("mMinWidth");
                return (Integer) FieldUtils.getFieldValue(mMinWidthField, textView);
            } catch (Exception e) {
                return textView.getWidth();
            }
        }
        return textView.getMinWidth();
    }

    private Integer getViewMinHeight(View view) {
        if (isLegacyAndroid()) {
            try {
                Field mMinHeightField = View.class.getDeclaredField("mMinHeight");
                return (Integer) FieldUtils.getFieldValue(mMinHeightField, view);
            } catch (Exception e) {
                return view.getHeight();
            }
        }
        return view.getMinimumHeight();
    }

    private Integer getViewMinWidth(View view) {
        if (isLegacyAndroid()) {
            try {
                Field mMinWidthField = View.class.getDeclaredField("mMinWidth");
                return (Integer) FieldUtils.getFieldValue(mMinWidthField, view);
            } catch (Exception e) {
                return view.getWidth();
            }
        }
        return view.getMinimumWidth();
    }

    private boolean isScalingDisabled() {
        return !hasHeightScale() && !hasWidthScale();
    }

    private boolean isLegacyAndroid() {
        // API level 15 and below lack the minimum-size getters used on the other branch, which
        // arrived in API 16.
        return DeviceInfo.getSdkVersion() <= 15;
    }

    private boolean hasHeightScale() {
        // Zero and negative factors count as off, just like 1.0, so setScale(0, 0) disables
        // scaling instead of collapsing views to nothing.
        return heightScale != 1.0f && heightScale > 0.0f;
    }

    private boolean hasWidthScale() {
        return widthScale != 1.0f && widthScale > 0.0f;
    }

    private final void scaleMargins(ViewGroup.MarginLayoutParams marginLayoutParams) {
        if (marginLayoutParams == null || isScalingDisabled()) {
            return;
        }

        if (hasWidthScale()) {
            // The test is for non-zero, not positive, so negative margins are scaled too: with
            // widthScale 1.5, a leftMargin of -10 becomes -15.
            if (marginLayoutParams.leftMargin != 0) {
                marginLayoutParams.leftMargin = scaleWidth(marginLayoutParams.leftMargin);
            }
            if (marginLayoutParams.rightMargin != 0) {
                marginLayoutParams.rightMargin = scaleWidth(marginLayoutParams.rightMargin);
            }
        }

        if (hasHeightScale()) {
            if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = scaleHeight(marginLayoutParams.topMargin);
            }
            if (marginLayoutParams.bottomMargin != 0) {
                marginLayoutParams.bottomMargin = scaleHeight(marginLayoutParams.bottomMargin);
            }
        }
    }

    private final void scalePadding(View view) {
        if (view == null || isScalingDisabled()) {
            return;
        }

        // All four paddings are read first and written back in one setPadding call at the end, so
        // an axis that is off keeps its original values.
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();

        if (hasWidthScale()) {
            if (paddingLeft > 0) {
                paddingLeft = scaleWidth(paddingLeft);
            }
            if (paddingRight > 0) {
                paddingRight = scaleWidth(paddingRight);
            }

            // The View minimum and TextView's own minimum width are separate fields, so a TextView
            // has both scaled.
            int minWidth = getViewMinWidth(view);
            if (minWidth > 0) {
                view.setMinimumWidth(scaleWidth(minWidth));
            }

            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                int textViewMinWidth = getTextViewMinWidth(textView);
                if (textViewMinWidth > 0) {
                    textView.setMinWidth(scaleWidth(textViewMinWidth));
                }
            }
        }

        if (hasHeightScale()) {
            if (paddingBottom > 0) {
                paddingBottom = scaleHeight(paddingBottom);
            }
            if (paddingTop > 0) {
                paddingTop = scaleHeight(paddingTop);
            }

            int minHeight = getViewMinHeight(view);
            if (minHeight > 0) {
                view.setMinimumHeight(scaleHeight(minHeight));
            }

            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                int textViewMinHeight = getTextViewMinHeight(textView);
                if (textViewMinHeight > 0) {
                    textView.setMinHeight(scaleHeight(textViewMinHeight));
                }
            }
        }

        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public final int scaleHeight(int height) {
        // Math.round picks the nearest pixel: heightScale 0.6667 times 300 is 200.01, which gives
        // 200.
        return hasHeightScale() ? Math.round(heightScale * height) : height;
    }

    public final int scaleFontSize(float fontSize) {
        // Negative sizes clamp to 0.
        if (fontSize < 0.0f) {
            return 0;
        }
        if (isScalingDisabled()) {
            return (int) fontSize;
        }
        // The fraction is dropped before scaling, and the axis with the larger raw factor is used:
        // 24.7 px with heightScale 1.5 and widthScale 1.2 becomes 24, then round(36.0) gives 36.
        // The comparison ignores whether that axis is on, so with heightScale 1.0 and widthScale
        // 0.5 the height branch is taken and the size comes back unscaled.
        if (heightScale >= widthScale) {
            return scaleHeight((int) fontSize);
        }
        return scaleWidth((int) fontSize);
    }

    public final View scaleView(View view) {
        if (view == null || isScalingDisabled()) {
            return view;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // A view without layout params still gets its padding, minimum sizes and text size scaled
        // below.
        if (layoutParams != null) {
            int height = layoutParams.height;
            int width = layoutParams.width;

            // Only explicit pixel sizes change; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are
            // left alone.
            if (height > 0 && hasHeightScale()) {
                layoutParams.height = scaleHeight(height);
            }
            if (width > 0 && hasWidthScale()) {
                layoutParams.width = scaleWidth(width);
            }

            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                scaleMargins((ViewGroup.MarginLayoutParams) layoutParams);
            }
        }

        scalePadding(view);

        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // getTextSize already returns pixels, so the result is applied in COMPLEX_UNIT_PX to
            // avoid a second density conversion.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFontSize(textView.getTextSize()));
        }

        return view;
    }

    public final void scaleViewGroup(ViewGroup viewGroup) {
        if (viewGroup == null || isScalingDisabled()) {
            return;
        }

        int childCount = viewGroup.getChildCount();
        // Child groups recurse before their parent is handled. The group's own size, margins and
        // padding are scaled last, by the scaleView call after the loop.
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                scaleViewGroup((ViewGroup) child);
            } else {
                scaleView(child);
            }
        }

        scaleView(viewGroup);
    }

    public final int scaleWidth(int width) {
        return hasWidthScale() ? Math.round(widthScale * width) : width;
    }

    public void setScale(float widthScale, float heightScale) {
        // Only stores the factors and logs them. Views scaled earlier are not revisited, so new
        // factors affect only views passed in afterwards.
        Logger.info("SelfScaleCalculator", "setScale----> widthScale:" + widthScale + " ,heightScale:" + heightScale);
        this.widthScale = widthScale;
        this.heightScale = heightScale;
    }
}
