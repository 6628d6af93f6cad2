/*
 * Two holders for one section type: ShortVideoContentNormalVH binds its ShortVideoContentView
 * through the inherited bindElementView, and VideoClipsContentListVH has its
 * VideoClipsContentListView refresh its own children. Each keeps the constructor's view in a field
 * and in the base holder.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.ShortVideoContentView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;
import com.cyvenor.tv.vod.dynamic.recycle.view.VideoClipsContentListView;

/**
 * Holds the view holders of this section type for VodAdapter.
 */
public class ShortVideoContentSection {

    public static class ShortVideoContentNormalVH extends BaseViewHolder {
        private ShortVideoContentView shortVideoContentView;

        public ShortVideoContentNormalVH(ShortVideoContentView shortVideoContentView) {
            super(shortVideoContentView);
            this.shortVideoContentView = shortVideoContentView;
        }

        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
            bindElementView(this.shortVideoContentView);
        }
    }

    public static class VideoClipsContentListVH extends BaseViewHolder {
        private VideoClipsContentListView videoClipsContentListView;

        public VideoClipsContentListVH(VideoClipsContentListView videoClipsContentListView) {
            super(videoClipsContentListView);
            this.videoClipsContentListView = videoClipsContentListView;
        }

        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
            this.videoClipsContentListView.refreshChildViews();
        }
    }
}
