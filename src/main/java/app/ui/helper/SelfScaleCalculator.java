/*
 * Multiplies a view tree's sizes in place by a width factor and a height factor: layout width and
 * height, margins, padding, minimum sizes and text size. scaleChildren walks the tree depth-first
 * and calls scaleView on each view, and scaleView uses scaleMargins and scalePadding. Every step
 * reads the current values, so running it twice on the same tree compounds the scaling. An axis
 * whose factor is 1 or not positive is left alone, and with both axes off the public scaling
 * methods return early. Minimum sizes come from SDK getters, or on old SDKs from TextView and View
 * fields read by reflection.
 */
package app.ui.helper;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import log.Logger;
import app.util2.DeviceInfo;
import app.util2.FieldUtils;

public class SelfScaleCalculator {
    private float widthScale = 1.0f;
    private float heightScale = 1.0f;

    /**
     * If the field cannot be read, the view's current getHeight is returned instead. That is 0
     * before layout, and a 0 is then skipped by the positive-value checks in scalePadding.
     */
    private Integer getMinHeightOfText(TextView txtView) {
        Integer retHeight;
        if(!isLegacySdk()) {
            retHeight = txtView.getMinHeight();
        }else {
            try {
                Field mMinHeightField = TextView.class.getDeclaredField("mMinimum");
                retHeight = (Integer)FieldUtils.getFieldValue(mMinHeightField, txtView);
            }catch(Exception fldEx) {
                retHeight = txtView.getHeight();
            }
        }
        return retHeight;
    }
    private Integer getMinWidthOfText(TextView txtView) {
        Integer retWidth;
        if(!isLegacySdk()) {
            retWidth = txtView.getMinWidth();
        }else {
            try {
                Field mMinWidthField = TextView.class.getDeclaredField("mMinWidth");
                retWidth = (Integer)FieldUtils.getFieldValue(mMinWidthField, txtView);
            }catch(Exception fldEx) {
                retWidth = txtView.getWidth();
            }
        }
        return retWidth;
    }
    /**
     * Uses the same getter-or-reflection pattern for View's own minimum. The fallback to the
     * current size applies here as well.
     */
    private Integer getMinHeightOfView(View targetView) {
        Integer retHeight;
        if(!isLegacySdk()) {
            retHeight = targetView.getMinimumHeight();
        }else {
            try {
                Field mMinHeightField = View.class.getDeclaredField("mMinHeight");
                retHeight = (Integer)FieldUtils.getFieldValue(mMinHeightField, targetView);
            }catch(Exception fldEx) {
                retHeight = targetView.getHeight();
            }
        }
        return retHeight;
    }
    private Integer getMinWidthOfView(View targetView) {
        Integer retWidth;
        if(!isLegacySdk()) {
            retWidth = targetView.getMinimumWidth();
        }else {
            try {
                Field mMinWidthField = View.class.getDeclaredField("mMinWidth");
                retWidth = (Integer)FieldUtils.getFieldValue(mMinWidthField, targetView);
            }catch(Exception fldEx) {
                retWidth = targetView.getWidth();
            }
        }
        return retWidth;
    }

    private boolean isScaleDisabled() {
        return (!isHeightScaled()) && (!isWidthScaled());
    }
    // Older SDKs lack the min size getters, so the fields are read by reflection
    private boolean isLegacySdk() {
        return DeviceInfo.getSdkVersion() <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }
    private boolean isHeightScaled() {
        return heightScale != 1.0f && heightScale > 0.0f;
    }
    private boolean isWidthScaled() {
        return widthScale != 1.0f && widthScale > 0.0f;
    }
    /**
     * Any non-zero margin is scaled, negative ones included. A left margin of -10 with a width
     * factor of 1.5 becomes Math.round(-15.0) = -15.
     */
    private final void scaleMargins(ViewGroup.MarginLayoutParams layoutParams) {
        if(layoutParams == null) {
            return;
        }
        if(isScaleDisabled()) {
            return;
        }
        int margLeft = 0;
        int margTop = 0;
        int margRight = 0;
        int margBottom = 0;
        if(isWidthScaled()) {
            margLeft = layoutParams.leftMargin;
            margRight = layoutParams.rightMargin;
            if(margLeft != 0) {
                layoutParams.leftMargin = scaleWidth(margLeft);
            }
            if(margRight != 0) {
                layoutParams.rightMargin = scaleWidth(margRight);
            }
        }
        if(isHeightScaled()) {
            margTop = layoutParams.topMargin;
            margBottom = layoutParams.bottomMargin;
            if(margTop != 0) {
                layoutParams.topMargin = scaleHeight(margTop);
            }
            if(margBottom != 0) {
                layoutParams.bottomMargin = scaleHeight(margBottom);
            }
        }
    }
    private final void scalePadding(View hostView) {
        if(hostView == null) {
            return;
        }
        if(isScaleDisabled()) {
            return;
        }
        // All four paddings are read before any scaling. This lets the single setPadding call
        // below restore the original values on an axis that is not scaled.
        int padLeft = hostView.getPaddingLeft();
        int padTop = hostView.getPaddingTop();
        int padRight = hostView.getPaddingRight();
        int padBottom = hostView.getPaddingBottom();
        if(isWidthScaled()) {
            // Only positive paddings and minimum sizes are scaled. Zero and negative values stay
            // as they are.
            if(padLeft > 0) {
                padLeft = scaleWidth(padLeft);
            }
            if(padRight > 0) {
                padRight = scaleWidth(padRight);
            }
            int minWidth = getMinWidthOfView(hostView);
            if(minWidth > 0) {
                hostView.setMinimumWidth(scaleWidth(minWidth));
            }
            // TextView's minimum width is read and scaled in addition to View's minimum width.
            if(hostView instanceof TextView) {
                TextView tview = (TextView)hostView;
                int minTextWidth = getMinWidthOfText(tview);
                if(minTextWidth > 0) {
                    tview.setMinWidth(scaleWidth(minTextWidth));
                }
            }
        }
        if(isHeightScaled()) {
            if(padTop > 0) {
                padTop = scaleHeight(padTop);
            }
            if(padBottom > 0) {
                padBottom = scaleHeight(padBottom);
            }
            int minHeight = getMinHeightOfView(hostView);
            if(minHeight > 0) {
                hostView.setMinimumHeight(scaleHeight(minHeight));
            }
            if(hostView instanceof TextView) {
                TextView tview = (TextView)hostView;
                int minTextHeight = getMinHeightOfText(tview);
                if(minTextHeight > 0) {
                    tview.setMinHeight(scaleHeight(minTextHeight));
                }
            }
        }
        hostView.setPadding(padLeft, padTop, padRight, padBottom);
    }

