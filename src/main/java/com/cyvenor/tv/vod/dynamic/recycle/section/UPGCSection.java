/*
 * Wraps a UPGCView in a view holder, whose bindData passes that view to the base class's
 * bindElementView.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.UPGCView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holds the view holder of this section type for VodAdapter.
 */
public class UPGCSection {

    public static class UPGCViewHolder extends BaseViewHolder {
        private UPGCView itemView;

        public UPGCViewHolder(UPGCView itemView) {
            super(itemView);
            // Holding the view again with its own type lets bindData pass a UPGCView without a
            // cast.
            this.itemView = itemView;
        }

        @Override
        public void bindData() {
            bindElementView(itemView);
        }
    }
}
