package com.cyvenor.tv.live.ui.playbillview;

import android.content.Context;
import android.view.View;

import app.util2.StringUtils;
import com.cyvenor.tv.live.data.model.PlayBillModel;
import com.cyvenor.tv.live.util.LiveDataUtils;
import com.cyvenor.tv.sdk.recyclerview.PlayBillAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;

import java.util.List;

/**
 * 节目单适配器基类
 * Keeps the items of a play bill and the id of the item now playing; PlayBillView focuses the
 * playing item when the bill opens.
 */
public abstract class BasePlayBillAdapter extends PlayBillAdapter<TvRecyclerViewHolder, PlayBillModel.PlayBillItemModel> {

    protected String playingId;

    public BasePlayBillAdapter(Context context, List<PlayBillModel.PlayBillItemModel> data) {
        super(context, data);
    }

    /**
     * A play bill item is chosen by a click, not by focus: choosing switches channel or opens the
     * program.
     */
    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                listener.onItemSelected(position);
            }
        });
    }

    public List<PlayBillModel.PlayBillItemModel> getDataList() {
        return items;
    }

    public void setPlayingId(String playingId) {
        this.playingId = playingId;
    }

    /**
     * The index of the playing item, -1 when none plays.
     */
    public int getPlayingPosition() {
        if (StringUtils.isEmpty(playingId) || items == null) {
            return invalidPosition;
        }
        for (int i = 0; i < items.size(); i++) {
            PlayBillModel.PlayBillItemModel item = items.get(i);
            if (item != null && playingId.equals(item.getId())) {
                return i;
            }
        }
        return invalidPosition;
    }

    /**
     * The item to focus when focus enters the list: the last focused one, else the playing one,
     * else the first.
     */
    public int getFocusPosition() {
        int position = getFocusedPosition();
        if (position < 0 || position >= getItemCount()) {
            position = getPlayingPosition();
        }
        return position < 0 ? 0 : position;
    }

    protected PlayBillModel.PlayBillItemModel getItem(int position) {
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    protected boolean isPlaying(PlayBillModel.PlayBillItemModel item) {
        return item != null && !StringUtils.isEmpty(playingId) && playingId.equals(item.getId());
    }

    /**
     * "HH:mm-HH:mm" from the item's begin and end time, live times first.
     */
    protected String getTimeText(PlayBillModel.PlayBillItemModel item) {
        String begin = StringUtils.isEmpty(item.getLiveBeginTime()) ? item.getCarouselBeginTime() : item.getLiveBeginTime();
        String end = StringUtils.isEmpty(item.getLiveEndTime()) ? item.getCarouselEndTime() : item.getLiveEndTime();
        if (StringUtils.isEmpty(begin)) {
            return "";
        }
        String text = LiveDataUtils.formatShortTime(begin);
        return StringUtils.isEmpty(end) ? text : text + "-" + LiveDataUtils.formatShortTime(end);
    }

    /**
     * The status as LivePlayBillItem shows it: 1 not started, 2 ended, 0 live.
     */
    protected int getLiveStatus(PlayBillModel.PlayBillItemModel item) {
        LiveDataUtils.LiveStatus status = item.getLiveStatus();
        if (status == null) {
            if (item.getCarouselPlayStatus() == PlayBillModel.STATUS_NOT_START) {
                return 1;
            }
            return item.getCarouselPlayStatus() == PlayBillModel.STATUS_END ? 2 : 0;
        }
        if (status == LiveDataUtils.LiveStatus.STATUS_NOT_START) {
            return 1;
        }
        return status == LiveDataUtils.LiveStatus.STATUS_END ? 2 : 0;
    }

    static class ItemHolder extends TvRecyclerViewHolder {

        ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onFocusGained() {
        }

        @Override
        public void onFocusLost() {
        }
    }
}
