/*
 * Places one small player view as a single grid cell with view type 11. The constructor keeps the
 * activity and the VodEventListener and reads the bottom margin once. Each bind passes that
 * listener to the holder's SmallPlayerView as its callback, and the cell gets a bottom offset so
 * the next section starts below it.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import app.vod.callback.VodEventListener;

import android.app.Activity;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.dynamic.recycle.view.SmallPlayerView;

import app.ui.helper.DrawUtils;

import ui.span.GridSpanAdapter;

public class SmallPlayerSection extends GridSpanAdapter {
    private Activity activity;
    private int bottomMargin;
    private VodEventListener playerController;
    private final int columnCount = 1;
    private final int rowCount = 1;

    public SmallPlayerSection(Activity activity, VodEventListener vodEventListener) {
        super(activity);
        this.activity = activity;
        this.playerController = vodEventListener;
        // This is the same item bottom margin dimension that BrandSection reads, scaled for the
        // screen.
        this.bottomMargin = DrawUtils.scaleDimenFromContext(activity, R.dimen.vod_dynamic_recycler_view_item_margin_b);
    }

    @Override // ui.span.GridSpanAdapter
    public int getItemViewType(int position) {
        return 11;
    }

    @Override // ui.span.GridSpanAdapter
    public int getSpanCount() {
        return 1;
    }

    @Override // ui.span.GridSpanAdapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of other types are skipped, so a mismatched holder is left unbound instead of
        // failing the cast.
        if (!(viewHolder instanceof SmallPlayerViewHolder)) {
            return;
        }
        ((SmallPlayerViewHolder) viewHolder).smallPlayerView.setCallback(this.playerController);
    }

    @Override // ui.span.GridSpanAdapter
    public int getDataCount() {
        return 1;
    }

    @Override // ui.span.GridSpanAdapter
    public void getItemOffsets(int position, Rect outRect) {
        outRect.bottom = this.bottomMargin;
    }

    public static class SmallPlayerViewHolder extends BaseViewHolder {
        private SmallPlayerView smallPlayerView;

        public SmallPlayerViewHolder(SmallPlayerView smallPlayerView) {
            super(smallPlayerView);
            this.smallPlayerView = smallPlayerView;
        }

        /**
         * Binding at holder level does nothing. The callback is set only from the section's
         * onBindViewHolder.
         */
        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
        }
    }
}
