/*
 * Base adapter for focusable TV items that keeps its own copy of the data and wires focus, click
 * and long-press handling into each holder it binds. Subclasses fill in views in onBindItem. The
 * adapter passes focus changes to the holder and to the item focus listener, passes clicks to the
 * click listener, and records the focused position. updateData replaces the copy; addData and
 * prependData insert into it and send range notifications, and prependData also shifts the stored
 * focused position.
 */
package com.cyvenor.tv.sdk.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import keyhold.KeyLongPressHelper;
import log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * onBindViewHolder casts each holder to VH, so the holders made by onCreateViewHolder must be of
 * that type.
 */
public abstract class TvRecyclerAdapter<VH extends TvRecyclerViewHolder, T> extends RecyclerView.Adapter<TvRecyclerViewHolder> {
    /**
     * Position of the item that last gained focus, set by the bound focus listeners; it starts at
     * 0.
     */
    private int focusedPosition;
    protected List<T> items;
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * -1 marks no position; updateData resets lastFocusPosition to it.
     */
    protected final int invalidPosition = -1;
    protected int lastFocusPosition = invalidPosition;

    private KeyLongPressHelper longPressHandler;
    private OnItemClickListener clickListener;
    private OnItemFocusListener focusListener;

    public TvRecyclerAdapter(Context context, List data) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        // The caller's elements are copied into a new list, so later changes to the caller's list
        // don't reach the adapter until updateData or addData is called.
        items = new ArrayList<T>();
        if (data != null) {
            items.addAll(data);
        }
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
    }

    public List<T> getItems() {
        return items;
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final TvRecyclerViewHolder holder, final int position) {
        holder.setLongPressHandler(longPressHandler);
        holder.itemView.setFocusable(true);
        // Listeners are set again on every bind, so a recycled view reports the position from its
        // latest bind.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        holder.onFocusLost();
                    } else {
                        // Stored before the holder and listener callbacks, so they already see the
                        // new value through getFocusedPosition.
                        focusedPosition = position;
                        holder.onFocusGained();
                        if (focusListener != null) {
                            focusListener.onItemFocus(position);
                        }
                    }
                }
            });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });

        // Runs last, so a subclass can replace the listeners set above.
        onBindItem((VH) holder, position);
    }

    abstract protected void onBindItem(VH holder, int position);

    public void setOnItemClickListener(OnItemClickListener l) {
        clickListener = l;
    }

    public void setOnItemFocusListener(OnItemFocusListener l) {
        this.focusListener = l;
    }

    public void setLongPressHandler(KeyLongPressHelper longPressHandler) {
        this.longPressHandler = longPressHandler;
    }

    public void setFocusedPosition(int focusedPosition) {
        this.focusedPosition = focusedPosition;
    }

    public void updateData(List data) {
        if (items == null) {
            items = new ArrayList();
        }
        // A null list empties the adapter and rebinds without resetting lastFocusPosition.
        if (data == null) {
            items.clear();
            notifyDataSetChanged();
            return;
        }
        // List.equals compares the contents, so an equal list skips the copy. Passing the
        // adapter's own list also lands here, so it is not cleared into itself. Either way,
        // lastFocusPosition is reset and the whole list is rebound.
        if (!items.equals(data)) {
            items.clear();
            items.addAll(data);
        }
        lastFocusPosition = invalidPosition;
        notifyDataSetChanged();
        Logger.e("TvRecyclerAdapter", "updateData");
    }

    public void addData(List data) {
        addData(data, false);
    }

    public void addData(List data, boolean refreshLast) {
        if (items == null) {
            items = new ArrayList();
        }
        // The old size is read first, so the inserted range starts at the previous end; null or
        // empty data returns before any notification.
        int originSize = items.size();
        if (data == null || data.size() == 0) {
            return;
        }
        items.addAll(data);
        notifyItemRangeInserted(originSize, items.size() - originSize);
        // With refreshLast, the changed range reaches back one item to rebind the old last item: 5
        // items plus 3 new gives insert (5, 3) and change (4, 4), covering positions 4 to 7.
        if (refreshLast && originSize > 0) {
            notifyItemRangeChanged(originSize - 1, items.size() - originSize + 1);
        } else {
            notifyItemRangeChanged(originSize, items.size() - originSize);
        }
    }

    /**
     * 前段插入
     *
     * @param data
     */
    public void prependData(List data) {
        if (items == null) {
            items = new ArrayList();
        }
        if (data == null || data.size() == 0) {
            return;
        }

        items.addAll(0, data);
        // Existing items move down by the inserted count, so the stored focus follows its item:
        // focus at 2 with 3 items prepended becomes 5.
        setFocusedPosition(getFocusedPosition() + data.size());
        notifyItemRangeInserted(0, data.size());
        // Rebinds every item, because the positions captured by the bound listeners have all
        // moved.
        notifyItemRangeChanged(0, items.size());
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemFocusListener {
        void onItemFocus(int position);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items are inserted ahead of it.
        return position;
    }
}
