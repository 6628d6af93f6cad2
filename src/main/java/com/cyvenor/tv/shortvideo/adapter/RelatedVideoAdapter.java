/*
 * Shows related topics as focusable content views, each with its title and background image, and
 * opens the short video page of a topic when it is clicked. The adapter keeps its own copy of the
 * given items, so later changes to the caller's list do not reach it. It also records the position
 * that last had focus, so the page can send focus back there when the list is entered again.
 */
package com.cyvenor.tv.shortvideo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.sdk.burrow.tvapp.params.ShortVideoJumpParams;
import com.cyvenor.tv.shortvideo.data.model.IShortVideoContentItem;
import com.cyvenor.tv.shortvideo.view.ShortVideoContentView;

import java.util.ArrayList;
import java.util.List;

import app.jumper.PageJumper;
import templateview.ViewHelper;

/**
 * Related topics below the playing topic. Clicking one opens the short video page of that topic.
 */
public class RelatedVideoAdapter extends RecyclerView.Adapter<RelatedVideoAdapter.RelatedViewHolder> {
    private final Context context;
    private final List<IShortVideoContentItem> dataList = new ArrayList<>();
    /**
     * Starts at 0, so the first item is the focus target before any item has had focus.
     */
    private int selectedPosition = 0;

    public RelatedVideoAdapter(Context context, List<? extends IShortVideoContentItem> data) {
        this.context = context;
        if (data != null) {
            dataList.addAll(data);
        }
    }

    /**
     * The item that had focus last, where focus returns when the list is entered again.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public RelatedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShortVideoContentView view = new ShortVideoContentView(context);
        view.setFocusable(true);
        return new RelatedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RelatedViewHolder holder, int position) {
        final IShortVideoContentItem item = dataList.get(position);
        ShortVideoContentView view = holder.contentView;
        view.setTitle(item.getShowName());
        ViewHelper.loadBackgroundImage(context, view, item.getShowImage());
        // Listeners are set again on every bind because views are recycled. The position is read
        // from the holder when focus arrives, not taken from this bind, so it stays right if items
        // move. NO_POSITION, where the holder is being removed or is not yet laid out, is ignored.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    selectedPosition = holder.getAdapterPosition();
                }
            }
        });
        // The item is the one bound here. The jump carries its clip, playlist and video ids, and
        // its name as the topic title.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShortVideoJumpParams params = new ShortVideoJumpParams();
                params.setClipId(item.getClipId());
                params.setPlId(item.getPlId());
                params.setPartId(item.getVideoId());
                params.setTopicTitle(item.getShowName());
                PageJumper.openShortVideo(params);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class RelatedViewHolder extends RecyclerView.ViewHolder {
        final ShortVideoContentView contentView;

        RelatedViewHolder(ShortVideoContentView view) {
            super(view);
            contentView = view;
        }
    }
}
