/*
 * Wraps a TitleOutVerView in a BaseViewHolder, whose bindData hands that same view to the
 * inherited bindElementView.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.TitleOutVerView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holds the view holder of this section type for VodAdapter.
 */
public class TitleOutVerSection {

    public static class TitleOutVerViewHolder extends BaseViewHolder {
        private TitleOutVerView itemView;

        public TitleOutVerViewHolder(TitleOutVerView itemView) {
            super(itemView);
            // The view is kept here with its exact type so that bindData can pass a
            // TitleOutVerView to bindElementView.
            this.itemView = itemView;
        }

        @Override
        public void bindData() {
            bindElementView(itemView);
        }
    }
}
