/*
 * A fixed grid of three rows by five columns filled with 15 empty SimpleView cells when the view
 * is built. Cell size and margin come from dimension resources, scaled through DrawUtils. A click
 * listener opens the ChannelVideoModel stored under a tag on the clicked view, and the row-end
 * index marks the last cell of the first row.
 */
package com.cyvenor.tv.vod.dynamic.recycle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.channel.jump.ChannelJumpUtils;
import app.ui.helper.DrawUtils;

import com.cyvenor.tv.sdk.templateview.item.SimpleView;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.channel.data.bean.ChannelVideoModel;

public class AllClassifyView extends BaseGridLayout {

    /**
     * Final fields with constant values are constant variables, so both are already usable in
     * initView even though it runs during the superclass constructor.
     */
    private final int rowCount = 3;
    private final int columnCount = 5;

    private int cellWidth;
    private int cellHeight;
    private int itemMarginPx;

    public AllClassifyView(Context context) {
        super(context);
    }

    public AllClassifyView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AllClassifyView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Runs from the BaseGridLayout constructor, before this class's field initializers; cellWidth,
     * cellHeight and itemMarginPx have no initializers, so the values set here are kept. Adding an
     * initializer to them would overwrite these values after initView.
     */
    @Override
    protected void initView(Context context) {
        super.initView(context);
        cellWidth =
                DrawUtils.scaleSizeFromContext(
                        context, R.dimen.vod_dynamic_recycler_all_classify_width);
        cellHeight =
                DrawUtils.scaleDimenFromContext(
                        context, R.dimen.vod_dynamic_recycler_all_classify_height);
        itemMarginPx =
                DrawUtils.scaleSizeFromContext(
                        context, R.dimen.vod_dynamic_recycler_all_classify_item_margin);
        setColumnCount(columnCount);
        setRowCount(rowCount);

        // Initialize with empty cell.
        for (int i = 0; i < rowCount * columnCount; i++) {
            // With undefined row and column specs, GridLayout puts each cell in the next free
            // slot, filling row by row, so child i sits at row i / 5, column i % 5; e.g. child 7
            // is row 1, column 2.
            addCell();
        }
    }

    private void addCell() {
        SimpleView simpleView = new SimpleView(context);
        simpleView.setSize(cellWidth, cellHeight);
        // The margin arguments are left, right, top, bottom, so each cell gets only a right and a
        // bottom margin.
        addView(
                simpleView,
                createLayoutParams(
                        simpleView, 1, 1, 0, itemMarginPx, 0, itemMarginPx));
    }


    private final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views whose tag under this key is missing or of another type are ignored.
            Object tag = v.getTag(R.id.channel_page_tag_click);
            if (!(tag instanceof ChannelVideoModel)) return;
            ChannelJumpUtils.jumpByJumpKind(
                    (ChannelVideoModel) tag,
                    context);
        }
    };

    @Override
    protected int getRowEndChildIndex() {
        // Returns 4 for five columns: the child index of the last cell in the first row under the
        // row-by-row fill.
        return getColumnCount() - 1;
    }
}
