package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.TitleInView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * bindData hands the TitleInView field to bindElementView; only subclasses or this package can
 * construct it.
 */
public class TwoBigHorSection$TwoBigHorViewHolder extends BaseViewHolder {
    private TitleInView itemView;

    @Override
    public void bindData() {
        bindElementView(itemView);
    }

    protected TwoBigHorSection$TwoBigHorViewHolder() {
        super(null);
    }
}
