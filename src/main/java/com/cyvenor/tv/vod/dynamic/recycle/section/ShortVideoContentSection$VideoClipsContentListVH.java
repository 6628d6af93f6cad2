package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;
import com.cyvenor.tv.vod.dynamic.recycle.view.VideoClipsContentListView;

/**
 * Holder for a VideoClipsContentListView. Binding refreshes the view's child views and does not
 * call bindElementView.
 */
public class ShortVideoContentSection$VideoClipsContentListVH extends BaseViewHolder {
    private VideoClipsContentListView videoClipsContentListView;

    public ShortVideoContentSection$VideoClipsContentListVH(VideoClipsContentListView videoClipsContentListView) {
        super(videoClipsContentListView);
        this.videoClipsContentListView = videoClipsContentListView;
    }

    @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
    public void bindData() {
        this.videoClipsContentListView.refreshChildViews();
    }
}
