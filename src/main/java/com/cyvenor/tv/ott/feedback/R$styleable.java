package com.cyvenor.tv.ott.feedback;

public final class R$styleable {
    /**
     * Each entry equals the R$attr field of the same name, in this order. obtainStyledAttributes
     * fills the TypedArray in array order.
     */
    public static int[] OttFeedbackCircleIndicatorView = {2130968822, 2130968823, 2130968825, 2130968827, 2130968828};
    /**
     * This is an index into the TypedArray, not an attribute id. Index 0 is indicatorColor, the
     * first entry, and index 4 is indicatorSize, the last.
     */
    public static int OttFeedbackCircleIndicatorView_indicatorColor = 0;
    public static int OttFeedbackCircleIndicatorView_indicatorCount = 1;
    public static int OttFeedbackCircleIndicatorView_indicatorInnerPadding = 2;
    public static int OttFeedbackCircleIndicatorView_indicatorSelectedColor = 3;
    public static int OttFeedbackCircleIndicatorView_indicatorSize = 4;

    private R$styleable() {}
}
