package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.TitleOutHorNewView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holder for a TitleOutHorNewView. bindData hands the stored view to bindElementView in the base
 * holder.
 */
public class TitleOutHorNewSection$TitleOutHorNewViewHolder extends BaseViewHolder {
    private TitleOutHorNewView titleOutHorNewView;

    public TitleOutHorNewSection$TitleOutHorNewViewHolder(TitleOutHorNewView titleOutHorNewView) {
        super(titleOutHorNewView);
        this.titleOutHorNewView = titleOutHorNewView;
    }

    @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
    public void bindData() {
        bindElementView(this.titleOutHorNewView);
    }
}
