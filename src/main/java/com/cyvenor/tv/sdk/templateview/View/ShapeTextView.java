/*
 * Gives a TextView a background drawn by one GradientDrawable built from XML attributes. The fill
 * is either a flat solidColor or a three-stop gradient, plus stroke, shape, corner radii and
 * gradient type. A touch-down swaps the fill to touchSolidColor when one is set, and touch-up or
 * cancel puts back the gradient or flat fill. ScreenAdapter scales the stroke width, dash width
 * and line spacing to the screen.
 */
package com.cyvenor.tv.sdk.templateview.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.templateview.R;

/**
 * 一个可以画圆角，边框等效果的TextView
 */
public class ShapeTextView extends ScaleTextView {

    private ScreenAdapter scaler;

    private GradientDrawable gradientDrawable;

    private int solidColor;

    private int strokeColor;

    private int gradientStartColor;

    private int gradientEndColor;

    private int gradientCenterColor;

    private int touchSolidColor;

    private int cornerRadius;

    private int topLeftRadius;

    private int topRightRadius;

    private int bottomLeftRadius;

    private int bottomRightRadius;

    private int strokeWidth;

    private int strokeDashWidth;

    private int strokeDashGap;

    private int gradientAngle;

    private int gradientRadius;

    private boolean useLevel;

    private int gradientType;

    private int gradientOrientation;

    private int shapeType;

    private boolean selfScale = false;

    public ShapeTextView(Context context) {
        this(context, null);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Maps the attribute values 0 to 7 to the orientations in the order listed; any other value
     * gives null.
     */
    private GradientDrawable.Orientation toOrientation(int orientation) {
        GradientDrawable.Orientation result = null;
        switch (orientation) {
            case 0:
                result = GradientDrawable.Orientation.BL_TR;
                break;
            case 1:
                result = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 2:
                result = GradientDrawable.Orientation.BR_TL;
                break;
            case 3:
                result = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 4:
                result = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 5:
                result = GradientDrawable.Orientation.TL_BR;
                break;
            case 6:
                result = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 7:
                result = GradientDrawable.Orientation.TR_BL;
                break;
            default:
                break;
        }
        return result;
    }

    private void init(Context context, AttributeSet attrs) {
        scaler = ScreenAdapter.getInstance();
        // Without attrs every field keeps its default of 0. Then gradientOrientation 0 selects the
        // gradient branch with three fully transparent 0 colors, and shapeType 0 and gradientType
        // 0 are applied as well.
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextview);
            solidColor = a.getColor(R.styleable.ShapeTextview_solidColor, Color.TRANSPARENT);
            strokeColor = a.getColor(R.styleable.ShapeTextview_stroke_Color, Color.TRANSPARENT);
            gradientStartColor = a.getColor(R.styleable.ShapeTextview_gradientStartColor, Color.TRANSPARENT);
            gradientEndColor = a.getColor(R.styleable.ShapeTextview_gradientEndColor, Color.TRANSPARENT);
            gradientCenterColor = a.getColor(R.styleable.ShapeTextview_gradientCenterColor, Color.TRANSPARENT);
            touchSolidColor = a.getColor(R.styleable.ShapeTextview_touchSolidColor, Color.TRANSPARENT);
            cornerRadius = (int)a.getDimension(R.styleable.ShapeTextview_cornesRadius, 0);
            topLeftRadius = (int)a.getDimension(R.styleable.ShapeTextview_topLeftRadius, 0);
            topRightRadius = (int)a.getDimension(R.styleable.ShapeTextview_topRightRadius, 0);
            bottomLeftRadius = (int)a.getDimension(R.styleable.ShapeTextview_bottomLeftRadius, 0);
            bottomRightRadius = (int)a.getDimension(R.styleable.ShapeTextview_bottomRightRadius, 0);
            // Only the stroke width and the dash width go through the horizontal scaler here; the
            // radii and the dash gap are used as read.
            strokeWidth = scaler.scaleHorizontal((int)a.getDimension(R.styleable.ShapeTextview_stroke_Width, 0));
            strokeDashWidth = scaler.scaleHorizontal((int)a.getDimension(R.styleable.ShapeTextview_strokeDashWidth, 0));
            strokeDashGap = (int)a.getDimension(R.styleable.ShapeTextview_strokeDashGap, 0);
            gradientAngle = (int)a.getDimension(R.styleable.ShapeTextview_gradientAngle, 0);
            gradientRadius = (int)a.getDimension(R.styleable.ShapeTextview_gradientRadius, 0);
            useLevel = a.getBoolean(R.styleable.ShapeTextview_gradientUseLevel, false);
            // -1 marks these three attributes as unset, so the matching setters below are skipped.
            gradientType = a.getInt(R.styleable.ShapeTextview_gradientType, -1);
            gradientOrientation = a.getInt(R.styleable.ShapeTextview_gradientOrientation, -1);
            shapeType = a.getInt(R.styleable.ShapeTextview_shapeType, -1);

            selfScale = a.getBoolean(com.cyvenor.tv.lib.baseview.R.styleable.ScaleTextView_selfScale, false);
            a.recycle();
        }

