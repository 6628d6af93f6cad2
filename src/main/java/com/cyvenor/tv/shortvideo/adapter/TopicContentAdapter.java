package com.cyvenor.tv.shortvideo.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.shortvideo.data.model.IShortVideoContentItem;
import com.cyvenor.tv.shortvideo.view.ShortVideoContentView;

import java.util.ArrayList;
import java.util.List;

import templateview.ViewHelper;

/**
 * Items of the topic (the playing collection) on the short video page. The selected item is the
 * one that plays; while the list has no real focus (focus is in the related list, or the page is
 * in small mode) the selected item is marked by its selected state instead.
 */
public class TopicContentAdapter extends RecyclerView.Adapter<TopicContentAdapter.TopicViewHolder> {
    private final Context context;
    private final List<IShortVideoContentItem> dataList = new ArrayList<>();
    private TopicItemListener itemListener;
    private int selectedPosition = -1;
    private boolean selectionShown = false;

    public TopicContentAdapter(Context context, List<? extends IShortVideoContentItem> data) {
        this.context = context;
        if (data != null) {
            dataList.addAll(data);
        }
    }

    public void setTopicItemListener(TopicItemListener listener) {
        this.itemListener = listener;
    }

    public IShortVideoContentItem getItem(int position) {
        if (position < 0 || position >= dataList.size()) {
            return null;
        }
        return dataList.get(position);
    }

    public List<IShortVideoContentItem> getDataList() {
        return dataList;
    }

    public void appendData(List<? extends IShortVideoContentItem> data, boolean notify) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = dataList.size();
        dataList.addAll(data);
        if (notify) {
            notifyItemRangeInserted(start, data.size());
        }
    }

    /**
     * Earlier pages go in front, so the selected position moves with its item.
     */
    public void addDataToFront(List<? extends IShortVideoContentItem> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        dataList.addAll(0, data);
        if (selectedPosition >= 0) {
            selectedPosition += data.size();
        }
        notifyItemRangeInserted(0, data.size());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Marks the item at position as the selected (playing) one and refreshes the visible items.
     */
    public void notifySelectedItem(RecyclerView recyclerView, int position) {
        selectedPosition = position;
        updateItemViews(recyclerView);
    }

    /**
     * show true: the selected item is marked although the list itself has no focus.
     */
    public void setTopicFocused(RecyclerView recyclerView, boolean show) {
        selectionShown = show;
        updateItemViews(recyclerView);
    }

    /**
     * Applies the current state to every visible item, for example after the play area moved.
     */
    public void updateItemViews(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            if (child instanceof ShortVideoContentView && position != RecyclerView.NO_POSITION) {
                bindState((ShortVideoContentView) child, position);
            }
        }
    }

    private void bindState(ShortVideoContentView view, int position) {
        view.setElementsEnable(true);
        view.setSelected(selectionShown && position == selectedPosition);
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShortVideoContentView view = new ShortVideoContentView(context);
        view.setFocusable(true);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TopicViewHolder holder, int position) {
        IShortVideoContentItem item = getItem(position);
        if (item == null) {
            return;
        }
        ShortVideoContentView view = holder.contentView;
        view.setTitle(item.getShowName());
        ViewHelper.loadBackgroundImage(context, view, item.getShowImage());
        bindState(view, position);
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION || itemListener == null) {
                    return;
                }
                if (hasFocus) {
                    selectedPosition = adapterPosition;
                    itemListener.onFocusGained(adapterPosition);
                } else {
                    itemListener.onFocusLost();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class TopicViewHolder extends RecyclerView.ViewHolder {
        final ShortVideoContentView contentView;

        TopicViewHolder(ShortVideoContentView view) {
            super(view);
            contentView = view;
        }
    }

    /**
     * Told which topic item got focus, once focus has rested on it for a moment, so that fast
     * moves through the list do not start every video on the way. Focus events count only while
     * the topic list is the focused area.
     */
    public abstract static class TopicItemListener {
        private static final long FOCUS_DELAY = 300L;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean topicFocused = true;
        private int focusPosition = -1;
        private final Runnable focusTask = new Runnable() {
            @Override
            public void run() {
                onItemFocused(focusPosition);
            }
        };

        protected abstract void onItemFocused(int position);

        protected abstract void onFocusCleared();

        public void setTopicFocused(boolean focused) {
            topicFocused = focused;
        }

        /**
         * Selects position as if it had got focus (for modes where the items take no focus).
         */
        public void setFocusPosition(int position) {
            onFocusGained(position);
        }

        /**
         * True while a focused item waits for its delay, so results asked for an earlier item no
         * longer match.
         */
        public boolean isDelaying() {
            return handler.hasCallbacks(focusTask);
        }

        public void release() {
            handler.removeCallbacksAndMessages(null);
        }

        void onFocusGained(int position) {
            focusPosition = position;
            if (!topicFocused) {
                return;
            }
            handler.removeCallbacks(focusTask);
            handler.postDelayed(focusTask, FOCUS_DELAY);
        }

        void onFocusLost() {
            handler.removeCallbacks(focusTask);
            if (topicFocused) {
                onFocusCleared();
            }
        }
    }
}