    /**
     * Rounds to the nearest pixel: 25 at a factor of 1.5 gives 37.5, which rounds to 38.
     */
    public final int scaleHeight(int originHeight) {
        return isHeightScaled() ? Math.round(originHeight * heightScale): originHeight;
    }
    /**
     * The size is cut to an int first and then scaled along the axis with the larger factor. For
     * example, 24.7 px with width 1.5 and height 1.2 becomes 24, then 36. If the larger factor
     * belongs to an axis that is off, such as height 1.0 with width 0.8, the size comes back
     * unscaled. Negative sizes give 0.
     */
    public final int scaleTextSize(float originSize) {
        if(originSize < 0) {
            return 0;
        }
        if(isScaleDisabled()) {
            return (int) originSize;
        }
        if(heightScale >= widthScale) {
            return scaleHeight((int)originSize);
        }else {
            return scaleWidth((int)originSize);
        }
    }
    public final View scaleView(View hostView) {
        if(hostView == null) {
            return hostView;
        }
        if(isScaleDisabled()) {
            return hostView;
        }
        ViewGroup.LayoutParams layoutParams = hostView.getLayoutParams();
        if(layoutParams != null) {
            int layHeight = layoutParams.height;
            int layWidth = layoutParams.width;
            // Only positive fixed sizes are scaled. MATCH_PARENT and WRAP_CONTENT are negative
            // constants, so they stay unchanged.
            if(layHeight > 0 &&
                isHeightScaled()) {
                layoutParams.height = scaleHeight(layHeight);
            }
            if(layWidth > 0 &&
                isWidthScaled()) {
                layoutParams.width = scaleWidth(layWidth);
            }
            if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
                scaleMargins((ViewGroup.MarginLayoutParams)layoutParams);
            }
        }
        scalePadding(hostView);
        if(hostView instanceof TextView) {
            TextView txtView = (TextView)hostView;
            float txtSize = txtView.getTextSize();
            // The result is set in raw pixels because getTextSize already returns pixels.
            txtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleTextSize(txtSize));
        }
        return hostView;
    }
    public final void scaleChildren(ViewGroup parentView) {
        if(parentView == null) {
            return;
        }
        if(isScaleDisabled()) {
            return;
        }
        int childCount = parentView.getChildCount();
        // A nested group is handled by the recursive call, which ends by scaling that group
        // itself, so each view is scaled once per call.
        for(int i = 0;i < childCount;i++) {
            View childView = parentView.getChildAt(i);
            if(childView instanceof ViewGroup) {
                scaleChildren((ViewGroup)childView);
            }else {
                scaleView(childView);
            }
        }
        scaleView(parentView);
    }
    public final int scaleWidth(int originWidth) {
        return isWidthScaled() ? Math.round(originWidth * widthScale) : originWidth;
    }
    /**
     * The values are stored without checks. A factor of 1, or one at or below 0, simply turns that
     * axis off through isHeightScaled and isWidthScaled.
     */
    public void setScale(float _widthScale, float _heightScale) {
        Logger.log("SelfScaleCalculator", "setScale----> widthScale:" + _widthScale + " ,heightScale:" + _heightScale);
        widthScale = _widthScale;
        heightScale = _heightScale;
    }
}
