/*
 * Adapts a ChannelClassifyView for recycling: the holder is built around one view and stores it in
 * a field, and each bindData call hands that same view to bindElementView from BaseViewHolder.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.ChannelClassifyView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holds the view holder of this section type for VodAdapter.
 */
public class ChannelClassifySection {

    public static class ChannelClassifyViewHolder extends BaseViewHolder {
        private ChannelClassifyView channelClassifyView;

        public ChannelClassifyViewHolder(ChannelClassifyView channelClassifyView) {
            super(channelClassifyView);
            // The field and the base holder now refer to the same view.
            this.channelClassifyView = channelClassifyView;
        }

        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
            bindElementView(this.channelClassifyView);
        }
    }
}
