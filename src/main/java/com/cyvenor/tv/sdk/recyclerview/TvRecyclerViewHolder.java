/*
 * Base holder whose focus callbacks TvRecyclerAdapter calls when the item view gains or loses
 * focus; the adapter also hands it the shared long-press helper on every bind.
 */
package com.cyvenor.tv.sdk.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import keyhold.KeyLongPressHelper;

public abstract class TvRecyclerViewHolder extends RecyclerView.ViewHolder {
	protected KeyLongPressHelper longPressHandler;

	public TvRecyclerViewHolder(View itemView) {
		super(itemView);
	}

	public abstract void onFocusGained();

	public abstract void onFocusLost();

	/**
	 * Package-private, so only classes in this package, such as the adapter, can set it.
	 */
	void setLongPressHandler(KeyLongPressHelper longPressHandler) {
		this.longPressHandler = longPressHandler;
	}
}
