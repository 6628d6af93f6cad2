/*
 * Feeds a RecyclerView a row of page tabs from PageTabModel entries, inflating one layout for
 * NORMAL tabs and another for the RECOMMEND entry, with the ShowType ordinal as the view type.
 * Focus on a normal tab enlarges it, swaps its underline image, tells the OnTabSelectListener when
 * the index changes, and records that index as both selected and focused. canScrollBack and
 * canScrollForward read the focused index. The recommend entry only passes clicks on its title,
 * with the model's item data, to the OnItemClick listener.
 */
package com.cyvenor.tv.sdk.templateview.View.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.sdk.templateview.R;
import com.cyvenor.tv.sdk.templateview.data.OnItemClick;
import com.cyvenor.tv.sdk.templateview.data.PageTabModel;

import java.util.ArrayList;
import java.util.List;

import app.util2.FeatureFlags;
import app.util2.StringUtils;

public class PageTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list whose entries are cast to PageTabModel; a null constructor argument keeps this
     * empty list, so size() calls here never see null.
     */
    private List tabList = new ArrayList();
    private OnItemClick itemClickListener;
    private OnTabSelectListener tabSelectListener;
    /**
     * Index whose underline shows at bind time; -1 means none, and focus on a normal tab
     * overwrites it.
     */
    private int selectedIndex = -1;
    /**
     * Last focused tab index, read by the two scroll checks and set by focus or by
     * setFocusedIndex.
     */
    private int focusedIndex = 0;
    private Context context;

    public interface OnTabSelectListener {
        void onTabSelected(int index);
    }

    public PageTabAdapter(Context context, List tabList, int selectIndex) {
        this.context = context;
        if (tabList != null) {
            this.tabList = tabList;
        }
        this.selectedIndex = selectIndex;
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true);
    }

    public boolean canScrollBack() {
        return focusedIndex > 0;
    }

    public boolean canScrollForward() {

        // An empty list has nothing to scroll to.
        if (tabList.size() <= 0)
            return false;

        // A trailing RECOMMEND entry is not a scroll target, so the limit drops by one: with five
        // entries ending in RECOMMEND, focusedIndex 3 already returns false.
        if (((PageTabModel) tabList.get(tabList.size() - 1)).getShowType() == PageTabModel.ShowType.RECOMMEND) {
                return focusedIndex < tabList.size() - 2;
        } else {
        return focusedIndex < tabList.size() - 1;
        }
    }

    public void setOnItemClickListener(OnItemClick listener) {
        this.itemClickListener = listener;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public void setFocusedIndex(int index) {
        this.focusedIndex = index;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // A null entry binds nothing; a non-null one must arrive with the holder type
        // onCreateViewHolder made for its ShowType ordinal, or the casts below fail.
        if (tabList.get(position) != null) {
            PageTabModel model = (PageTabModel) tabList.get(position);
            switch (model.getShowType()) {
                case NORMAL:
                    bindNormalTab(model, (TabViewHolder) viewHolder,position);
                    break;
                case RECOMMEND:
                    bindRecommendTab(model, (RecommendViewHolder) viewHolder);
                    break;
            }
        }
    }

    private void bindNormalTab(PageTabModel model, final TabViewHolder holder, final int position) {
        holder.itemView.setFocusable(true);
        if (model != null && !StringUtils.isEmpty(model.getTabName())) {
            holder.getNameView().setText(model.getTabName());
        }
        holder.itemView.setFocusableInTouchMode(true);

        // The listener captures the bind-time position, so it reports and stores that index.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // The callback fires only when focus lands on a tab other than the selected
                    // one, and it runs before selectedIndex is updated, so refocusing the current
                    // tab stays silent.
                    if (selectedIndex != position && tabSelectListener != null) {
                        tabSelectListener.onTabSelected(position);
                    }
                    // A focused tab grows by 15% and shows the selected underline image; losing
                    // focus restores scale 1.0 and the normal image.
                    holder.getLayout().setScaleX(1.15f);
                    holder.getLayout().setScaleY(1.15f);
                    holder.getUnderlineView().setImageResource(R.drawable.sdk_templetaview_underline_selected);
                    selectedIndex = position;
                    focusedIndex = position;
                } else {
                    holder.getLayout().setScaleX(1.0f);
                    holder.getLayout().setScaleY(1.0f);
                    holder.getUnderlineView().setImageResource(R.drawable.sdk_templateview_underline_normal);
                }
            }
        });

        // Underline visibility is fixed at bind time from selectedIndex; the focus changes above
        // only swap its image.
        if (selectedIndex == position) {
            holder.getUnderlineView().setVisibility(View.VISIBLE);
        } else {
            holder.getUnderlineView().setVisibility(View.GONE);
        }

        // In touch mode a tap requests focus, so selection goes through the same focus listener as
        // D-pad navigation.
        if (FeatureFlags.isTouchMode()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.requestFocus();
                }
            });
        }
    }

    private void bindRecommendTab(final PageTabModel model, RecommendViewHolder viewHolder) {
        // Text, colour and click handling are applied only for a non-empty name.
        if (model != null && !StringUtils.isEmpty(model.getTabName())) {
            viewHolder.getTitleView().setText(model.getTabName());
            viewHolder.getTitleView().setTextColor(context.getResources().getColor(R.color.sdk_templeteview_white));
            viewHolder.getTitleView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are forwarded only when a listener is set and the model carries item
                    // data.
                    if (itemClickListener != null && model.getItemData() != null) {
                        itemClickListener.onClick(context, model.getItemData());
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any view type other than the NORMAL ordinal gets the recommend layout.
        if (viewType == PageTabModel.ShowType.NORMAL.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.sdk_templateview_tab_normal_item, viewGroup, false);
            TabViewHolder holder = new TabViewHolder(view);
            holder.layout = view.findViewById(R.id.sdk_templeteview_tab_layout);
            holder.nameView = view.findViewById(R.id.sdk_templeteview_tab_name);
            holder.underlineView = view.findViewById(R.id.sdk_templeteview_tab_underline);
            return holder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.sdk_templateview_recommed_layout, viewGroup, false);
            RecommendViewHolder viewHolder = new RecommendViewHolder(view);
            viewHolder.titleView = view.findViewById(R.id.sdk_templeteview_recommend_txt);
            // With at most one entry the recommend title's left margin is zeroed; the cast assumes
            // the title sits in a RelativeLayout.
            if (tabList != null &&tabList.size() <= 1) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.titleView.getLayoutParams();
                layoutParams.leftMargin = 0;
                viewHolder.titleView.setLayoutParams(layoutParams);
            }
            return viewHolder;
        }
    }

    @Override
    public int getItemCount() {
        return tabList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The ShowType ordinal is the view type, matching the check in onCreateViewHolder; null
        // entries report 0.
        if (tabList.get(position) != null) {
            return ((PageTabModel) tabList.get(position)).getShowType().ordinal();
        }
        return 0;
    }

    /**
     * Its view fields are filled by onCreateViewHolder right after construction, so the getters
     * return null before that.
     */
    public class TabViewHolder extends RecyclerView.ViewHolder {
        private ScaleLinearLayout layout;
        private ScaleTextView nameView;
        private ScaleImageView underlineView;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ScaleLinearLayout getLayout() {
            return layout;
        }

        public ScaleTextView getNameView() {
            return nameView;
        }

        public ScaleImageView getUnderlineView() {
            return underlineView;
        }
    }

    private class RecommendViewHolder extends RecyclerView.ViewHolder {
        private ScaleTextView titleView;

        RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        ScaleTextView getTitleView() {
            return titleView;
        }
    }

    /**
     * Only stores the index; the visible underlines change after the next rebind.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}
