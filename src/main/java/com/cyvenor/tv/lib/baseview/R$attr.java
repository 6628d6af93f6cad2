package com.cyvenor.tv.lib.baseview;

/**
 * Attribute IDs, read through the arrays in R$styleable. selfScale is shared by every Scale*
 * widget and by MgtvFocusableLayout.
 */
public final class R$attr {
    public static int decoration_bottom = 2130968714;
    public static int decoration_left = 2130968715;
    public static int decoration_right = 2130968716;
    public static int decoration_top = 2130968717;
    public static int enlarge_x = 2130968753;
    public static int enlarge_y = 2130968754;
    public static int first_padding = 2130968764;
    public static int focusColor = 2130968784;
    public static int indicatorColor = 2130968822;
    public static int indicatorCount = 2130968823;
    public static int indicatorHeight = 2130968824;
    public static int indicatorInnerPadding = 2130968825;
    public static int indicatorRadius = 2130968826;
    public static int indicatorWidth = 2130968829;
    public static int selfScale = 2130969008;
    public static int strokeSize = 2130969031;

    private R$attr() {
    }
}
