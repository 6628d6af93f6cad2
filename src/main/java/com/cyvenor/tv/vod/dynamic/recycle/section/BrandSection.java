/*
 * Base for grid sections that open with a brand header, a BrandView showing a title and an image
 * above the section's items. The constructor stores the raw item list and the title, turns the
 * header on through the GridSpanAdapter superclass and computes every scaled size once, so the
 * sizes stay fixed for the section's lifetime. Subclasses supply the data count, which decides
 * whether the header is filled or collapsed when a header holder is recycled.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.templateview.R;
import com.cyvenor.tv.sdk.templateview.item.BrandView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;

import java.util.List;

import app.util2.StringUtils;

import app.ui.helper.DrawUtils;

import ui.span.GridSpanAdapter;

public abstract class BrandSection extends GridSpanAdapter {
    protected int bigItemMarginBottom;
    protected int contentWidth;
    protected int itemMarginBottom;
    protected List items;
    private String brandTitle;
    private String brandImageUrl;
    /**
     * Only onViewRecycled writes this flag: true when it collapses the header, false when it fills
     * it.
     */
    private boolean brandHidden;
    private int brandWidth = 0;
    private int brandHeight = 0;

    public BrandSection(Context context, List list, String title) {
        super(context);
        this.items = list;
        setHeaderEnabled(true);
        this.brandTitle = title;
        initSizes(context);
    }

    @Override // ui.span.GridSpanAdapter
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        if (!(viewHolder instanceof HeaderViewHolder)) {
            return;
        }
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        // The brand header is collapsed when it has neither title nor image, or the section has no data
        if (!(StringUtils.isEmpty(this.brandTitle) && StringUtils.isEmpty(this.brandImageUrl)) && getDataCount() > 0) {
            // The full brand height is set again here because the collapsed branch below leaves
            // the view at height zero, and a holder collapsed earlier may be reused for a section
            // that has content.
            headerViewHolder.brandView.setSize(this.brandWidth, this.brandHeight);
            this.brandHidden = false;
            headerViewHolder.brandView.setBrandText(this.brandTitle);
            headerViewHolder.brandView.setBrandImage(this.brandImageUrl);
            return;
        }
        headerViewHolder.brandView.setSize(this.brandWidth, 0);
        this.brandHidden = true;
    }

    private void initSizes(Context context) {
        this.brandHeight = DrawUtils.scaleDimenFromContext(this.context, R.dimen.sdk_template_brand_height);
        this.brandWidth = DrawUtils.scaleSizeFromContext(this.context, R.dimen.sdk_template_brand_width);
        // Content width is the 1920-wide design width scaled to the screen, minus the list's left
        // and right padding. For example, a scale of 1.0 with paddings of 80 and 80 gives 1760.
        this.contentWidth = (int) (ScreenAdapter.getInstance().getHorizontalScale() * 1920.0f - DrawUtils.scaleSizeFromContext(context, com.cyvenor.tv.vod.R.dimen.vod_dynamic_recycler_view_padding_l) - DrawUtils.scaleSizeFromContext(context, com.cyvenor.tv.vod.R.dimen.vod_dynamic_recycler_view_padding_r));
        this.bigItemMarginBottom = DrawUtils.scaleDimenFromContext(context, com.cyvenor.tv.vod.R.dimen.vod_dynamic_recycler_view_item_margin_big_b);
        this.itemMarginBottom = DrawUtils.scaleDimenFromContext(context, com.cyvenor.tv.vod.R.dimen.vod_dynamic_recycler_view_item_margin_b);
    }

    /**
     * Subclasses report how many items they show, and a result of zero collapses the brand header
     * even when a title or image is set.
     */
    @Override // ui.span.GridSpanAdapter
    public abstract int getDataCount();

    public static class HeaderViewHolder extends BaseViewHolder {
        private BrandView brandView;

        public HeaderViewHolder(BrandView brandView) {
            super(brandView);
            this.brandView = brandView;
        }

        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
            // The brand view itself is handed to the base holder's bindElementView.
            bindElementView(this.brandView);
        }
    }
}
