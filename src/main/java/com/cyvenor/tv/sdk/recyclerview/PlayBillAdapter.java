package com.cyvenor.tv.sdk.recyclerview;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Adapter of a play bill list. Besides focus and clicks it keeps the selected position (the item
 * that is playing or chosen) and reports each item that gains focus as selected.
 */
public abstract class PlayBillAdapter<VH extends TvRecyclerViewHolder, T> extends TvRecyclerAdapter<VH, T> {
    private int selectedPosition = invalidPosition;
    private OnItemSelectedListener selectedListener;

    public PlayBillAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(final TvRecyclerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final View.OnFocusChangeListener focusChangeListener = holder.itemView.getOnFocusChangeListener();
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
                if (hasFocus && selectedListener != null) {
                    selectedListener.onItemSelected(position);
                }
            }
        });
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebinds the old and the new selected item so both show their state.
     */
    public void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;
        if (oldPosition >= 0 && oldPosition < getItemCount()) {
            notifyItemChanged(oldPosition);
        }
        if (position >= 0 && position < getItemCount() && position != oldPosition) {
            notifyItemChanged(position);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    public interface OnItemFocusListener extends TvRecyclerAdapter.OnItemFocusListener {
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
