/*
 * Wraps an AllClassifyView in a BaseViewHolder subclass: the constructor passes the view to the
 * base holder and also keeps its own reference to it, and bindData leaves the view as it is.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;
import com.cyvenor.tv.vod.dynamic.recycle.view.AllClassifyView;

/**
 * Holds the view holder of this section type for VodAdapter.
 */
public class AllClassifySection {

    public static class AllClassifyViewHolder extends BaseViewHolder {
        private AllClassifyView allClassifyView;

        public AllClassifyViewHolder(AllClassifyView allClassifyView) {
            super(allClassifyView);
            this.allClassifyView = allClassifyView;
        }

        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
        }
    }
}
