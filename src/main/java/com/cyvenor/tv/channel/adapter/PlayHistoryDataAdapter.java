package com.cyvenor.tv.channel.adapter;

import android.content.Context;
import android.view.View;

import com.cyvenor.tv.channel.views.item.HistoryItemView;
import com.cyvenor.tv.sdk.history.bean.PlayHistoryModel;

import java.util.List;

/**
 * The play history entries of the mine page and how one entry shows in a history item. The list
 * is the caller's own, so changes to it show at the next bind.
 */
public class PlayHistoryDataAdapter {

    private final Context context;
    private final List<PlayHistoryModel> data;

    public PlayHistoryDataAdapter(Context context, List<PlayHistoryModel> data) {
        this.context = context;
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public PlayHistoryModel getItem(int position) {
        if (data == null || position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    public View createView() {
        return new HistoryItemView(context);
    }

    /**
     * Title and watched share of the entry; an entry without a duration shows no share.
     */
    public void bindView(View view, int position) {
        PlayHistoryModel model = getItem(position);
        if (model == null || !(view instanceof HistoryItemView)) {
            return;
        }
        HistoryItemView itemView = (HistoryItemView) view;
        // Type 1 with a pType other than 2 is named by PName, everything else by VName.
        if (model.getVideoType() == 1 && model.getPType() != 2) {
            itemView.setMainTitle(model.getPName());
        } else {
            itemView.setMainTitle(model.getVName());
        }
        if (model.getDuration() > 0) {
            float watchedFraction = (float) model.getWatchTime() / model.getDuration();
            itemView.setPercentage(watchedFraction < 0.01f ? 0 : watchedFraction);
        } else {
            itemView.setPercentage(0);
        }
    }
}
