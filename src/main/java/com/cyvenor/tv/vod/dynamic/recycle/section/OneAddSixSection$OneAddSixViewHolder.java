package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;
import com.cyvenor.tv.vod.dynamic.recycle.view.OneAddSixView;

/**
 * Holder for a OneAddSixView. bindData refreshes the view's child views rather than calling
 * bindElementView.
 */
public class OneAddSixSection$OneAddSixViewHolder extends BaseViewHolder {
    private OneAddSixView oneAddSixView;

    public OneAddSixSection$OneAddSixViewHolder(OneAddSixView oneAddSixView) {
        super(oneAddSixView);
        this.oneAddSixView = oneAddSixView;
    }

    @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
    public void bindData() {
        this.oneAddSixView.refreshChildViews();
    }
}
