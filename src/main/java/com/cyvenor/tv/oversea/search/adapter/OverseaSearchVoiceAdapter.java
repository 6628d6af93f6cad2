/*
 * Lists voice-search video results in a TV recycler list and chooses a view type for each entry.
 * Entries whose data type is -1, -2 or -3 become non-focusable blank placeholders. Every other
 * entry becomes a common item with a title and a poster loaded through ImageLoader. Content is
 * swapped in full by replaceData or by trimming placeholder rows off the end and appending a page
 * in refreshTail. Focus and click on common items go to an ItemListener, and the last focused
 * position is kept for the caller. Recycled holders reset their view and clear its image.
 */
package com.cyvenor.tv.oversea.search.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.oversea.search.R;
import com.cyvenor.tv.oversea.search.adapter.item.OverseaCommonItemView;
import com.cyvenor.tv.oversea.search.entity.SearchResultEntity;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;
import com.cyvenor.tv.search.voicesearch.view.VoiceVerItemView;

import app.viewstate.ViewState;
import app.glide.ImageLoader;
import imageloader.ImageTarget;
import app.util2.StringUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OverseaSearchVoiceAdapter extends TvRecyclerAdapter<TvRecyclerViewHolder, SearchResultEntity.VideoListBean> {
    private ViewState dataCallback;
    private int focusedIndex;
    private ItemListener itemListener;

    public OverseaSearchVoiceAdapter(Context context, List<SearchResultEntity.VideoListBean> list) {
        super(context, list);
        // Starts with an empty copy-on-write list whatever list was passed in, so rows appear only
        // after replaceData or refreshTail. Each removal in refreshTail copies the backing array.
        items = new CopyOnWriteArrayList<>();
        setHasStableIds(true);
    }

    // View types: 1 = common item, 2 = vertical voice item, 3 = empty placeholder
    @Override
    public int getItemViewType(int position) {
        // A missing list or null entry falls back to the common type. Binding then returns early
        // for that null entry.
        if (items == null || items.get(position) == null) {
            return 1;
        }
        return resolveViewType(items.get(position));
    }

    @Override
    public void onBindItem(TvRecyclerViewHolder holder, final int position) {
        // Guards against a stale position after the list shrank between layout and bind.
        if (position >= items.size() || items.get(position) == null) {
            return;
        }
        if (holder instanceof CommonHolder) {
            bindCommonItem((CommonHolder) holder, position);
        } else if (holder instanceof EmptyHolder) {
            ((EmptyHolder) holder).itemView.setFocusable(false);
        }
    }

    /**
     * Clears the view first so fields from a recycled row don't remain. The title comes from
     * videoTitle, then picTitle, and is empty when both are missing.
     */
    private void bindCommonItem(CommonHolder holder, final int position) {
        final SearchResultEntity.VideoListBean videoInfo = items.get(position);
        final OverseaCommonItemView commonView = holder.commonView;
        commonView.resetElements();
        // Stores the bean on the view so other code can read the row's data from the view alone.
        holder.itemView.setTag(R.id.tag_search_result_item_data, videoInfo);
        if (!StringUtils.isEmpty(videoInfo.getVideoTitle())) {
            commonView.setTitle(videoInfo.getVideoTitle());
        } else if (!StringUtils.isEmpty(videoInfo.getPicTitle())) {
            commonView.setTitle(videoInfo.getPicTitle());
        } else {
            commonView.setTitle("");
        }
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Updated before the listener call, so a listener that reads getFocusedIndex
                    // sees this position.
                    focusedIndex = position;
                    if (itemListener != null) {
                        itemListener.onItemFocus(videoInfo, position);
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(videoInfo, position);
                }
            }
        });
        // The request is sized to the view's own image width and height.
        loadImage(commonView, videoInfo.getImageUrl1());
    }

    private int resolveViewType(SearchResultEntity.VideoListBean videoInfo) {
        if (videoInfo == null) {
            return 1;
        }
        int dataType = videoInfo.getDataType();
        // For example, dataType -2 gives type 3, a blank placeholder, while dataType 0 or 5 gives
        // type 1, a common item.
        if (isInvalidType(dataType)) {
            return 3;
        }
        return 1;
    }

    // Negative data types mark entries that are shown as empty placeholders
    private boolean isInvalidType(int type) {
        return type == -1 || type == -3 || type == -2;
    }

    @Override
    public TvRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TvRecyclerViewHolder holder;
        // An unexpected view type returns a null holder.
        switch (viewType) {
            case 1:
                OverseaCommonItemView commonView = new OverseaCommonItemView(context);
                holder = new CommonHolder(commonView);
                break;
            case 2:
                VoiceVerItemView voiceView = new VoiceVerItemView(context);
                holder = new VoiceHolder(voiceView);
                break;
            case 3:
                View emptyView = new View(context);
                holder = new EmptyHolder(emptyView);
                break;
            default:
                holder = null;
        }
        return holder;
    }

    @Override
    public void onViewRecycled(TvRecyclerViewHolder holder) {
        super.onViewRecycled(holder);
        // Releasing clears the old title and poster so a reused view doesn't briefly show another
        // row's image.
        if (holder instanceof CommonHolder) {
            ((CommonHolder) holder).release();
        } else if (holder instanceof VoiceHolder) {
            ((VoiceHolder) holder).release();
        }
    }

    private void loadImage(SimpleView bindView, String url) {
        // The drawable becomes the view's background, and a null result leaves the current
        // background in place.
        ImageTarget<Drawable> target = new ImageTarget<Drawable>(bindView) {
            @Override
            protected void setResource(Drawable resource) {
                if (resource == null) {
                    return;
                }
                ((SimpleView) view).setBackgroundImage(resource);
            }
        };
        // An IllegalArgumentException from the loader is printed and skipped, so the row shows
        // without a poster.
        try {
            ImageLoader.getInstance().loadIntoTarget(context, url, target, bindView.getImageWidth(), bindView.getImageHeight());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole list and redraws every row. A null list leaves the adapter empty.
     */
    public void replaceData(ViewState callback, List<SearchResultEntity.VideoListBean> list) {
        this.dataCallback = callback;
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public int getFocusedIndex() {
        return focusedIndex;
    }

    public void setFocusedIndex(int focusedIndex) {
        this.focusedIndex = focusedIndex;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 刷新尾部，去掉刷新的视图，添加新数据
     */
    public void refreshTail(ViewState callback, List<SearchResultEntity.VideoListBean> list, int tailCount) {
        this.dataCallback = callback;
        if (list == null || list.size() == 0) {
            return;
        }
        //删除原数据
        if (tailCount > 0 && items != null && items.size() >= tailCount) {
            int size = items.size();
            // Removing from the end keeps the lower indices valid while the loop runs.
            for (int j = size - 1; j >= size - tailCount; j--) {
                items.remove(j);
            }
        }
        //添加新数据
        super.addData(list);
    }

    class CommonHolder extends TvRecyclerViewHolder {
        private OverseaCommonItemView commonView;

        public CommonHolder(View itemView) {
            super(itemView);
            commonView = (OverseaCommonItemView) itemView;
        }

        @Override
        public void onFocusGained() {

        }

        @Override
        public void onFocusLost() {

        }

        /**
         * Called on recycle. It resets the view and asks ImageLoader to clear its pending or
         * loaded image.
         */
        public void release() {
            if (commonView == null) {
                return;
            }
            commonView.resetElements();
            try {
                ImageLoader.getInstance().clearView(commonView.getContext(), commonView);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    class VoiceHolder extends TvRecyclerViewHolder {
        private VoiceVerItemView voiceView;

        public VoiceHolder(View itemView) {
            super(itemView);
            voiceView = (VoiceVerItemView) itemView;
        }

        @Override
        public void onFocusGained() {

        }

        @Override
        public void onFocusLost() {

        }

        /**
         * Same cleanup as for common items, applied to the vertical voice item view.
         */
        public void release() {
            if (voiceView == null) {
                return;
            }
            voiceView.resetElements();
            try {
                ImageLoader.getInstance().clearView(voiceView.getContext(), voiceView);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    class EmptyHolder extends TvRecyclerViewHolder {
        public EmptyHolder(View itemView) {
            super(itemView);
            // Placeholders can't take focus, so D-pad navigation passes over them.
            itemView.setFocusable(false);
        }

        @Override
        public void onFocusGained() {

        }

        @Override
        public void onFocusLost() {

        }
    }

    /**
     * Reports focus and click on common items together with their bean and adapter position.
     */
    public interface ItemListener {
        void onItemFocus(SearchResultEntity.VideoListBean videoInfo, int position);

        void onItemClick(SearchResultEntity.VideoListBean videoInfo, int position);
    }
}
