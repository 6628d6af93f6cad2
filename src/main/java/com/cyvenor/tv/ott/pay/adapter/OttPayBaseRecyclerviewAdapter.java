/*
 * Generic base RecyclerView adapter for pay lists. It keeps the item list and one focus listener
 * that is shared by every view holder. Holders built on BaseViewHolder are made focusable, and
 * their focus changes go through dispatchFocusChange to the owning recyclerview's updateCurView.
 * Subclasses supply view creation and binding.
 */
package com.cyvenor.tv.ott.pay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.ott.pay.view.OttPayBaseRecyclerview;

import java.util.List;

public abstract class OttPayBaseRecyclerviewAdapter<T extends OttPayBaseRecyclerviewAdapter.BaseViewHolder, E> extends RecyclerView.Adapter<T> {
    protected Context                     context;
    protected OttPayBaseRecyclerview      recyclerview;
    protected List<E>                     items;
    protected View.OnFocusChangeListener  focusChangeListener;

    public OttPayBaseRecyclerviewAdapter(OttPayBaseRecyclerview recyclerview, List<E> items) {
        init(recyclerview, items);
    }

    private void init(OttPayBaseRecyclerview recyclerview, List<E> items) {
        this.recyclerview = recyclerview;
        this.items = items;
        // The context comes from the recyclerview, so the constructor requires a non-null view.
        context = recyclerview.getContext();

        // The listener is created before any holder exists; inner BaseViewHolder instances read
        // this field when they are constructed.
        focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                dispatchFocusChange(view, hasFocus);
            }
        };
    }

    /**
     * Subclasses can override this to react to focus, and should call super to keep the
     * recyclerview's current view updated.
     */
    protected void dispatchFocusChange(View view, boolean hasFocus) {
        recyclerview.updateCurView(view, hasFocus);
    }

    public void setItems(List<E> items) {
        // The list is only swapped; the caller must notify the adapter for the rows to refresh.
        this.items = items;
    }

    @Override
    public abstract T onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(T holder, int position);

    @Override
    public int getItemCount() {
        // Both a null list and an empty list give a count of 0.
        if (null != items && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
            itemView.setFocusable(true);
            itemView.setOnFocusChangeListener(focusChangeListener);
        }

    }
}
