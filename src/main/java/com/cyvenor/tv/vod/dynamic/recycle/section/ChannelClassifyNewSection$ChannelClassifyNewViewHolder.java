package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.ChannelClassifyNewView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holder for a ChannelClassifyNewView. Binding passes the wrapped view to the base holder's
 * bindElementView.
 */
public class ChannelClassifyNewSection$ChannelClassifyNewViewHolder extends BaseViewHolder {
    private ChannelClassifyNewView channelClassifyNewView;

    public ChannelClassifyNewSection$ChannelClassifyNewViewHolder(ChannelClassifyNewView channelClassifyNewView) {
        super(channelClassifyNewView);
        this.channelClassifyNewView = channelClassifyNewView;
    }

    @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
    public void bindData() {
        bindElementView(this.channelClassifyNewView);
    }
}
