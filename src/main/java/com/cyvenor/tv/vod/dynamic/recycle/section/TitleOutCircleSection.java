/*
 * Holder for a TitleOutCircleView: the one view given at construction goes to the base holder and
 * into a field, and bindData binds that field through BaseViewHolder's bindElementView.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.TitleOutCircleView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holds the view holder of this section type for VodAdapter.
 */
public class TitleOutCircleSection {

    public static class TitleOutCircleViewHolder extends BaseViewHolder {
        /**
         * Never reassigned after the constructor, so every bind works on the same view.
         */
        private TitleOutCircleView titleOutCircleView;

        public TitleOutCircleViewHolder(TitleOutCircleView titleOutCircleView) {
            super(titleOutCircleView);
            this.titleOutCircleView = titleOutCircleView;
        }

        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
            bindElementView(this.titleOutCircleView);
        }
    }
}
