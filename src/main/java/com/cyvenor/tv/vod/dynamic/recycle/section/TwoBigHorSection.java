/*
 * Declares a view holder for a TitleInView item, whose bindData passes its itemView field to the
 * inherited bindElementView.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.TitleInView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holds the view holder of this section type for VodAdapter.
 */
public class TwoBigHorSection {

    public static class TwoBigHorViewHolder extends BaseViewHolder {
        private TitleInView itemView;

        @Override
        public void bindData() {
            bindElementView(itemView);
        }

        /**
         * Because the constructor is protected, only this package and subclasses can build the
         * holder, and super receives null instead of a view.
         */
        protected TwoBigHorViewHolder() {
            super(null);
        }
    }
}
