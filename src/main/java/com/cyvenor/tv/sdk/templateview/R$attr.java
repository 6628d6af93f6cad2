package com.cyvenor.tv.sdk.templateview;

/**
 * Attribute ids that the R$styleable arrays repeat by value. Each array entry must equal the field
 * here. For example, border_color 2130968641 is ChannelCircleItemView[0] and border_width
 * 2130968642 is ChannelCircleItemView[1]. Changing a value on one side alone makes that index read
 * a different attribute. The fields are public static but not final, so they are not compile-time
 * constants. They cannot be switch case labels or annotation values, and other classes read them
 * at run time instead of copying the number in.
 */
public final class R$attr {

    /**
     * id of autoDistributeSize attributeName.
     */
    public static int autoDistributeSize = 2130968625;


    /**
     * id of border_color attributeName.
     */
    public static int border_color = 2130968641;


    /**
     * id of border_width attributeName.
     */
    public static int border_width = 2130968642;


    /**
     * id of bottomLeftRadius attributeName.
     */
    public static int bottomLeftRadius = 2130968644;


    /**
     * id of bottomRightRadius attributeName.
     */
    public static int bottomRightRadius = 2130968645;


    /**
     * id of circleRadius attributeName.
     */
    public static int circleRadius = 2130968666;


    /**
     * id of cornesRadius attributeName.
     */
    public static int cornesRadius = 2130968701;


    /**
     * id of enlarge_x attributeName.
     */
    public static int enlarge_x = 2130968753;


    /**
     * id of enlarge_y attributeName.
     */
    public static int enlarge_y = 2130968754;


    /**
     * id of focuscolor attributeName.
     */
    public static int focusColor = 2130968784;


    /**
     * id of footcirclecolor attributeName.
     */
    public static int footCircleColor = 2130968796;


    /**
     * id of gradientAngle attributeName.
     */
    public static int gradientAngle = 2130968800;


    /**
     * id of gradientCenterColor attributeName.
     */
    public static int gradientCenterColor = 2130968801;


    /**
     * id of gradientEndColor attributeName.
     */
    public static int gradientEndColor = 2130968802;


    /**
     * id of gradientorientation attributeName.
     */
    public static int gradientOrientation = 2130968803;


    /**
     * id of gradientRadius attributeName.
     */
    public static int gradientRadius = 2130968804;


    /**
     * id of gradientStartColor attributeName.
     */
    public static int gradientStartColor = 2130968805;


    /**
     * id of gradientType attributeName.
     */
    public static int gradientType = 2130968806;


    /**
     * id of gradientuselevel attributeName.
     */
    public static int gradientUseLevel = 2130968807;


    /**
     * id of headcirclecolor attributeName.
     */
    public static int headCircleColor = 2130968808;


    /**
     * id of innerPadding attributeName.
     */
    public static int innerPadding = 2130968831;


    /**
     * id of selfScale attributeName.
     */
    public static int selfScale = 2130969008;


    /**
     * id of shapeType attributeName.
     */
    public static int shapeType = 2130969009;


    /**
     * id of solidColor attributeName.
     */
    public static int solidColor = 2130969017;


    /**
     * id of staticCircleColor attributeName.
     */
    public static int staticCircleColor = 2130969027;


    /**
     * id of strokeDashGap attributeName.
     */
    public static int strokeDashGap = 2130969028;


    /**
     * id of strokeDashWidth attributeName.
     */
    public static int strokeDashWidth = 2130969029;


    /**
     * id of strokeRadius attributeName.
     */
    public static int strokeRadius = 2130969030;


    /**
     * id of strokeSize attributeName.
     */
    public static int strokeSize = 2130969031;


    /**
     * id of stroke_color attributeName.
     */
    public static int stroke_Color = 2130969032;


    /**
     * id of stroke_width attributeName.
     */
    public static int stroke_Width = 2130969033;


    /**
     * id of topLeftRadius attributeName.
     */
    public static int topLeftRadius = 2130969092;


    /**
     * id of topRightRadius attributeName.
     */
    public static int topRightRadius = 2130969093;


    /**
     * id of touchSolidColor attributeName.
     */
    public static int touchSolidColor = 2130969097;

    /**
     * Private so the class is never instantiated and is used only through its static fields.
     */
    private R$attr() {
    }

}
