package com.cyvenor.tv.lib.baseview;

/**
 * Each array lists the attributes a widget reads with obtainStyledAttributes. The matching index
 * constant is that attribute's position in the array, for example
 * HeadFootRecyclerView_decoration_top = 3 is the fourth entry.
 */
public final class R$styleable {
    /**
     * Entries are in ascending ID order. Reordering an array without renumbering its index
     * constants makes getBoolean and getDimension read the wrong attribute.
     */
    public static int[] HeadFootRecyclerView = {R$attr.decoration_bottom, R$attr.decoration_left, R$attr.decoration_right, R$attr.decoration_top, R$attr.first_padding};
    public static int HeadFootRecyclerView_decoration_bottom = 0;
    public static int HeadFootRecyclerView_decoration_left = 1;
    public static int HeadFootRecyclerView_decoration_right = 2;
    public static int HeadFootRecyclerView_decoration_top = 3;
    public static int HeadFootRecyclerView_first_padding = 4;
    public static int[] MgtvFocusableLayout = {R$attr.enlarge_x, R$attr.enlarge_y, R$attr.focusColor, R$attr.selfScale, R$attr.strokeSize};
    public static int MgtvFocusableLayout_enlarge_x = 0;
    public static int MgtvFocusableLayout_enlarge_y = 1;
    public static int MgtvFocusableLayout_focusColor = 2;
    public static int MgtvFocusableLayout_selfScale = 3;
    public static int MgtvFocusableLayout_strokeSize = 4;
    /**
     * Every Scale* array holds only selfScale, so its index is always 0.
     */
    public static int[] ScaleButton = {R$attr.selfScale};
    public static int ScaleButton_selfScale = 0;
    public static int[] ScaleEditText = {R$attr.selfScale};
    public static int ScaleEditText_selfScale = 0;
    public static int[] ScaleFrameLayout = {R$attr.selfScale};
    public static int ScaleFrameLayout_selfScale = 0;
    public static int[] ScaleGridLayout = {R$attr.selfScale};
    public static int ScaleGridLayout_selfScale = 0;
    public static int[] ScaleGridView = {R$attr.selfScale};
    public static int ScaleGridView_selfScale = 0;
    public static int[] ScaleHorizontalScrollView = {R$attr.selfScale};
    public static int ScaleHorizontalScrollView_selfScale = 0;
    public static int[] ScaleImageView = {R$attr.selfScale};
    public static int ScaleImageView_selfScale = 0;
    public static int[] ScaleLinearLayout = {R$attr.selfScale};
    public static int ScaleLinearLayout_selfScale = 0;
    public static int[] ScaleListView = {R$attr.selfScale};
    public static int ScaleListView_selfScale = 0;
    public static int[] ScaleRecyclerView = {R$attr.selfScale};
    public static int ScaleRecyclerView_selfScale = 0;
    public static int[] ScaleRelativeLayout = {R$attr.selfScale};
    public static int ScaleRelativeLayout_selfScale = 0;
    public static int[] ScaleScrollView = {R$attr.selfScale};
    public static int ScaleScrollView_selfScale = 0;
    public static int[] ScaleTextView = {R$attr.selfScale};
    public static int ScaleTextView_selfScale = 0;
    public static int[] ScaleView = {R$attr.selfScale};
    public static int ScaleView_selfScale = 0;
    public static int[] WaveIndicatorView = {R$attr.indicatorColor, R$attr.indicatorCount, R$attr.indicatorHeight, R$attr.indicatorInnerPadding, R$attr.indicatorRadius, R$attr.indicatorWidth};
    public static int WaveIndicatorView_indicatorColor = 0;
    public static int WaveIndicatorView_indicatorCount = 1;
    public static int WaveIndicatorView_indicatorHeight = 2;
    public static int WaveIndicatorView_indicatorInnerPadding = 3;
    public static int WaveIndicatorView_indicatorRadius = 4;
    public static int WaveIndicatorView_indicatorWidth = 5;

    private R$styleable() {
    }
}
