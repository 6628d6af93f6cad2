/*
 * Holder for a TitleOutHorView: the constructor passes the view to the base holder and keeps it in
 * the field itemView, which bindData hands to the inherited bindElementView.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.TitleOutHorView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holds the view holder of this section type for VodAdapter.
 */
public class TitleOutHorSection {

    public static class TitleOutHorViewHolder extends BaseViewHolder {
        private TitleOutHorView itemView;

        public TitleOutHorViewHolder(TitleOutHorView itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        @Override
        public void bindData() {
            bindElementView(itemView);
        }
    }
}
