package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.TitleInView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holder built through a protected constructor that passes null as the view. bindData passes
 * titleInView to bindElementView.
 */
public class OneAddTwoHorSection$TwoBigHorViewHolder extends BaseViewHolder {
    private TitleInView titleInView;

    @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
    public void bindData() {
        bindElementView(this.titleInView);
    }

    protected OneAddTwoHorSection$TwoBigHorViewHolder() {
        super(null);
    }
}
