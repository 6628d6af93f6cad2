/*
 * Shows an episode selection card as one full-width grid cell backed by an EpisodeItemView. The
 * section keeps no item list. Instead it binds the EpisodeSettingItem given at construction
 * together with a click callback, and pads the cell with top and bottom offsets read from
 * dimensions. Choosing a plain item jumps to that video. Choosing an EPG entry reports completion
 * when it matches the playing item, and otherwise jumps to it.
 */
package com.cyvenor.tv.vod.dynamic.recycle.section;

import app.vod.callback.VodPlayerCallback;

import android.content.Context;
import android.graphics.Rect;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.sdk.templateview.data.ItemData;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.EPG.IVodEpgBaseItem;
import com.cyvenor.tv.vod.player.setting.EpisodeItemView;
import com.cyvenor.tv.vod.player.setting.data.EpisodeSettingItem;
import com.cyvenor.tv.vod.player.setting.data.ISettingItem;

import app.channel.jump.VodPlayerJumper;

import app.ui.helper.DrawUtils;

import player.ui.ItemCallback;

import templateview.ViewHelper;

import vod.VodDataManagerHolder;

public class EpgLorleRioSection extends BrandSection {
    private EpisodeSettingItem episodeItem;
    private VodPlayerCallback clickListener;
    private int offsetBottom;
    private int offsetTop;

    public EpgLorleRioSection(Context context, String title, ISettingItem iSettingItem, VodPlayerCallback vodPlayerCallback) {
        // A null list is passed, so the inherited items field stays null for this section.
        super(context, null, title);
        this.offsetTop = DrawUtils.scaleDimenFromContext(context, R.dimen.vod_epg_pager_card_offset_top);
        this.offsetBottom = DrawUtils.scaleDimenFromContext(context, R.dimen.vod_epg_pager_card_offset_bottom);
        // Any other setting item type leaves episodeItem null, and each bind then passes that null
        // to the card.
        if (iSettingItem instanceof EpisodeSettingItem) {
            this.episodeItem = (EpisodeSettingItem) iSettingItem;
        }
        this.clickListener = vodPlayerCallback;
    }

    @Override // ui.span.GridSpanAdapter
    public int getItemViewType(int position) {
        return 16;
    }

    @Override // ui.span.GridSpanAdapter
    public int getSpanCount() {
        return 1;
    }

    @Override // ui.span.GridSpanAdapter
    public int getDataCount() {
        return 1;
    }

    @Override // ui.span.GridSpanAdapter
    public long getItemId() {
        // The id is fixed at Integer.MAX_VALUE minus one because the section has only one item.
        return 2147483646L;
    }

    @Override // ui.span.GridSpanAdapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof PageCardViewHolder) {
            ((PageCardViewHolder) viewHolder).bindItem(this.episodeItem, this.clickListener);
        }
    }

    @Override // ui.span.GridSpanAdapter
    public void getItemOffsets(int position, Rect outRect) {
        outRect.top = this.offsetTop;
        outRect.bottom = this.offsetBottom;
    }

    public static class PageCardViewHolder extends BaseViewHolder {
        EpisodeItemView episodeItemView;

        public PageCardViewHolder(EpisodeItemView episodeItemView) {
            super(episodeItemView);
            this.episodeItemView = episodeItemView;
            // The negative side margins equal the list's left padding, so the card reaches past
            // the list padding on both sides. The same amount is put back as content padding to
            // keep the card's contents aligned. Fresh params start with zero margins, so with a
            // padding of 60 the margins become -60 and the content insets 60.
            int scaledWidthRes = ViewHelper.getScaledWidthRes(episodeItemView.getContext(), R.dimen.vod_dynamic_recycler_view_padding_l);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin += -scaledWidthRes;
            layoutParams.rightMargin += -scaledWidthRes;
            episodeItemView.setLayoutParams(layoutParams);
            int scaledHeightRes = ViewHelper.getScaledHeightRes(episodeItemView.getContext(), R.dimen.vodplayer_dynamic_setting_episode_top_padding);
            this.episodeItemView.setContentPadding(scaledWidthRes, scaledHeightRes, scaledWidthRes, 0);
        }

        private void bindItem(EpisodeSettingItem episodeSettingItem, final VodPlayerCallback vodPlayerCallback) {
            // The listener is installed before bindData so the card has it from the moment its
            // content is bound. restoreFocus then runs after the new data is in place.
            this.episodeItemView.setItemClickedListener(new ItemCallback() {
                @Override // player.ui.ItemCallback
                public void onItemSelected(ItemData itemData) {
                    VodPlayerJumper.jumpNextVideo(itemData, PageCardViewHolder.this.episodeItemView.getContext(), true, false, vodPlayerCallback);
                }

                @Override // player.ui.ItemCallback
                public void onEpgItemSelected(IVodEpgBaseItem iVodEpgBaseItem) {
                    // An entry that matches the playing item ends the selection with onComplete
                    // instead of starting the same video again through a jump.
                    if (VodDataManagerHolder.getInstance().setPlayingItemIfMatch(iVodEpgBaseItem.getVideoId(), iVodEpgBaseItem)) {
                        vodPlayerCallback.onComplete();
                    } else {
                        VodPlayerJumper.jumpNextEpgVideo(iVodEpgBaseItem, PageCardViewHolder.this.episodeItemView.getContext(), true, false, vodPlayerCallback);
                    }
                }
            });
            this.episodeItemView.bindData(episodeSettingItem);
            this.episodeItemView.restoreFocus();
        }

        @Override // com.cyvenor.tv.sdk.templateview.section.BaseViewHolder
        public void bindData() {
        }
    }
}
