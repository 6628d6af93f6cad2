package com.cyvenor.tv.sdk.templateview;

/**
 * Index constants into the attribute arrays below. Each group restarts at zero, so an index only
 * has meaning with its own array. ItemElementView_enlarge_x and ChannelCircleItemView_border_color
 * are both 0 but name different attributes. Reordering an array means renumbering every index of
 * that group, or reads return the wrong attribute.
 */
public final class R$styleable {
    /**
     * id of ChannelCircleItemView_border_color.
     */
    public static int ChannelCircleItemView_border_color = 0;
    /**
     * id of ChannelCircleItemView_border_width.
     */
    public static int ChannelCircleItemView_border_width = 0x00000001;
    /**
     * id of ItemElementView_enlarge_x.
     */
    public static int ItemElementView_enlarge_x = 0;
    /**
     * id of ItemElementView_enlarge_y.
     */
    public static int ItemElementView_enlarge_y = 0x00000001;
    /**
     * id of focusColor.
     */
    public static int ItemElementView_focusColor = 0x00000002;
    /**
     * id of ItemElementView_selfScale.
     */
    public static int ItemElementView_selfScale = 0x00000003;
    /**
     * id of ItemElementView_strokeRadius.
     */
    public static int ItemElementView_strokeRadius = 0x00000004;
    /**
     * id of ItemElementView_strokeSize.
     */
    public static int ItemElementView_strokeSize = 0x00000005;
    /**
     * id of auto_distribute.
     */
    public static int PlayerLoadingView_autoDistributeSize = 0x00000000;
    /**
     * id of circle radius.
     */
    public static int PlayerLoadingView_circleRadius = 0x00000001;
    /**
     * id of footcircle color.
     */
    public static int PlayerLoadingView_footCircleColor = 0x00000002;
    /**
     * id of head circle color.
     */
    public static int PlayerLoadingView_headCircleColor = 0x00000003;
    /**
     * id of innerpadding.
     */
    public static int PlayerLoadingView_innerPadding = 0x00000004;
    /**
     * id of staticCircleColor.
     */
    public static int PlayerLoadingView_staticCircleColor = 0x00000005;
    /**
     * id of ShapeTextview_bottomLeftRadius.
     */
    public static int ShapeTextview_bottomLeftRadius = 0;
    /**
     * id of ShapeTextview_bottomRightRadius.
     */
    public static int ShapeTextview_bottomRightRadius = 0x00000001;
    /**
     * id of ShapeTextview_cornes_radius.
     */
    public static int ShapeTextview_cornesRadius = 0x00000002;
    /**
     * id of ShapeTextview_gradient_angle.
     */
    public static int ShapeTextview_gradientAngle = 0x00000003;
    /**
     * id of ShapeTextview_gradientCenterColor.
     */
    public static int ShapeTextview_gradientCenterColor = 0x00000004;
    /**
     * id of ShapeTextview_gradientEndColor.
     */
    public static int ShapeTextview_gradientEndColor = 0x00000005;
    /**
     * id of ShapeTextview_gradient_orientation.
     */
    public static int ShapeTextview_gradientOrientation = 0x00000006;
    /**
     * id of ShapeTextview_gradient.radius.
     */
    public static int ShapeTextview_gradientRadius = 0x00000007;
    /**
     * id of ShapeTextview_gradient_startColor.
     */
    public static int ShapeTextview_gradientStartColor = 0x00000008;
    /**
     * id of ShapeTextview_gradientType.
     */
    public static int ShapeTextview_gradientType = 0x00000009;
    /**
     * id of ShapeTextview_gradient_UseLevel.
     */
    public static int ShapeTextview_gradientUseLevel = 0x0000000a;
    /**
     * id of ShapeTextview_shapeType.
     */
    public static int ShapeTextview_shapeType = 0x0000000b;
    /**
     * id of ShapeTextview_solid_color.
     */
    public static int ShapeTextview_solidColor = 0x0000000c;
    /**
     * id of ShapeTextview_strokeDashGap.
     */
    public static int ShapeTextview_strokeDashGap = 0x0000000d;
    /**
     * id of ShapeTextview_strokeDashWidth.
     */
    public static int ShapeTextview_strokeDashWidth = 0x0000000e;
    /**
     * id of ShapeTextview_stroke_color.
     */
    public static int ShapeTextview_stroke_Color = 0x0000000f;
    /**
     * id of ShapeTextview_stroke_width.
     */
    public static int ShapeTextview_stroke_Width = 0x00000010;
    /**
     * id of ShapeTextview_topLeftRadius.
     */
    public static int ShapeTextview_topLeftRadius = 0x00000011;
    /**
     * id of ShapeTextview_topRightRadius.
     */
    public static int ShapeTextview_topRightRadius = 0x00000012;
    /**
     * id of ShapeTextview_touch_solid_color.
     */
    public static int ShapeTextview_touchSolidColor = 0x00000013;
    /**
     * Holds R$attr.border_color then R$attr.border_width, at indexes 0 and 1.
     */
    public static int[] ChannelCircleItemView = {

            2130968641, 2130968642
    };
    /**
     * Attribute ids in ascending order. ItemElementView_focusColor is 2, which selects 2130968784,
     * R$attr.focusColor.
     */
    public static int[] ItemElementView = {

            2130968753, 2130968754, 2130968784, 2130969008, 2130969030, 2130969031
    };
    /**
     * Six ids matching PlayerLoadingView indexes 0 to 5. Index 5 selects 2130969027,
     * R$attr.staticCircleColor.
     */
    public static int[] PlayerLoadingView = {

            2130968625, 2130968666, 2130968796, 2130968808, 2130968831, 2130969027
    };
    /**
     * Twenty ids, indexes 0 to 0x13. The last index, 19, selects 2130969097,
     * R$attr.touchSolidColor.
     */
    public static int[] ShapeTextview = {

            2130968644, 2130968645, 2130968701, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805,
            2130968806, 2130968807, 2130969009, 2130969017, 2130969028, 2130969029, 2130969032, 2130969033, 2130969092,
            2130969093, 2130969097
    };

    /**
     * Private so the class is never instantiated.
     */
    private R$styleable() {
    }

}
