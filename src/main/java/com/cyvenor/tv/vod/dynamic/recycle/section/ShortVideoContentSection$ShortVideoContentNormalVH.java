package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.ShortVideoContentView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holder for a ShortVideoContentView. bindData passes the stored view to the base holder's
 * bindElementView.
 */
public class ShortVideoContentSection$ShortVideoContentNormalVH extends BaseViewHolder {
    private ShortVideoContentView shortVideoContentView;

    public ShortVideoContentSection$ShortVideoContentNormalVH(ShortVideoContentView shortVideoContentView) {
        super(shortVideoContentView);
        this.shortVideoContentView = shortVideoContentView;
    }

    @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
    public void bindData() {
        bindElementView(this.shortVideoContentView);
    }
}
