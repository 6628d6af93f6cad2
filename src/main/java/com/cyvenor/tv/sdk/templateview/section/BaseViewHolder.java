/*
 * Base holder for rows that bind their own data; bindElementView clears an element view's elements
 * and its image load before the view is reused.
 */
package com.cyvenor.tv.sdk.templateview.section;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.element.UnionElementView;

import app.glide.ImageLoader;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

	public BaseViewHolder(View itemView) {
		super(itemView);
	}

	public abstract void bindData();

	protected void bindElementView(UnionElementView v) {
		if (v == null) {
			return;
		}
		v.resetElements();
		// A failed image clear is only logged, so binding can continue.
		try {
			ImageLoader.getInstance().clearView(v.getContext(), v);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

}
