package com.cyvenor.tv.ott.setting.intern;

/**
 * Attribute ids for custom view attributes. The arrays in R$styleable repeat these numbers as
 * literals instead of referring to these fields. If an id changes here, the matching literal there
 * must change too.
 */
public final class R$attr {
    public static int border_color = 2130968641;
    public static int border_width = 2130968642;
    public static int bottomLeftRadius = 2130968644;
    public static int bottomRightRadius = 2130968645;
    public static int click_target = 2130968668;
    public static int cornesRadius = 2130968701;
    public static int gradientAngle = 2130968800;
    public static int gradientCenterColor = 2130968801;
    public static int gradientEndColor = 2130968802;
    public static int gradientOrientation = 2130968803;
    public static int gradientRadius = 2130968804;
    public static int gradientStartColor = 2130968805;
    public static int gradientType = 2130968806;
    public static int gradientUseLevel = 2130968807;
    public static int include_edge = 2130968820;
    public static int loadingViewType = 2130968908;
    public static int pstsDividerColor = 2130968971;
    public static int pstsDividerPadding = 2130968972;
    public static int pstsIndicatorColor = 2130968973;
    public static int pstsIndicatorHeight = 2130968974;
    public static int pstsScrollOffset = 2130968975;
    public static int pstsShouldExpand = 2130968976;
    public static int pstsTabBackground = 2130968977;
    public static int pstsTabPaddingLeftRight = 2130968978;
    public static int pstsTextAllCaps = 2130968979;
    public static int pstsUnderlineColor = 2130968980;
    public static int pstsUnderlineHeight = 2130968981;
    /**
     * radius is also the third entry of R$styleable.ChannelBaseMineItemView, after the two
     * platform layout attributes.
     */
    public static int radius = 2130968985;
    public static int rotateview_height = 2130968995;
    public static int rotateview_width = 2130968996;
    public static int shapeType = 2130969009;
    public static int solidColor = 2130969017;
    public static int strokeDashGap = 2130969028;
    public static int strokeDashWidth = 2130969029;
    public static int stroke_Color = 2130969032;
    public static int stroke_Width = 2130969033;
    public static int text = 2130969051;
    public static int text_color = 2130969064;
    public static int text_size = 2130969065;
    public static int ticket_type = 2130969074;
    public static int topLeftRadius = 2130969092;
    public static int topRightRadius = 2130969093;
    public static int touchSolidColor = 2130969097;

    private R$attr() {
    }
}
