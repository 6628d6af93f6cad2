/*
 * Turns a channel module into the section that shows it, or null when there is nothing to show.
 * create checks for a null module or context first, then for a null or empty video list, and only
 * then reads ottModuleType, so a module with no videos gives null whatever its type. Three of the
 * types share RowSection and differ only in the view type they carry; RowSection later uses that
 * number to build its view and binds the module's whole video list to it.
 */
package com.cyvenor.tv.channel.views.sections;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.channel.data.bean.ChannelModuleListBean;
import com.cyvenor.tv.channel.data.bean.ChannelVideoModel;
import com.cyvenor.tv.channel.views.item.FourTitleInView;
import com.cyvenor.tv.channel.views.item.HistoryMinoTroView;
import com.cyvenor.tv.channel.views.item.OneAddFourView;
import com.cyvenor.tv.sdk.templateview.item.TemplateItem;

import java.util.List;

/**
 * Builds the section of a channel module by its ottModuleType. A module of an unknown type, or
 * with no videos, gives null and is not shown.
 */
public class SectionFactory {

    public static final String TYPE_ONE_BIG_HOR = "18";
    public static final String TYPE_ONE_ADD_FOUR = "oneAddFour";
    public static final String TYPE_FOUR_TITLE_IN = "fourTitleIn";
    public static final String TYPE_HISTORY_MINOTRO = "historyMinotro";

    /**
     * Each RowSection hands one of these back from getItemViewType, and its onCreateViewHolder
     * maps it back to a view class, so the three numbers must stay distinct.
     */
    private static final int VIEW_TYPE_ONE_ADD_FOUR = 101;
    private static final int VIEW_TYPE_FOUR_TITLE_IN = 102;
    private static final int VIEW_TYPE_HISTORY_MINOTRO = 103;

    /**
     * The type is compared as constant.equals(type), so a null ottModuleType matches no branch and
     * ends in null without throwing.
     */
    public static TemplateItem create(ChannelModuleListBean entity, Context context) {
        if (entity == null || context == null) {
            return null;
        }
        List<ChannelVideoModel> videos = entity.getVideoList();
        if (videos == null || videos.isEmpty()) {
            return null;
        }
        String type = entity.getOttModuleType();
        if (TYPE_ONE_BIG_HOR.equals(type)) {
            return new OneBigHorSection(context, videos, entity);
        } else if (TYPE_ONE_ADD_FOUR.equals(type)) {
            return new RowSection(context, videos, entity, VIEW_TYPE_ONE_ADD_FOUR);
        } else if (TYPE_FOUR_TITLE_IN.equals(type)) {
            return new RowSection(context, videos, entity, VIEW_TYPE_FOUR_TITLE_IN);
        } else if (TYPE_HISTORY_MINOTRO.equals(type)) {
            return new RowSection(context, videos, entity, VIEW_TYPE_HISTORY_MINOTRO);
        }
        return null;
    }

    /**
     * A module shown by one view across the whole row, which lays out all its videos itself.
     */
    private static class RowSection extends BaseSection<ChannelVideoModel> {

        private final int viewType;

        RowSection(Context context, List<ChannelVideoModel> data, ChannelModuleListBean module, int viewType) {
            super(context, data, module);
            this.viewType = viewType;
        }

        @Override
        protected int getItemWidth() {
            // With the item as wide as the screen, getSpanSize gives round(60 * w / w) = 60 spans;
            // for a 1920-pixel screen, round(60 * 1920 / 1920) = 60, so the cell fills a whole
            // row.
            return mContext.getResources().getDisplayMetrics().widthPixels;
        }

        @Override
        public int getItemCount() {
            // One cell holds the whole module, because the row view lays out every video of mData
            // itself.
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View view;
            if (type == VIEW_TYPE_ONE_ADD_FOUR) {
                view = new OneAddFourView(parent.getContext());
            } else if (type == VIEW_TYPE_FOUR_TITLE_IN) {
                view = new FourTitleInView(parent.getContext());
            } else if (type == VIEW_TYPE_HISTORY_MINOTRO) {
                view = new HistoryMinoTroView(parent.getContext());
            } else {
                // A view type this section does not know gives no holder.
                return null;
            }
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            // The branch follows the class of the bound view, not the view type; a view of any
            // other class is left unbound.
            if (view instanceof OneAddFourView) {
                ((OneAddFourView) view).bindVideoList(mData);
            } else if (view instanceof FourTitleInView) {
                ((FourTitleInView) view).bindData(mData);
            } else if (view instanceof HistoryMinoTroView) {
                ((HistoryMinoTroView) view).bindVideoList(mData);
            }
        }
    }
}
