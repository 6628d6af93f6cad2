package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.ChannelStarView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holder for a ChannelStarView. bindData hands the stored view to the base holder's
 * bindElementView.
 */
public class ChannelStarSection$ChannelStarViewHolder extends BaseViewHolder {
    private ChannelStarView channelStarView;

    public ChannelStarSection$ChannelStarViewHolder(ChannelStarView channelStarView) {
        super(channelStarView);
        this.channelStarView = channelStarView;
    }

    @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
    public void bindData() {
        bindElementView(this.channelStarView);
    }
}
