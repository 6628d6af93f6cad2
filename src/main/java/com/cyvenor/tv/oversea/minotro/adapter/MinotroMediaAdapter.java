/*
 * Binds a list of media results to MediaItemView cells in a TV recycler list and reports focus and
 * clicks to a MediaItemListener. onBindItem checks the position first. bindItem then resets the
 * cell, tags it with its bean, picks a title, installs focus and click listeners and starts the
 * poster load through loadImage. The focused row index is kept in selectedPosition: the focus
 * listener writes it, and callers can read or overwrite it. Pages are appended with updateList,
 * which can first trim trailing entries, while setItems replaces the whole list; recycled holders
 * drop their elements and their pending image request.
 */
package com.cyvenor.tv.oversea.minotro.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.tv.oversea.minotro.adapter.item.MediaItemView;
import com.cyvenor.tv.oversea.minotro.entity.MinotroMediaResultEntitiy;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;
import com.cyvenor.tv.sdk.templateview.item.SimpleView;
import com.cyvenor.tv.search.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util2.StringUtils;

import imageloader.ImageTarget;
import app.glide.ImageLoader;

public class MinotroMediaAdapter extends TvRecyclerAdapter<TvRecyclerViewHolder, MinotroMediaResultEntitiy.VideoListBean> {
    /**
     * Index of the row that last gained focus; bindItem's focus listener sets it to the position
     * captured at bind time, and setSelectedPosition can overwrite it.
     */
    private int selectedPosition;
    private MediaItemListener itemListener;

    class MediaViewHolder extends TvRecyclerViewHolder {
        private MediaItemView mediaItemView;

        public MediaViewHolder(View itemView) {
            super(itemView);
            mediaItemView = (MediaItemView) itemView;
        }

        @Override
        public void onFocusGained() {

        }

        @Override
        public void onFocusLost() {

        }

        /**
         * Called from onViewRecycled so a reused cell keeps no old text and no image request for
         * the previous bean; an IllegalArgumentException from the loader is printed, not thrown.
         */
        public void recycle() {
            if (mediaItemView == null) return;
            mediaItemView.resetElements();
            try {
                ImageLoader.getInstance().clearView(mediaItemView.getContext(), mediaItemView);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public MinotroMediaAdapter(Context context, List<MinotroMediaResultEntitiy.VideoListBean> videoList) {
        super(context, videoList);
        // The adapter works on a fresh CopyOnWriteArrayList, so iterating items while updateList
        // or setItems changes it throws no ConcurrentModificationException.
        items = new CopyOnWriteArrayList<>();
        setHasStableIds(true);
    }

    /**
     * Both listeners capture position, so a row that shifts without being rebound reports its old
     * index until it is bound again.
     */
    private void bindItem(MediaViewHolder holder, final int position) {
        final MinotroMediaResultEntitiy.VideoListBean video = items.get(position);
        holder.mediaItemView.resetElements();
        holder.itemView.setTag(R.id.tag_search_result_item_data, video);
        // The title falls back from videoTitle to picTitle to an empty string; for example a bean
        // with a null videoTitle and picTitle "Trailer" shows "Trailer".
        if (!StringUtils.isEmpty(video.getVideoTitle())) {
            holder.mediaItemView.setTitle(video.getVideoTitle());
        } else if (!StringUtils.isEmpty(video.getPicTitle())) {
            holder.mediaItemView.setTitle(video.getPicTitle());
        } else {
            holder.mediaItemView.setTitle("");
        }
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only focus gain counts; losing focus leaves selectedPosition on the last focused
                // row.
                if (hasFocus) {
                    selectedPosition = position;
                    if (itemListener != null) {
                        itemListener.onItemFocused(video, position);
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemListener != null) {
                    itemListener.onItemClicked(video, position);
                }
            }
        });
        // The poster comes from imageUrl1 and is drawn as the cell's background image.
        loadImage(holder.mediaItemView, video.getImageUrl1());
    }

    /**
     * Wraps the view in an ImageTarget whose untyped callback casts to Drawable; a null result is
     * ignored, so the cell keeps its current background.
     */
    private void loadImage(final SimpleView view, String imageUrl) {
        ImageTarget imageTarget = new ImageTarget(view) {
            @Override
            protected void setResource(Object resource) {
                setResource((Drawable) resource);
            }

            protected void setResource(Drawable resource) {
                if (resource == null) {
                    return;
                }
                ((SimpleView) view).setBackgroundImage(resource);
            }
        };
        // Loads at the view's image size, which MediaItemView sets to the item width and height;
        // an IllegalArgumentException is printed so binding goes on without the poster.
        try {
            ImageLoader.getInstance().loadIntoTarget(context, imageUrl, imageTarget,
                    view.getImageWidth(), view.getImageHeight());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void setItemListener(MediaItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onBindItem(TvRecyclerViewHolder holder, int position) {
        // Skips a stale position past the end of items or a null entry, leaving the holder as it
        // was.
        if (position >= items.size() || (items.get(position) == null)) {
            return;
        }
        if (holder instanceof MediaViewHolder) {
            bindItem((MediaViewHolder) holder, position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void updateList(List<MinotroMediaResultEntitiy.VideoListBean> resultEntitiyList, int itemCount) {
        // A null or empty page changes nothing, not even the trimming below.
        if (resultEntitiyList == null || resultEntitiyList.size() == 0) {
            return;
        }
        // Drop the last itemCount entries before appending the new page
        if (itemCount > 0 && items != null && items.size() >= itemCount) {
            // Example: 10 items and itemCount 3 give lastIndex 9, so indexes 9, 8 and 7 are
            // removed, leaving 7 before the new page is appended; with fewer items than itemCount
            // nothing is removed.
            int lastIndex = items.size() - 1;
            for (int i = lastIndex; i > lastIndex - itemCount; i--) {
                items.remove(i);
            }
        }
        super.addData(resultEntitiyList);
    }

    @Override
    public TvRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same MediaItemView cell.
        return new MediaViewHolder(new MediaItemView(context));
    }

    @Override
    public void onViewRecycled(TvRecyclerViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof MediaViewHolder) {
            ((MediaViewHolder) holder).recycle();
        }
    }

    /**
     * Replaces all entries, treating null as an empty list, and redraws every row.
     */
    public void setItems(List<MinotroMediaResultEntitiy.VideoListBean> videoList) {
        items.clear();
        if (videoList != null) {
            items.addAll(videoList);
        }
        notifyDataSetChanged();
    }

    /**
     * Both callbacks get the bound bean and the position captured at bind time; onItemFocused runs
     * only on focus gain.
     */
    public interface MediaItemListener {
        public void onItemClicked(MinotroMediaResultEntitiy.VideoListBean bean, int position);

        public void onItemFocused(MinotroMediaResultEntitiy.VideoListBean bean, int position);
    }
}
