/*
 * Drives a sectioned vertical page of cards. Each adapter position resolves to a section or a
 * section header, and the view type, id, item spacing and scroll offset are taken from or derived
 * from that section. onCreateViewHolder turns each numeric view type into the matching section's
 * holder and view. One SmallPlayerView is cached and reused by every small-player holder until
 * reset. The ItemOffsetProvider methods supply spacing and scroll offsets and give the last row of
 * the final section half a screen of bottom space.
 */
package com.cyvenor.tv.vod.dynamic.recycle.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.helper.DrawUtils;
import app.util2.AppContextHolder;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.templateview.item.BrandView;
import com.cyvenor.tv.sdk.templateview.item.ChannelClassifyNewView;
import com.cyvenor.tv.sdk.templateview.item.ChannelClassifyView;
import com.cyvenor.tv.sdk.templateview.item.ChannelStarView;
import com.cyvenor.tv.sdk.templateview.item.ChildCircleView;
import com.cyvenor.tv.sdk.templateview.item.ShortVideoContentView;
import com.cyvenor.tv.sdk.templateview.item.ShortVideoTopicView;
import com.cyvenor.tv.sdk.templateview.item.TitleOutCircleView;
import com.cyvenor.tv.sdk.templateview.item.TitleOutHorNewView;
import com.cyvenor.tv.sdk.templateview.item.TitleOutHorView;
import com.cyvenor.tv.sdk.templateview.item.TitleOutVerView;
import com.cyvenor.tv.sdk.templateview.item.UPGCView;
import com.cyvenor.tv.sdk.templateview.section.BaseViewHolder;
import com.cyvenor.tv.sdk.templateview.section.SectionedRecyclerViewAdapter;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.dynamic.recycle.section.AllClassifySection;
import com.cyvenor.tv.vod.dynamic.recycle.section.BrandSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.ChannelClassifyNewSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.ChannelClassifySection;
import com.cyvenor.tv.vod.dynamic.recycle.section.ChannelStarSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.ChildCircleSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.EpgHorItemRecyclerSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.EpgLorleRioSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.EpgVerItemRecyclerSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.OneAddEightSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.OneAddSixSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.ShortVideoContentSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.ShortVideoTopicSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.SmallPlayerSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.TitleOutCircleSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.TitleOutHorNewSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.TitleOutHorSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.TitleOutVerSection;
import com.cyvenor.tv.vod.dynamic.recycle.section.UPGCSection;
import com.cyvenor.tv.vod.dynamic.recycle.view.AllClassifyView;
import com.cyvenor.tv.vod.dynamic.recycle.view.EpgHorItemRecyclerView;
import com.cyvenor.tv.vod.dynamic.recycle.view.EpgVerItemRecyclerView;
import com.cyvenor.tv.vod.dynamic.recycle.view.OneAddEightView;
import com.cyvenor.tv.vod.dynamic.recycle.view.OneAddSixView;
import com.cyvenor.tv.vod.dynamic.recycle.view.SmallPlayerView;
import com.cyvenor.tv.vod.dynamic.recycle.view.VideoClipsContentListView;
import com.cyvenor.tv.vod.player.setting.EpisodeItemView;

import ui.offset.ItemOffsetProvider;
import ui.span.GridSpanAdapter;

public class VodAdapter extends SectionedRecyclerViewAdapter implements ItemOffsetProvider {

    /**
     * Scaled once per adapter from a dimension resource through the application context.
     */
    private int bottomMargin;
    /**
     * The shared small player view; it is created for the first type 11 holder and cleared by
     * reset.
     */
    private SmallPlayerView smallPlayerView;

    public VodAdapter() {
        bottomMargin = DrawUtils.scaleDimenFromContext(AppContextHolder.getAppContext(), R.dimen.vod_dynamic_recycler_item_margin_bottom);
    }

    @Override
    public void getItemOffsets(int position, Rect outRect) {
        // Headers get no offsets, so outRect is left as it came in.
        if (isSectionHeader(position)) {
            return;
        }
        GridSpanAdapter section = getSection(position);
        if (section == null) {
            return;
        }
        // Offsets are computed per section from the item's index inside that section, not from the
        // adapter position.
        int sectionItemIndex = getSectionItemIndex(position);
        section.getItemOffsets(sectionItemIndex, outRect);
        // 最后一个区块的最后一行底部留出半屏空间
        if (getSectionCount() - 1 == getSectionPosition(section)
                && sectionItemIndex >= section.getDataCount() - section.getSpanCount()) {
            outRect.bottom = (int) (ScreenAdapter.getInstance().getVerticalScale() * 1080.0F) / 2;
        }
    }

