package com.cyvenor.tv.ott.feedback;

/**
 * Attribute ids. R$styleable.OttFeedbackCircleIndicatorView lists these same values in this order.
 */
public final class R$attr {
    public static int indicatorColor = 2130968822;
    public static int indicatorCount = 2130968823;
    public static int indicatorInnerPadding = 2130968825;
    public static int indicatorSelectedColor = 2130968827;
    public static int indicatorSize = 2130968828;

    private R$attr() {}
}
