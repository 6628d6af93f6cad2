/*
 * Base for grid adapters. Subclasses supply data count, span count, view types, binding and item
 * offsets. The class adds an optional header position and a row computation on top. Callers use
 * `getItemCount` rather than `getDataCount` so that the header is counted.
 */
package ui.span;

import android.content.Context;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GridSpanAdapter {
    protected Context context;

    private boolean headerEnabled;

    public GridSpanAdapter(Context context) {
        this.context = context;
    }

    public abstract void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    public abstract int getDataCount();

    public abstract int getSpanCount();

    public abstract int getItemViewType(int position);

    public abstract void getItemOffsets(int position, Rect outRect);

    /**
     * No-op hook that subclasses override to release resources of a recycled holder.
     */
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

    }

    /**
     * Default item id of -1 for subclasses that don't override it.
     */
    public long getItemId() {
        return -1;
    }

    protected void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }

    public final boolean isHeaderEnabled() {
        return headerEnabled;
    }

    /**
     * With the header on, the count is data plus one, e.g. 10 items give 11 positions; with it
     * off, the count is the data count.
     */
    public final int getItemCount() {
        return headerEnabled ? getDataCount() + 1 : getDataCount();
    }

    public int getRowIndex(int index, int spanCount) {
        // Integer division by `getSpanCount()`, e.g. index 7 with 3 spans gives row 2; a span
        // count of zero or less gives 0 instead of dividing by zero.
        return getSpanCount() <= 0 ? 0 : index / getSpanCount();
    }

}
