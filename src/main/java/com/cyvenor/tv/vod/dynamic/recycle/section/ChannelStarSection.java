/*
 * Wraps a ChannelStarView in a BaseViewHolder subclass; the view passed to the constructor goes
 * both to the base holder and to a field, and bindData binds it through the inherited
 * bindElementView.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.ChannelStarView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holds the view holder of this section type for VodAdapter.
 */
public class ChannelStarSection {

    public static class ChannelStarViewHolder extends BaseViewHolder {
        private ChannelStarView channelStarView;

        public ChannelStarViewHolder(ChannelStarView channelStarView) {
            super(channelStarView);
            this.channelStarView = channelStarView;
        }

        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
            bindElementView(this.channelStarView);
        }
    }
}
