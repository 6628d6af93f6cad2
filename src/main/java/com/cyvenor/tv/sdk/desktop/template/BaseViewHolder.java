package com.cyvenor.tv.sdk.desktop.template;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An item holder of a desktop row, bound with one item of type T.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T t);
}
