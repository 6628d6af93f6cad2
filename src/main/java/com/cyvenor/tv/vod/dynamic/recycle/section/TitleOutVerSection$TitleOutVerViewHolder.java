package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.TitleOutVerView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Keeps the typed TitleOutVerView so bindData passes it to bindElementView without a cast.
 */
public class TitleOutVerSection$TitleOutVerViewHolder extends BaseViewHolder {
    private TitleOutVerView itemView;

    public TitleOutVerSection$TitleOutVerViewHolder(TitleOutVerView itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public void bindData() {
        bindElementView(itemView);
    }
}
