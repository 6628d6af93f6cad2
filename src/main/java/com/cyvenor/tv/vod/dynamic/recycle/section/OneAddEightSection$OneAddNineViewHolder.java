package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;
import com.cyvenor.tv.vod.dynamic.recycle.view.OneAddEightView;

/**
 * Holder for a OneAddEightView. Binding asks the view to refresh its child views instead of
 * calling bindElementView.
 */
public class OneAddEightSection$OneAddNineViewHolder extends BaseViewHolder {
    private OneAddEightView oneAddEightView;

    public OneAddEightSection$OneAddNineViewHolder(OneAddEightView oneAddEightView) {
        super(oneAddEightView);
        this.oneAddEightView = oneAddEightView;
    }

    @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
    public void bindData() {
        this.oneAddEightView.refreshChildViews();
    }
}
