/*
 * Recycler adapter for search results that picks a card per item through
 * SearchResultUtils.getResultType: type 1 is a horizontal card, 2 a vertical card and 3 a
 * non-focusable placeholder view. Binding loads the image, title and bottom tag, plus a top-right
 * corner whose color is parsed from a string; horizontal cards show a count instead when one is
 * present. addData can drop a trailing load-more item (data type -1) before appending. Recycled
 * card holders reset their elements and clear the view through ImageLoader.
 */
package com.cyvenor.tv.search.view.result.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;
import com.cyvenor.tv.sdk.search.bean.result.ResultBean;
import com.cyvenor.tv.sdk.search.bean.result.RightTopCornerBean;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;
import com.cyvenor.tv.search.view.result.SearchHorItemView;
import com.cyvenor.tv.search.view.result.SearchVerItemView;

import java.util.List;

import app.util2.StringUtils;

import app.glide.ImageLoader;

import search.util.SearchResultUtils;

import templateview.ViewHelper;

/**
 * 搜索结果页通用适配器
 */
public class ResultItemAdapter extends TvRecyclerAdapter<TvRecyclerViewHolder, ResultBean> {

    public ResultItemAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or a null entry falls back to type 1, the horizontal card.
        if (items == null || items.get(position) == null) {
            return 1;
        }
        ResultBean data = items.get(position);
        return SearchResultUtils.getResultType(data);
    }

    @Override
    protected void onBindItem(TvRecyclerViewHolder holder, int position) {
        // Stale positions and null entries are skipped so that the binders can dereference the
        // item freely.
        if (position >= items.size() || items.get(position) == null) {
            return;
        }

        if (holder instanceof HorItemViewHolder) {
            bindHorItem((ResultItemAdapter.HorItemViewHolder)holder, position);
        } else if (holder instanceof VerItemViewHolder) {
            bindVerItem((ResultItemAdapter.VerItemViewHolder)holder, position);
        } else if (holder instanceof PlaceholderViewHolder) {
            ((PlaceholderViewHolder) holder).itemView.setFocusable(false);
        }

    }

    @Override
    public void addData(List datas) {

        // A null or empty batch is ignored entirely, and any load-more item stays.
        if (datas != null && datas.size() > 0) {

            if (this.items.size() > 0) {
                ResultBean lastBean = this.items.get(this.items.size() - 1);
                // When the trailing item is a load-more marker and is the only item, the list is
                // cleared. Otherwise the marker is removed only if the first new item has the same
                // result type as the item before it. For example, [A type 2, marker] plus [B type
                // 2] gives [A, B], but plus [B type 1] gives [A, marker, B].
                if (lastBean != null && lastBean.getDataType() == -1) {
                    if (this.items.size() == 1) {
                        this.items.clear();
                    } else {
                        //如果相同类型，则去掉加载更多状态（-1）的Item
                        ResultBean preBean = this.items.get(this.items.size() - 2);
                        if (SearchResultUtils.getResultType((ResultBean) datas.get(0)) == SearchResultUtils.getResultType(preBean)) {
                            this.items.remove(this.items.size() - 1);
                        }
                    }
                }
            }

            super.addData(datas);
        }
    }

    @Override
    public TvRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TvRecyclerViewHolder holder = null;
        // View types other than 1, 2 and 3 yield a null holder.
        switch (viewType) {
            case 1:
                holder = new HorItemViewHolder(new SearchHorItemView(context));
                break;
            case 2:
                holder = new VerItemViewHolder(new SearchVerItemView(context));
                break;
            case 3:
                holder = new PlaceholderViewHolder(new View(context));
                break;
            default:
                break;
        }

        return holder;
    }

    @Override
    public void onViewRecycled(TvRecyclerViewHolder holder) {
        super.onViewRecycled(holder);

        // Placeholders hold nothing to release, so only the two card holders are handled.
        if (holder instanceof HorItemViewHolder) {
            HorItemViewHolder horItemViewHolder = (HorItemViewHolder) holder;
            horItemViewHolder.release();
        } else if (holder instanceof VerItemViewHolder) {
            VerItemViewHolder verItemViewHolder = (VerItemViewHolder) holder;
            verItemViewHolder.release();
        }
    }

    private void loadImage(SimpleView view, String img) {
        ViewHelper.loadBackgroundImage(context, view, img);
    }

    private void bindVerItem(ResultItemAdapter.VerItemViewHolder holder, int position) {
        ResultBean data = items.get(position);
        loadImage(holder.verItemView, data.getImg());
        holder.verItemView.setTitle(data.getName());
        holder.verItemView.setBottomTag(data.getRightBottomCorner());
        RightTopCornerBean rightTopCornerBean = data.getRightTopCorner();
        // The corner is applied only when both color and text are non-empty. An unparsable color
        // makes Color.parseColor throw IllegalArgumentException, which is caught, so the rest of
        // the bind stands and the card keeps whatever corner it had before.
        if (rightTopCornerBean != null
            && !StringUtils.isEmpty(rightTopCornerBean.getColor())
            && !StringUtils.isEmpty(rightTopCornerBean.getText())) {
            try {
                holder.verItemView.setTopCorner(rightTopCornerBean.getText(),
                        Color.parseColor(rightTopCornerBean.getColor()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

    }

    private void bindHorItem(ResultItemAdapter.HorItemViewHolder holder, int position) {
        ResultBean data = items.get(position);
        loadImage(holder.horItemView, data.getImg());
        holder.horItemView.setTitle(data.getName());
        holder.horItemView.setBottomTag(data.getRightBottomCorner());
        // A non-empty count takes precedence; the colored side tag is used only when there is no
        // count.
        if (StringUtils.isNotEmpty(data.getCount())) {
            holder.horItemView.setTopCount(data.getCount());
        } else {
            RightTopCornerBean rightTopCornerBean = data.getRightTopCorner();
            if (rightTopCornerBean != null) {
                if (!StringUtils.isEmpty(rightTopCornerBean.getColor())
                        && !StringUtils.isEmpty(rightTopCornerBean.getText())) {
                    try {
                        holder.horItemView.setSideTag(rightTopCornerBean.getText(),
                                Color.parseColor(rightTopCornerBean.getColor()));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    class HorItemViewHolder extends TvRecyclerViewHolder {
        private SearchHorItemView horItemView;

        public HorItemViewHolder(View itemView) {
            super(itemView);
            horItemView = (SearchHorItemView) itemView;
        }

        @Override
        public void onFocusGained() {

        }

        @Override
        public void onFocusLost() {

        }

        /**
         * Reset comes first so the card's elements are cleared, then the view is cleared through
         * ImageLoader. An IllegalArgumentException from that call is printed rather than
         * propagated, so recycling continues.
         */
        public void release() {
            if (horItemView == null) {
                return;
            }

            horItemView.resetElements();
            try {
                ImageLoader.getInstance().clearView(horItemView.getContext(), horItemView);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

    }

    class VerItemViewHolder extends TvRecyclerViewHolder {
        private SearchVerItemView verItemView;

        public VerItemViewHolder(View itemView) {
            super(itemView);
            verItemView = (SearchVerItemView) itemView;
        }

        @Override
        public void onFocusGained() {

        }

        @Override
        public void onFocusLost() {

        }

        /**
         * Resetting hides both tags, which stay hidden until the next non-null image is set.
         */
        public void release() {
            if (verItemView == null) {
                return;
            }

            verItemView.resetElements();
            try {
                ImageLoader.getInstance().clearView(verItemView.getContext(), verItemView);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Wraps a bare View that is non-focusable from creation, and onBindItem repeats this.
     */
    class PlaceholderViewHolder extends TvRecyclerViewHolder {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
            itemView.setFocusable(false);
        }

        @Override
        public void onFocusGained() {

        }

        @Override
        public void onFocusLost() {

        }
    }

}
