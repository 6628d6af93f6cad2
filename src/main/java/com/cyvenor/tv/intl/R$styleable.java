package com.cyvenor.tv.intl;

public final class R$styleable {
    /**
     * Each index is a position in the CircleIndicatorView array. For example, index 4 reads
     * indicatorSize from a TypedArray.
     */
    public static int CircleIndicatorView_indicatorColor = 0;
    public static int CircleIndicatorView_indicatorCount = 1;
    public static int CircleIndicatorView_indicatorInnerPadding = 2;
    public static int CircleIndicatorView_indicatorSelectedColor = 3;
    public static int CircleIndicatorView_indicatorSize = 4;
    /**
     * The entries equal the R$attr ids in index order.
     */
    public static int[] CircleIndicatorView = {2130968822, 2130968823, 2130968825, 2130968827, 2130968828};

    private R$styleable() {
    }
}