    /**
     * 获取相应位置的列表移动偏移量
     */
    @Override
    public int getScrollOffset(int position) {
        // Only the section at index 1 gets a non-zero offset, and it depends on whether that
        // section is a pager card.
        GridSpanAdapter section = getSection(position);
        // Every item of that second section gets the same offset, picked by the section's class:
        // pager card sections use the card dimension and all others use the first-scroll
        // dimension, both scaled.
        int sectionPosition = getSectionPosition(section);
        if (sectionPosition == 1) {
            if (section instanceof EpgLorleRioSection) {
                return DrawUtils.scaleDimenFromContext(AppContextHolder.getAppContext(), R.dimen.vod_epg_card_scroll_offset);
            }
            return DrawUtils.scaleDimenFromContext(AppContextHolder.getAppContext(), R.dimen.vod_epg_recycler_view_first_scroll_offset);
        }
        return 0;
    }

    @Override
    public int getSectionHeaderType() {
        return 0x3c;
    }

    /**
     * 获取item对应的id
     */
    @Override
    public long getItemId(int position) {
        GridSpanAdapter section = getSection(position);
        if (section == null) {
            return super.getItemId(position);
        }
        // section.getItemId takes no position, so when a section reports an id, every position
        // resolving to it shares that id. NO_ID falls back to the base adapter's per-position id.
        if (RecyclerView.NO_ID == section.getItemId()) {
            return super.getItemId(position);
        } else {
            return section.getItemId();
        }
    }

    @Override
    public int getItemViewType(int position) {
        GridSpanAdapter section = getSection(position);
        // Headers report type 0, which onCreateViewHolder builds as a BrandSection header. Items
        // take the type their section gives for their index within it.
        if (isSectionHeader(position)) {
            return 0;
        } else {
            return section.getItemViewType(getSectionItemIndex(position));
        }
    }

    /**
     * Dropping the cached small player makes the next type 11 holder create a new view from its
     * parent's context.
     */
    public void reset() {
        clearSections();
        smallPlayerView = null;
    }

    public SmallPlayerView getSmallPlayerView() {
        return smallPlayerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder holder;
        // Each numeric type maps to one section's holder wrapping a newly built view. Types not
        // listed here, such as 12, 13 and 20, return null.
        switch (viewType) {
            case 0:
                holder = new BrandSection.HeaderViewHolder(new BrandView(context));
                break;
            case 1:
                holder = new OneAddEightSection.OneAddNineViewHolder(new OneAddEightView(context));
                break;
            case 2:
                holder = new TitleOutCircleSection.TitleOutCircleViewHolder(new TitleOutCircleView(context));
                break;
            case 3:
                holder = new TitleOutHorSection.TitleOutHorViewHolder(new TitleOutHorView(context));
                break;
            case 4:
                holder = new TitleOutVerSection.TitleOutVerViewHolder(new TitleOutVerView(context));
                break;
            case 5:
                holder = new ChannelClassifySection.ChannelClassifyViewHolder(new ChannelClassifyView(context));
                break;
            case 6:
                holder = new AllClassifySection.AllClassifyViewHolder(new AllClassifyView(context));
                break;
            case 7:
                holder = new OneAddSixSection.OneAddSixViewHolder(new OneAddSixView(context));
                break;
            case 8:
                holder = new ChannelStarSection.ChannelStarViewHolder(new ChannelStarView(context));
                break;
            case 9:
                holder = new UPGCSection.UPGCViewHolder(new UPGCView(context));
                break;
            case 10:
                holder = new TitleOutHorNewSection.TitleOutHorNewViewHolder(new TitleOutHorNewView(context));
                break;
            case 11:
                // The small player view is built once, and every type 11 holder wraps that same
                // instance until reset clears it.
                if (smallPlayerView == null) {
                    smallPlayerView = new SmallPlayerView(context);
                }
                holder = new SmallPlayerSection.SmallPlayerViewHolder(smallPlayerView);
                break;
            case 14:
                holder = new EpgHorItemRecyclerSection.RecyclerViewHolder(new EpgHorItemRecyclerView(context));
                break;
            case 15:
                holder = new EpgVerItemRecyclerSection.RecyclerViewHolder(new EpgVerItemRecyclerView(context));
                break;
            case 16:
                holder = new EpgLorleRioSection.PageCardViewHolder(new EpisodeItemView(context));
                break;
            case 17:
                holder = new ShortVideoTopicSection.ShortVideoTopicViewHolder(new ShortVideoTopicView(context));
                break;
            case 18:
                holder = new ShortVideoContentSection.ShortVideoContentNormalVH(new ShortVideoContentView(context));
                break;
            case 19:
                holder = new ShortVideoContentSection.VideoClipsContentListVH(new VideoClipsContentListView(context));
                break;
            case 21:
                holder = new ChildCircleSection.ChildCircleViewHolder(new ChildCircleView(context));
                break;
            case 22:
                holder = new ChannelClassifyNewSection.ChannelClassifyNewViewHolder(new ChannelClassifyNewView(context));
                break;
            default:
                holder = null;
        }
        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        // Recycled section holders run bindData; any other holder gets only the base handling.
        if (viewHolder instanceof BaseViewHolder) {
            ((BaseViewHolder) viewHolder).bindData();
        }
    }
}
