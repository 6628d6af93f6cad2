/*
 * Wraps a OneAddSixView in a BaseViewHolder subclass; bindData does not go through bindElementView
 * but calls refreshChildViews on the view the constructor stored, the same one given to the base
 * holder.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;
import com.cyvenor.tv.vod.dynamic.recycle.view.OneAddSixView;

/**
 * Holds the view holder of this section type for VodAdapter.
 */
public class OneAddSixSection {

    public static class OneAddSixViewHolder extends BaseViewHolder {
        private OneAddSixView oneAddSixView;

        public OneAddSixViewHolder(OneAddSixView oneAddSixView) {
            super(oneAddSixView);
            this.oneAddSixView = oneAddSixView;
        }

        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
            this.oneAddSixView.refreshChildViews();
        }
    }
}
