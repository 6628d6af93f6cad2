/*
 * Shows voice search results as horizontal, vertical or placeholder cards, chosen for each bean by
 * SearchResultUtils.getResultType. Each bind loads the poster, fills the title and corner tags,
 * and installs focus and click listeners. These listeners capture the bean and its position,
 * update focusedIndex and forward to an ItemActionListener. appendItems and replaceItems change
 * the list, with appendItems first dropping a given number of trailing entries, and recycled cards
 * release their images.
 */
package com.cyvenor.tv.search.voicesearch.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;
import com.cyvenor.tv.sdk.search.bean.result.ResultBean;
import com.cyvenor.tv.sdk.search.bean.result.RightTopCornerBean;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;
import com.cyvenor.tv.search.voicesearch.view.VoiceHorItemView;
import com.cyvenor.tv.search.voicesearch.view.VoiceVerItemView;

import app.glide.ImageLoader;
import imageloader.ImageTarget;
import app.util2.StringUtils;
import app.viewstate.ViewState;
import search.util.SearchResultUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SearchVoiceAdapter extends TvRecyclerAdapter<TvRecyclerViewHolder, ResultBean> {

    private ItemActionListener listener;
    /**
     * Position of the last card that gained focus, set by the bind listeners or by
     * setFocusedIndex.
     */
    private int focusedIndex;
    /**
     * Kept from the latest appendItems or replaceItems call.
     */
    private ViewState loader;
    public SearchVoiceAdapter(Context ctx, List<ResultBean> data) {
        super(ctx, data);
        // swap in a thread-safe backing list
        this.items = data == null ? new CopyOnWriteArrayList<ResultBean>() : new CopyOnWriteArrayList<ResultBean>(data);
        setHasStableIds(true);
    }

    public void setFocusedIndex(int focusedIndex) {
        this.focusedIndex = focusedIndex;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    // 1 = horizontal, 2 = vertical, 3 = placeholder
    @Override
    public int getItemViewType(int position) {
        // A null bean is shown as a horizontal card; items.get still throws for a position outside
        // the list.
        if(items == null || items.get(position) == null) {
            return 1;
        }
        final ResultBean bean = items.get(position);
        // Returns 1, 2 or 3, matching the layouts handled in onCreateViewHolder.
        return SearchResultUtils.getResultType(bean);
    }

    @Override
    public void onBindItem(TvRecyclerViewHolder holder, final int pos) {
        // Positions with no bean leave the holder untouched.
        if(pos >= items.size() || items.get(pos) == null) {
            return;
        }
        if(holder instanceof HorizontalViewHolder) {
            bindHorizontal((HorizontalViewHolder)holder, pos);
        } else if(holder instanceof VerticalViewHolder) {
            bindVertical((VerticalViewHolder)holder, pos);
        } else if(holder instanceof PlaceholderViewHolder) {
            ((PlaceholderViewHolder)holder).itemView.setFocusable(false);
        }
    }

    private void bindHorizontal(HorizontalViewHolder holder, final int position) {
        final ResultBean bean = items.get(position);
        loadImage(holder.horView, bean.getImg());
        holder.horView.setMainTitle(bean.getName());
        if(StringUtils.isNotEmpty(bean.getCount())) {
            holder.horView.setRightTopTag(bean.getCount());
        }
        if (StringUtils.isNotEmpty(bean.getCount())) {
            holder.horView.setRightTopTag(bean.getCount());
        } else {
            // When no count is set, a right-top corner with both text and color shows as a number
            // tag. Color.parseColor throws IllegalArgumentException for a color it cannot parse,
            // and the tag is then simply not set.
            RightTopCornerBean cornerBean = bean.getRightTopCorner();
            if(cornerBean != null && !StringUtils.isEmpty(cornerBean.getColor())
                    && !StringUtils.isEmpty(cornerBean.getText())) {
                try {
                    holder.horView.setNumberTag(cornerBean.getText(), Color.parseColor(cornerBean.getColor()));
                }catch (IllegalArgumentException e){
                    e.printStackTrace();
                }
            }
        }
        holder.horView.setBottomTag(bean.getRightBottomCorner());
        // The position and bean are captured at bind time, so the listeners report the values from
        // the latest bind of this view.
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    // Only focus gain is reported; losing focus changes nothing here.
                    focusedIndex = position;
                    if(listener != null) {
                        listener.onItemFocused(bean, position);
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onItemClicked(bean, position);
                }
            }
        });
    }

    private void bindVertical(VerticalViewHolder holder, final int position) {
        final ResultBean bean = items.get(position);
        loadImage(holder.verView, bean.getImg());
        String title = bean.getName();
        if(!StringUtils.isEmpty(title)) {
            holder.verView.setTitle(title);
        } else {
            holder.verView.setTitle("");
        }
        // Corner and top tag are hidden first because the view may be recycled with a tag from
        // another bean; only a valid corner shows one again.
        holder.verView.hideCornerAndTopTag();

        RightTopCornerBean cornerBean = bean.getRightTopCorner();
        if(cornerBean != null && !StringUtils.isEmpty(cornerBean.getColor()) && !StringUtils.isEmpty(cornerBean.getText())) {
            try {
                holder.verView.setNumberTag(cornerBean.getText(), Color.parseColor(cornerBean.getColor()));
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }
        holder.verView.setBottomTag(bean.getRightBottomCorner());

        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    focusedIndex = position;
                    if(listener != null) {
                        listener.onItemFocused(bean, position);
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onItemClicked(bean, position);
                }
            }
        });
    }

    @Override
    public TvRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 3 gets a bare View that cannot take focus; any type outside 1 to 3 returns null.
        switch (viewType) {
            case 1:
                return new HorizontalViewHolder(new VoiceHorItemView(context));
            case 2:
                return new VerticalViewHolder(new VoiceVerItemView(context));
            case 3:
                return new PlaceholderViewHolder(new View(context));
        }
        return null;
    }

    @Override
    public void onViewRecycled(TvRecyclerViewHolder holder) {
        super.onViewRecycled(holder);
        // Recycled cards reset their elements and clear their image load, so they do not show the
        // old poster when reused.
        if(holder instanceof HorizontalViewHolder) {
            ((HorizontalViewHolder) holder).release();
        } else if(holder instanceof VerticalViewHolder) {
            ((VerticalViewHolder) holder).release();
        }
    }

    private void loadImage(final SimpleView view, final String url) {
        // The loader calls setResource(Object), which casts to Drawable and forwards to the
        // overload below; a null drawable leaves the current background in place.
        ImageTarget target = new ImageTarget(view) {
            @Override
            protected void setResource(Object resource) {
                setResource((Drawable)resource);
            }

            protected void setResource(Drawable resource) {
                if(resource == null) {
                    return ;
                }
                ((SimpleView)view).setBackgroundImage(resource);
            }
        };
        try {
            // The image is requested at the card's own image size. An IllegalArgumentException
            // from the loader is only printed, leaving the card without an image.
            ImageLoader.getInstance().loadIntoTarget(context, url, target, view.getImageWidth(), view.getImageHeight());
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    class HorizontalViewHolder extends TvRecyclerViewHolder {

        private VoiceHorItemView horView;
        public HorizontalViewHolder(View itemView) {
            super(itemView);
            horView = (VoiceHorItemView) itemView;
        }

        @Override
        public void onFocusGained() {

        }

        @Override
        public void onFocusLost() {

        }

        public void release() {
            if(horView == null) {
                return;
            }
            horView.resetElements();
            try {
                ImageLoader.getInstance().clearView(horView.getContext(), horView);
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }
    }

    class VerticalViewHolder extends TvRecyclerViewHolder {

        private VoiceVerItemView verView;
        public VerticalViewHolder(View itemView) {
            super(itemView);
            verView = (VoiceVerItemView) itemView;
        }

        @Override
        public void onFocusGained() {

        }

        @Override
        public void onFocusLost() {

        }

        public void release() {
            if(verView == null) {
                return;
            }
            verView.resetElements();
            try {
                ImageLoader.getInstance().clearView(verView.getContext(), verView);
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }
    }

    class PlaceholderViewHolder extends TvRecyclerViewHolder {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
            // Placeholders never take focus, so D-pad navigation passes over them.
            itemView.setFocusable(false);
        }

        @Override
        public void onFocusGained() {

        }

        @Override
        public void onFocusLost() {

        }
    }

    public int getFocusedIndex() {
        return focusedIndex;
    }

    public interface ItemActionListener {
        void onItemFocused(ResultBean bean, int idx);
        void onItemClicked(ResultBean bean, int idx);
    }

    /**
     * Stores the loader, then, if data is non-empty, removes the last filteredCount entries before
     * appending. For example, with 10 items and filteredCount 3, the loop removes indices 9, 8 and
     * 7, leaving 7 items, and the new data goes after them. Trimming runs only when the list holds
     * at least filteredCount items, and empty data returns before any trimming.
     */
    public void appendItems(ViewState loader, List<ResultBean> data, int filteredCount) {
        this.loader = loader;
        if(data == null || data.size() == 0) {
            return;
        }
        if(filteredCount > 0 && items != null && items.size() >= filteredCount) {
            int itemCnt = items.size();
            // Removing from the end keeps the remaining indices valid while the loop runs.
            for(int i = itemCnt - 1; i >= itemCnt - filteredCount; --i) {
                items.remove(i);
            }
        }
        super.addData(data);
    }

    /**
     * Clears and refills the list, then redraws every row; null data leaves the list empty.
     */
    public void replaceItems(ViewState loader, List<ResultBean> data) {
        this.loader = loader;
        items.clear();
        if(data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }
}
