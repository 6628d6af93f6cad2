package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.TitleOutCircleView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holder for a TitleOutCircleView. bindData passes the stored view to the base holder's
 * bindElementView.
 */
public class TitleOutCircleSection$TitleOutCircleViewHolder extends BaseViewHolder {
    private TitleOutCircleView titleOutCircleView;

    public TitleOutCircleSection$TitleOutCircleViewHolder(TitleOutCircleView titleOutCircleView) {
        super(titleOutCircleView);
        this.titleOutCircleView = titleOutCircleView;
    }

    @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
    public void bindData() {
        bindElementView(this.titleOutCircleView);
    }
}
