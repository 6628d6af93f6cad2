/*
 * Adapter for the tab bar, turning each ChannelsBean in data into a tabs_item_view that shows
 * either an icon or a title. Channel type "1003" gets a bundled search drawable. Other channels
 * show their remote image when one is set, otherwise their title, and pass their type on to a
 * TabBarItemView. Each bind tags the view with its position and stores it in itemViews, which
 * TabBarRecyclerView reads to animate tabs. Focus changes notify focusListener and fade the
 * visible icon or title between alpha 0.6 and 1.
 */
package com.cyvenor.tv.oversea.launcher.module.tabbar;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.oversea.launcher.R;
import com.cyvenor.tv.oversea.launcher.entity.ChannelEntity;

import java.util.List;

import app.glide.ImageLoader;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
    /**
     * Lazily created map from bound position to item view. Entries leave only through
     * clearItemViews, so a recycled view can also stay under a position it held before.
     */
    private SparseArray itemViews;
    private List data;
    private OnItemFocusListener focusListener;

    public SparseArray getItemViews() {
        return itemViews;
    }

    @Override
    public int getItemCount() {
        // Zero until setNewData supplies a list.
        return data == null ? 0 : data.size();
    }


    public interface OnItemFocusListener {
        void onItemFocusChanged(View view, boolean hasFocus, int position);
    }


    class TabViewHolder extends RecyclerView.ViewHolder {

        private ScaleImageView iconView;
        private ScaleTextView titleView;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            iconView = itemView.findViewById(R.id.ivTitle);
        }

        public void setViewVisible(View view, boolean visible) {
            if (view == null) {
                return;
            }
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setTitle(String title) {
            if (titleView == null) {
                return;
            }
            titleView.setText(title);
        }

        /**
         * Exactly one of icon and title is visible; the other is GONE and takes no space.
         */
        public void setIconMode(boolean iconMode) {
            setViewVisible(iconView, iconMode);
            setViewVisible(titleView, !iconMode);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        // data must hold ChannelsBean objects, or this cast throws.
        ChannelEntity.ChannelsBean channelBean = (ChannelEntity.ChannelsBean) data.get(position);

        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Picked at focus time, so the fade follows whichever mode the holder is in then.
                View targetView;
                if (holder.iconView.getVisibility() == View.VISIBLE) {
                    targetView = holder.iconView;
                } else {
                    targetView = holder.titleView;
                }
                if (focusListener != null) {
                    // Reports the holder's current layout position, not the position it was bound
                    // at.
                    focusListener.onItemFocusChanged(v, hasFocus, holder.getLayoutPosition());
                }

                if (hasFocus) {
                    highlightView(targetView);
                } else {
                    dimView(targetView);
                }
            }
        });

        // The tag is read back by TabBarRecyclerView as the tab's index.
        holder.itemView.setTag(position);
        if (itemViews == null) {
            itemViews = new SparseArray();
        }
        itemViews.put(position, holder.itemView);


        // The search tab never gets a title or a channel type on its TabBarItemView.
        if (channelBean.getVideoChannelType().equals("1003")) {
            holder.setIconMode(true);
            ImageLoader.getInstance().loadResourceImage(holder.itemView.getContext(), R.drawable.icon_search_tab_bar, holder.iconView);
        } else {
            // Set before the mode is chosen, so in icon mode the hidden title still holds the
            // text.
            holder.setTitle(((ChannelEntity.ChannelsBean) data.get(position)).getVideoChannelTitle());
            if (!TextUtils.isEmpty(channelBean.getVideoChannelImage())) {
                holder.setIconMode(true);
                ImageLoader.getInstance().loadUrlImage(holder.itemView.getContext(), channelBean.getVideoChannelImage(), holder.iconView);

            } else {
                holder.setIconMode(false);
                holder.setTitle(channelBean.getVideoChannelTitle());
            }
            // Stores the type so TabBarRecyclerView can read it during its animations.
            if (holder.itemView instanceof TabBarItemView) {
                ((TabBarItemView) holder.itemView).setChannelType(channelBean.getVideoChannelType());
            }
        }

    }


    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tabs_item_view, parent, false);
        return new TabViewHolder(itemView);
    }

    public void clearItemViews() {
        if (itemViews != null) {
            itemViews.clear();
        }
    }

    public void setOnItemFocusListener(OnItemFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    private void dimView(View view) {
        // Always starts from alpha 1 over 200 ms, whatever the view's current alpha; highlightView
        // mirrors this from 0.6.
        ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0.6f).setDuration(200).start();
    }

    private void highlightView(View view) {
        ObjectAnimator.ofFloat(view, View.ALPHA, 0.6f, 1).setDuration(200).start();
    }

    /**
     * Replaces the list and rebinds every visible tab.
     */
    public void setNewData(List channels) {
        this.data = channels;
        notifyDataSetChanged();
    }
}
