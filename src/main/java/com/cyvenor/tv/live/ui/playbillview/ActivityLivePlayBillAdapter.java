/*
 * Binds the play bill items of a live activity. In live-room mode an item shows its camera text,
 * while the last attachItemCount items are always bound in other-live mode with the live title or
 * the program text. Each item also gets its time, its live status and whether its id is the one
 * playing.
 */
package com.cyvenor.tv.live.ui.playbillview;

import android.content.Context;
import android.view.ViewGroup;

import app.util2.StringUtils;
import com.cyvenor.tv.live.data.model.PlayBillModel;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;

import java.util.List;

/**
 * 活动直播节目单适配器
 * In live-room mode the items are the cameras of the room; the last attachItemCount items are
 * other lives and always show in other-live mode.
 */
public class ActivityLivePlayBillAdapter extends BasePlayBillAdapter {

    private LivePlayBillItem.LiveShowMode showMode = LivePlayBillItem.LiveShowMode.MODE_LIVE_ROOM;
    /**
     * Counts items from the end; 0 marks none as attached.
     */
    private int attachItemCount;

    public ActivityLivePlayBillAdapter(Context context, List<PlayBillModel.PlayBillItemModel> data) {
        super(context, data);
    }

    /**
     * Takes effect on the next bind; nothing is redrawn here.
     */
    public void setAttachItemCount(int count) {
        attachItemCount = count;
    }

    public LivePlayBillItem.LiveShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(LivePlayBillItem.LiveShowMode mode) {
        if (mode == null || mode == showMode) {
            return;
        }
        showMode = mode;
        // A real mode change binds every item again; null or the same mode does nothing.
        notifyDataSetChanged();
    }

    @Override
    public TvRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(new LivePlayBillItem(context));
    }

    @Override
    protected void onBindItem(TvRecyclerViewHolder holder, int position) {
        PlayBillModel.PlayBillItemModel model = getItem(position);
        if (model == null) {
            return;
        }
        LivePlayBillItem item = (LivePlayBillItem) holder.itemView;
        // With 5 items and attachItemCount 2, positions 3 and 4 are attached, since 3 >= 5 - 2.
        boolean attached = position >= getItemCount() - attachItemCount;
        LivePlayBillItem.LiveShowMode mode = attached ? LivePlayBillItem.LiveShowMode.MODE_OTHER_LIVE : showMode;
        item.setLiveShowMode(mode);
        String title;
        // An empty camera text falls back to the live title, then to the program text.
        if (mode == LivePlayBillItem.LiveShowMode.MODE_LIVE_ROOM && !StringUtils.isEmpty(model.getCameraText())) {
            title = model.getCameraText();
        } else {
            title = StringUtils.isEmpty(model.getLiveTitle()) ? model.getProgramText() : model.getLiveTitle();
        }
        item.setTitle(title == null ? "" : title);
        item.setTime(getTimeText(model));
        item.setLiveStatus(getLiveStatus(model));
        item.setPlaying(isPlaying(model));
    }
}
