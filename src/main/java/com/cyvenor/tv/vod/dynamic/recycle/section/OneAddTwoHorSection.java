/*
 * Declares TwoBigHorViewHolder, a BaseViewHolder whose bindData passes its TitleInView field to
 * bindElementView; its constructor is protected, so only this package or subclasses can create it.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.TitleInView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holds the view holder of this section type for VodAdapter.
 */
public class OneAddTwoHorSection {

    public static class TwoBigHorViewHolder extends BaseViewHolder {
        private TitleInView titleInView;

        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
            bindElementView(this.titleInView);
        }

        protected TwoBigHorViewHolder() {
            super(null);
        }
    }
}
