/*
 * Binds every program of a TV channel in other-live mode, titled by its live title or else its
 * program text. Each item also gets its time, its live status and a playing mark when its id
 * matches the playing id.
 */
package com.cyvenor.tv.live.ui.playbillview;

import android.content.Context;
import android.view.ViewGroup;

import app.util2.StringUtils;
import com.cyvenor.tv.live.data.model.PlayBillModel;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;

import java.util.List;

/**
 * 电视直播节目单适配器
 * Each program of a TV channel with its time and live state; choosing one changes channel.
 */
public class TvLivePlayBillAdapter extends BasePlayBillAdapter {

    public TvLivePlayBillAdapter(Context context, List<PlayBillModel.PlayBillItemModel> data) {
        super(context, data);
    }

    @Override
    public TvRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LivePlayBillItem item = new LivePlayBillItem(context);
        // The mode is set once when the view is made; binding never changes it, so reused views
        // keep it.
        item.setLiveShowMode(LivePlayBillItem.LiveShowMode.MODE_OTHER_LIVE);
        return new ItemHolder(item);
    }

    @Override
    protected void onBindItem(TvRecyclerViewHolder holder, int position) {
        PlayBillModel.PlayBillItemModel model = getItem(position);
        if (model == null) {
            return;
        }
        LivePlayBillItem item = (LivePlayBillItem) holder.itemView;
        String title = StringUtils.isEmpty(model.getLiveTitle()) ? model.getProgramText() : model.getLiveTitle();
        // A missing title shows as empty text.
        item.setTitle(title == null ? "" : title);
        item.setTime(getTimeText(model));
        item.setLiveStatus(getLiveStatus(model));
        item.setPlaying(isPlaying(model));
    }
}
