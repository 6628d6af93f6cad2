/*
 * A horizontal row of episode page tabs of two kinds, normal page tabs and recommend tabs. The
 * adapter holds the selected index, and updateSelection is the one path that changes it after
 * setPages, reached from selectPage or from focus landing on a tab. It redraws the old and new
 * tabs and notifies the listener. Recommend tabs are never stored as selected: choosing one keeps
 * or clears the selection, and focusSelectedPage sends focus to the last normal tab instead.
 * Clicks on a recommend tab go to an OnItemClick with that tab's item data.
 */
package com.cyvenor.tv.vod.player.setting.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.sdk.templateview.data.OnItemClick;
import com.cyvenor.tv.sdk.templateview.data.PageTabModel;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.dynamic.recycle.VodChildRecyclerView;

import java.util.List;

import app.ui.helper.DrawUtils;
import app.util2.FocusUtil;
import app.util2.StringUtils;
import listener.ItemSelectedListener;
import log.Logger;

public class SettingEpisodeTabView extends VodChildRecyclerView {

    private TabAdapter adapter;
    private LinearLayoutManager layoutManager;
    private ItemSelectedListener itemSelectedListener;

    public SettingEpisodeTabView(Context context) {
        this(context, null);
    }

    public SettingEpisodeTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SettingEpisodeTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    private void initDefaults() {
        setClipChildren(false);
        adapter = new TabAdapter(getContext());
        // Overridden to return null, so the layout manager supplies no view of its own when a
        // focus search finds nothing further in the row.
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
                return null;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        // Only the right padding is replaced with a scaled dimension; the other three sides keep
        // their current values.
        setPadding(getPaddingLeft(), getPaddingTop(),
                DrawUtils.scaleSizeFromContext(getContext(), R.dimen.vod_dynamic_recycler_view_padding_r), getPaddingBottom());
    }

    public void focusSelectedPage() {
        // The count is captured once and is reused inside the posted runnable.
        final int count = adapter.getItemCount();
        int selected = adapter.getSelectedIndex();
        // The target is the selected tab unless it is out of range or a recommend tab; in that
        // case the last normal tab is used. For example, tabs [N,N,N,R] with selection 3 give 2.
        // Scrolling first lets the posted focus request find a laid-out holder.
        scrollToPosition(selected >= count || adapter.isRecommendPage(selected) ? adapter.findLastNormalIndex()
                : selected);
        post(new Runnable() {
            @Override
            public void run() {
                // The selection is read again because it can change before the runnable runs.
                int index = adapter.getSelectedIndex();
                index = index >= count || adapter.isRecommendPage(index) ? adapter.findLastNormalIndex()
                        : index;
                // If the tab is not laid out yet the holder is null, and focus is left where it
                // was.
                RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(index);
                if (holder != null && holder.itemView != null) {
                    holder.itemView.requestFocus();
                }
            }
        });
    }

    /**
     * The index is stored as given without going through updateSelection, so the listener hears
     * nothing. Every tab is rebound, and the selected tab is scrolled to the row's start.
     */
    public void setPages(List tabs, int selectedIndex) {
        adapter.setTabs(tabs);
        adapter.setSelectedIndex(selectedIndex);
        adapter.notifyDataSetChanged();
        layoutManager.scrollToPositionWithOffset(selectedIndex, 0);
    }

    public int getSelectedPageIndex() {
        return adapter != null ? adapter.getSelectedIndex() : 0;
    }

    /**
     * A selection driven by code: updateRecommend is false, so the listener is told about the page
     * even when it is a recommend tab or out of range.
     */
    public void selectPage(int page, boolean playItem) {
        updateSelection(page, playItem, false);
    }

