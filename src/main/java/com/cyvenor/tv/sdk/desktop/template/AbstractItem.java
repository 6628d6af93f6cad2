/*
 * Abstract item type whose nested holder forwards each bind to an item, preparing it first.
 */
package com.cyvenor.tv.sdk.desktop.template;

public abstract class AbstractItem<T> {

	public abstract void prepare();

	public abstract void bindData(T data);

	public class TmpViewHolder extends BaseViewHolder<T> {
		AbstractItem item;

		protected TmpViewHolder() {
			super(null);
		}

		@Override
		public void bindData(T data) {
			// Preparation precedes every bind.
			item.prepare();
			item.bindData(data);
		}
	}

}
