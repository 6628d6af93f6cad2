package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.UPGCView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Keeps the typed UPGCView so bindData passes it to bindElementView without a cast.
 */
public class UPGCSection$UPGCViewHolder extends BaseViewHolder {
    private UPGCView itemView;

    public UPGCSection$UPGCViewHolder(UPGCView itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public void bindData() {
        bindElementView(itemView);
    }
}
