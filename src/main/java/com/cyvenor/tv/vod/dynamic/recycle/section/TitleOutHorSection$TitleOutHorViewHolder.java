package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.TitleOutHorView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Keeps the typed TitleOutHorView so bindData passes it to bindElementView without a cast.
 */
public class TitleOutHorSection$TitleOutHorViewHolder extends BaseViewHolder {
    private TitleOutHorView itemView;

    public TitleOutHorSection$TitleOutHorViewHolder(TitleOutHorView itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    @Override
    public void bindData() {
        bindElementView(itemView);
    }
}
