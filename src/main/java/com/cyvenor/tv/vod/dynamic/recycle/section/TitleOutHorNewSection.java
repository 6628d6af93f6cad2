/*
 * Wraps a TitleOutHorNewView in a BaseViewHolder subclass: the constructor gives the view to the
 * base holder and stores it in a field, and bindData passes that field to the inherited
 * bindElementView.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.item.TitleOutHorNewView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

/**
 * Holds the view holder of this section type for VodAdapter.
 */
public class TitleOutHorNewSection {

    public static class TitleOutHorNewViewHolder extends BaseViewHolder {
        private TitleOutHorNewView titleOutHorNewView;

        public TitleOutHorNewViewHolder(TitleOutHorNewView titleOutHorNewView) {
            super(titleOutHorNewView);
            this.titleOutHorNewView = titleOutHorNewView;
        }

        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
            bindElementView(this.titleOutHorNewView);
        }
    }
}
