/*
 * Wraps a OneAddEightView in the holder OneAddNineViewHolder; unlike the holders that call
 * bindElementView, its bindData asks the stored view to refresh its own children through
 * refreshChildViews.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;
import com.cyvenor.tv.vod.dynamic.recycle.view.OneAddEightView;

/**
 * Holds the view holder of this section type for VodAdapter.
 */
public class OneAddEightSection {

    public static class OneAddNineViewHolder extends BaseViewHolder {
        private OneAddEightView oneAddEightView;

        public OneAddNineViewHolder(OneAddEightView oneAddEightView) {
            super(oneAddEightView);
            this.oneAddEightView = oneAddEightView;
        }

        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
            // Works on the view kept at construction and passes it no data from the holder.
            this.oneAddEightView.refreshChildViews();
        }
    }
}