    public void updateSelection(int pageIndex, boolean playEpisode, boolean updateRecommend) {
        boolean isRecommendPage = adapter.isRecommendPage(pageIndex);
        int count = adapter.getItemCount();
        // A page can be selected only if it exists and is not a recommend tab.
        boolean isAvailable = count > pageIndex && !isRecommendPage;
        int lastIndex = getSelectedPageIndex();
        if (isAvailable) {
            adapter.setSelectedIndex(pageIndex);
            if (playEpisode) {
                layoutManager.scrollToPosition(pageIndex);
            }
            // Both the new and the previous tab are rebound so the selected styling moves. When
            // they are the same tab, it is simply notified twice.
            adapter.notifyItemChanged(pageIndex);
            adapter.notifyItemChanged(lastIndex);
        } else if (getSelectedPageIndex() < count) {
            // The previous index is kept only for a focus-driven move onto a recommend tab past
            // position 0. Otherwise Integer.MAX_VALUE, which matches no position, clears the
            // highlight. For example, focus moving from tab 2 to recommend tab 3 keeps 2, while
            // selectPage(3) sets MAX_VALUE.
            int newIndex = updateRecommend && isRecommendPage && pageIndex > 0 ? lastIndex
                    : Integer.MAX_VALUE;
            adapter.setSelectedIndex(newIndex);
            // RecyclerView throws if an adapter change is notified while it is computing layout,
            // which can happen when this runs from a focus change.
            if (!isComputingLayout()) {
                adapter.notifyItemChanged(lastIndex);
            }
        }
        // The listener hears about every selectable page, but about an unselectable one only when
        // the call did not come from focus, so focusing a recommend tab never notifies it.
        if (itemSelectedListener != null && (isAvailable || !updateRecommend)) {
            itemSelectedListener.onItemSelected(pageIndex);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int index = getChildAdapterPosition(child);
        // Focus moving onto a tab selects it without scrolling. The check against the current
        // selection stops repeated callbacks when focus returns to the already selected tab.
        if (index != RecyclerView.NO_POSITION && adapter.getSelectedIndex() != index) {
            Logger.info("SettingEpisodeTabView", "requestChildFocus:" + index);
            updateSelection(index, false, true);
        }
    }

    public void setOnItemSelectedListener(ItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setOnRecommendClickListener(OnItemClick listener) {
        if (adapter != null) {
            adapter.setClickListener(listener);
        }
    }


    private static class TabAdapter extends RecyclerView.Adapter {

        /**
         * Holds a tab position, or Integer.MAX_VALUE when updateSelection has cleared the
         * selection.
         */
        private int selectedIndex = 0;
        private List tabs;
        private OnItemClick clickListener;

        private Context context;

        private TabAdapter(Context context) {
            this.context = context;
        }

        /**
         * A position past the end of the list gives null instead of throwing.
         */
        private PageTabModel getTab(int position) {
            return tabs != null && tabs.size() > position ? (PageTabModel) tabs.get(position) : null;
        }

        /**
         * Scans from the last tab down to index 1 for a NORMAL tab and returns 0 when none is
         * found or there are no tabs. For example, [N,N,R] gives 1 and [N,R] gives 0.
         */
        private int findLastNormalIndex() {
            if (tabs != null && tabs.size() > 0) {
                for (int i = tabs.size() - 1; i > 0; i--) {
                    PageTabModel tabModel = (PageTabModel) tabs.get(i);
                    if (tabModel.getShowType() == PageTabModel.ShowType.NORMAL) {
                        return i;
                    }
                }
            }
            return 0;
        }

        private int getSelectedIndex() {
            return selectedIndex;
        }

        /**
         * Positions past the end of the list count as not recommend.
         */
        private boolean isRecommendPage(int position) {
            return tabs != null && tabs.size() > position
                    && ((PageTabModel) tabs.get(position)).getShowType() == PageTabModel.ShowType.RECOMMEND;
        }

        private void bindRecommendHolder(final PageTabModel model, RecommendViewHolder holder) {
            // With a missing model or an empty name, the holder is left as it was, including any
            // earlier click listener.
            if (model == null || StringUtils.isEmpty(model.getTabName())) {
                return;
            }
            holder.getTitleView().setText(model.getTabName());
            holder.getTitleView().setTextColor(context.getResources().getColor(
                    com.cyvenor.tv.sdk.templateview.R.color.sdk_templeteview_white));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click does nothing without both a listener and item data on the tab;
                    // otherwise the adapter's context and that data are passed on.
                    if (clickListener != null && model.getItemData()!=null) {
                        clickListener.onClick(TabAdapter.this.context, model.getItemData());
                    }
                }
            });
        }

        private void setTabs(List tabs) {
            this.tabs = tabs;
        }

        private void setClickListener(OnItemClick clickListener) {
            this.clickListener = clickListener;
        }

        private void setSelectedIndex(int index) {
            selectedIndex = index;
        }

        @Override
        public int getItemCount() {
            return tabs != null ? tabs.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            PageTabModel tabModel = getTab(position);
            // The view type is the ShowType ordinal, and a missing tab falls back to NORMAL.
            return tabModel != null ? tabModel.getShowType().ordinal()
                    : PageTabModel.ShowType.NORMAL.ordinal();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TabViewHolder) {
                TabViewHolder vh = (TabViewHolder) holder;
                // The selected tab is marked through the title's selected state, which is separate
                // from focus, so the mark stays when focus leaves the row.
                if (position == selectedIndex) {
                    vh.title.setSelected(true);
                } else {
                    vh.title.setSelected(false);
                }
                PageTabModel tabModel = getTab(position);
                if (tabModel != null) {
                    vh.title.setText(tabModel.getTabName());
                }
            } else if (holder instanceof RecommendViewHolder) {
                RecommendViewHolder vh = (RecommendViewHolder) holder;
                PageTabModel tabModel = getTab(position);
                bindRecommendHolder(tabModel, vh);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every type other than NORMAL, not only RECOMMEND, gets the recommend layout.
            if (viewType == PageTabModel.ShowType.NORMAL.ordinal()) {
                View itemView = LayoutInflater.from(context).inflate(
                        R.layout.vodplayer_dynamic_setting_episode_list_tab_item, parent, false);
                return new TabViewHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(context).inflate(
                        R.layout.vodplayer_dynamic_setting_episode_list_tab_recommend_item, parent, false);
                RecommendViewHolder vh = new RecommendViewHolder(itemView);
                // The title is looked up here because the holder's constructor does not set it.
                vh.title = itemView.findViewById(R.id.sdk_templeteview_recommend_txt);
                // With one tab or none, the recommend item's left margin is set to 0. The list
                // size is checked when the holder is created, not when it is bound.
                if (tabs != null && tabs.size() <= 1 && vh.itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vh.itemView.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    vh.itemView.setLayoutParams(layoutParams);
                }
                return vh;
            }
        }
    }

    private static class TabViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {
        private TextView title;

        public TabViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.episode_list_tab_item_title);
            // The focus listener is attached to the title, and its callback does nothing.
            this.title.setOnFocusChangeListener(this);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
        }
    }

    private static class RecommendViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener {

        private ScaleTextView title;

        RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            // Focus is watched on the whole item here, unlike the normal tab, which watches its
            // title.
            itemView.setOnFocusChangeListener(this);
        }

        ScaleTextView getTitleView() {
            return title;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Each focus change is passed to FocusUtil with the item view.
            FocusUtil.updateFocusState(itemView, hasFocus);
        }
    }

}
