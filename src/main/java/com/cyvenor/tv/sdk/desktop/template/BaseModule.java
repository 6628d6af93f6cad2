/*
 * Base RecyclerView view holder for one row: bindRow records the row bean, and the setters record
 * click and focus callbacks that subclasses read from the protected fields. Both listeners stay
 * null until they are set, so a subclass that calls one needs a null check.
 */
package com.cyvenor.tv.sdk.desktop.template;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.sdk.desktop.widget.BaseRowBean;

public abstract class BaseModule<T extends BaseRowBean> extends RecyclerView.ViewHolder {

    protected BaseRowBean rowBean;

    protected ItemClickListener itemClickListener;

    protected ItemFocusListener itemFocusListener;

    public BaseModule(View itemView) {
        super(itemView);
    }

    /**
     * This is the only place rowBean is assigned, so an override should call super.bindRow or set
     * rowBean itself.
     */
    public void bindRow(final BaseRowBean rowBean, final int position) {
        this.rowBean = rowBean;
    }

    public void setItemClickListener(final ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItemFocusListener(final ItemFocusListener itemFocusListener) {
        this.itemFocusListener = itemFocusListener;
    }

    public interface ItemClickListener {
        void onSelect(final Object item, final int first, final int second, final int third);
    }

    public interface ItemFocusListener {
        void onFocus(final Object item, final int first, final int second, final int third);
    }
}
