package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.ChannelClassifyView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holder for a ChannelClassifyView. bindData passes the stored view to bindElementView from the
 * base holder.
 */
public class ChannelClassifySection$ChannelClassifyViewHolder extends BaseViewHolder {
    private ChannelClassifyView channelClassifyView;

    public ChannelClassifySection$ChannelClassifyViewHolder(ChannelClassifyView channelClassifyView) {
        super(channelClassifyView);
        this.channelClassifyView = channelClassifyView;
    }

    @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
    public void bindData() {
        bindElementView(this.channelClassifyView);
    }
}
