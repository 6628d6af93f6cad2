package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;
import com.cyvenor.tv.vod.dynamic.recycle.view.AllClassifyView;

/**
 * Holder for an AllClassifyView. Binding does nothing, so the view keeps whatever state it already
 * had.
 */
public class AllClassifySection$AllClassifyViewHolder extends BaseViewHolder {
    private AllClassifyView allClassifyView;

    public AllClassifySection$AllClassifyViewHolder(AllClassifyView allClassifyView) {
        super(allClassifyView);
        this.allClassifyView = allClassifyView;
    }

    @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
    public void bindData() {
    }
}