        gradientDrawable = new GradientDrawable();
        // A dash width of 0 gives a solid stroke.
        gradientDrawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
        // When an orientation is set, the gradient colors go in start, center, end order and
        // solidColor is not used; otherwise the flat color fills the shape.
        if (gradientOrientation != -1) {
            gradientDrawable.setOrientation(toOrientation(gradientOrientation));
            gradientDrawable.setColors(new int[] {gradientStartColor, gradientCenterColor, gradientEndColor});
        } else {
            gradientDrawable.setColor(solidColor);
        }
        if (shapeType != -1) {
            gradientDrawable.setShape(shapeType);
        }
        // Ovals take no radii. A non-zero cornerRadius rounds all corners alike and overrides the
        // four per-corner values. Those go in as x,y pairs clockwise from the top left, so radii
        // of 8, 0, 0, 0 round only the top-left corner.
        if (shapeType != GradientDrawable.OVAL) {
            if (cornerRadius != 0) {
                gradientDrawable.setCornerRadius(cornerRadius);
            } else {
                gradientDrawable.setCornerRadii(new float[] {
                        topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius});
            }
        }
        // Level-based drawing is switched on only when asked for; otherwise the drawable keeps its
        // own setting.
        if (useLevel) {
            gradientDrawable.setUseLevel(useLevel);
        }
        if (gradientType != -1) {
            gradientDrawable.setGradientType(gradientType);
        }
        // The gradient radius matters only for radial gradients and is set in every case, as 0
        // when not given.
        gradientDrawable.setGradientRadius(gradientRadius);
        setBackgroundDrawable(gradientDrawable);

        // The extra line spacing from XML is truncated to int and rescaled vertically, while the
        // multiplier is kept.
        float spacing = getLineSpacingExtra();
        setLineSpacing(scaler.scaleVertical((int)spacing), getLineSpacingMultiplier());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The pressed color replaces the whole fill, gradient included. Transparent counts as no
        // pressed color, so such views keep their fill on touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchSolidColor != Color.TRANSPARENT) {
                gradientDrawable.setColor(touchSolidColor);
                setBackgroundDrawable(gradientDrawable);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Release and cancel restore whichever fill init chose; the event is then passed on to
            // the base class in every case.
            if (gradientOrientation != -1) {
                gradientDrawable.setColors(new int[] {gradientStartColor, gradientCenterColor, gradientEndColor});
            } else {
                gradientDrawable.setColor(solidColor);
            }
            setBackgroundDrawable(gradientDrawable);
        }
        return super.onTouchEvent(ev);
    }

    public void setGradientDrawable(GradientDrawable gradientDrawable) {
        // Only swaps the drawable that later touch events and setSolidColor act on; the background
        // is not reassigned here.
        this.gradientDrawable = gradientDrawable;
    }

    public void setSolidColor(int color) {
        // Changes the flat fill at once; on a gradient view, the next touch release puts the
        // gradient colors back.
        solidColor = color;
        gradientDrawable.setColor(solidColor);
    }

}
