/*
 * Wraps a ShortVideoTopicView in a BaseViewHolder subclass; the constructor hands the view to the
 * base holder and stores it, and every bindData call passes that stored view to the inherited
 * bindElementView.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.ShortVideoTopicView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holds the view holder of this section type for VodAdapter.
 */
public class ShortVideoTopicSection {

    public static class ShortVideoTopicViewHolder extends BaseViewHolder {
        private ShortVideoTopicView shortVideoTopicView;

        public ShortVideoTopicViewHolder(ShortVideoTopicView shortVideoTopicView) {
            super(shortVideoTopicView);
            this.shortVideoTopicView = shortVideoTopicView;
        }

        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
            bindElementView(this.shortVideoTopicView);
        }
    }
}
