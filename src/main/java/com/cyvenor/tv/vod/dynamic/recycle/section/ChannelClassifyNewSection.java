/*
 * Wraps a ChannelClassifyNewView in a BaseViewHolder subclass: the constructor gives the view to
 * the base holder and keeps a typed reference, which bindData later passes to the inherited
 * bindElementView.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.ChannelClassifyNewView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holds the view holder of this section type for VodAdapter.
 */
public class ChannelClassifyNewSection {

    public static class ChannelClassifyNewViewHolder extends BaseViewHolder {
        /**
         * Set once in the constructor and read by bindData; the same object is also given to the
         * base holder.
         */
        private ChannelClassifyNewView channelClassifyNewView;

        public ChannelClassifyNewViewHolder(ChannelClassifyNewView channelClassifyNewView) {
            super(channelClassifyNewView);
            this.channelClassifyNewView = channelClassifyNewView;
        }

        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
            bindElementView(this.channelClassifyNewView);
        }
    }
}
