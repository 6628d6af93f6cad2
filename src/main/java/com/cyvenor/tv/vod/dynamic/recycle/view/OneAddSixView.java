/*
 * Builds a fixed grid of SimpleView children once at init: child 0 spans two rows and two columns,
 * and children 1 to 6 are single cells. initView reads the scaled cell size and margin before
 * adding any cell, because addCell derives each child's pixel size from them. refreshChildViews
 * later clears the children's contents and keeps the grid itself.
 */
package com.cyvenor.tv.vod.dynamic.recycle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.ui.helper.DrawUtils;

import com.cyvenor.tv.sdk.templateview.item.SimpleView;
import com.cyvenor.tv.vod.R;

/**
 * Grid of one big item spanning two rows and two columns, followed by 6 single cells: 5
 * columns by 2 rows.
 */
public class OneAddSixView extends BaseGridLayout {

    /**
     * 2 rows times 5 columns gives 10 cells; the big item takes 4 of them across both rows, which
     * leaves exactly these 6.
     */
    private final int rowCount = 2;
    private final int columnCount = 5;
    private final int smallCount = 6;

    private int cellWidth;
    private int cellHeight;
    private int itemMarginPx;

    public OneAddSixView(Context context) {
        super(context);
    }

    public OneAddSixView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public OneAddSixView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        cellWidth = DrawUtils.scaleSizeFromContext(context, R.dimen.vod_dynamic_recycler_one_add_six_cell_width);
        cellHeight = DrawUtils.scaleDimenFromContext(context, R.dimen.vod_dynamic_recycler_one_add_six_cell_height);
        itemMarginPx = DrawUtils.scaleSizeFromContext(context, R.dimen.vod_dynamic_recycler_one_add_six_item_margin);
        setColumnCount(columnCount);
        setRowCount(rowCount);

        addCell(2, 2);
        for (int i = 0; i < smallCount; i++) {
            addCell(1, 1);
        }
    }

    private void addCell(int rowSpan, int columnSpan) {
        SimpleView simpleView = new SimpleView(context);
        // A span of n cells also covers the n − 1 margins between them. With cellHeight 80 and
        // margin 10, the big item is 2·80 + 10 = 170 high and a single cell is 80.
        simpleView.setSize(cellWidth * columnSpan + itemMarginPx * (columnSpan - 1),
                cellHeight * rowSpan + itemMarginPx * (rowSpan - 1));
        addView(simpleView, createLayoutParams(simpleView, rowSpan, columnSpan, 0, itemMarginPx, 0, itemMarginPx));
    }

    /**
     * Only SimpleView children are reset; other child types are left untouched.
     */
    public void refreshChildViews() {
        int childCount = getChildCount();
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            if (childView instanceof SimpleView) {
                ((SimpleView) childView).resetElements();
            }
        }
    }

    /**
     * 5 columns less the big item's 2 leaves three single cells in the top row, children 1 to 3,
     * hence 3.
     */
    @Override
    protected int getRowEndChildIndex() {
        // The big item is child 0 and fills the first two columns of the first row.
        return columnCount - 2;
    }
}
