/*
 * Base RecyclerView adapter for the personal pages. It holds the data list, the context taken from
 * the recycler view, and one focus listener that every view holder sets on its item view. When an
 * item gains focus, the default hook tells the owning recycler view which view is current.
 * Subclasses create and bind holders, and may override the hook to add focus effects.
 */
package com.cyvenor.tv.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.personal.view.OttPersonalBaseRecyclerview;

import java.util.List;

public abstract class OttPersonalBaseRecyclerviewAdapter<T extends OttPersonalBaseRecyclerviewAdapter.BaseViewHolder, E> extends RecyclerView.Adapter<T> {

    protected List dataList;
    protected Context context;
    protected View.OnFocusChangeListener focusChangeListener;
    protected OttPersonalBaseRecyclerview recyclerView;

    public OttPersonalBaseRecyclerviewAdapter(OttPersonalBaseRecyclerview recyclerView, List dataList) {
        init(recyclerView, dataList);
    }

    private void init(OttPersonalBaseRecyclerview recyclerView, List dataList) {
        this.recyclerView = recyclerView;
        this.dataList = dataList;
        this.context = recyclerView.getContext();
        // One listener serves all items and forwards to the overridable hook.
        this.focusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                onItemFocusChanged(v, hasFocus);
            }
        };
    }

    protected void onItemFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            recyclerView.setCurView(v);
        }
    }

    public void setDataList(List dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports 0 items.
        return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
    }

    public abstract void onBindViewHolder(T holder, int position);

    public abstract T onCreateViewHolder(ViewGroup parent, int viewType);


    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            // Makes each item focusable so remote-control navigation can land on it.
            itemView.setFocusable(true);
            itemView.setOnFocusChangeListener(focusChangeListener);
        }
    }


}
