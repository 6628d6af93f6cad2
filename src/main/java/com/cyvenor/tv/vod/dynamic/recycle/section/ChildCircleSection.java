/*
 * Holder for a ChildCircleView: construction stores the view in the base holder and in its own
 * field, and each bind passes that field to BaseViewHolder's bindElementView, so rebinding reuses
 * the one view.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.ChildCircleView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holds the view holder of this section type for VodAdapter.
 */
public class ChildCircleSection {

    public static class ChildCircleViewHolder extends BaseViewHolder {
        private ChildCircleView childCircleView;

        public ChildCircleViewHolder(ChildCircleView childCircleView) {
            super(childCircleView);
            this.childCircleView = childCircleView;
        }

        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
            bindElementView(this.childCircleView);
        }
    }
}
