package com.cyvenor.tv.live.ui.playbillview;

import android.content.Context;
import android.view.ViewGroup;

import com.cyvenor.tv.live.data.model.PlayBillModel;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;

import java.util.List;

/**
 * 轮播节目单适配器
 * Programs already played, playing and ahead; choosing one opens it in the VOD player.
 */
public class CarouselPlayBillAdapter extends BasePlayBillAdapter {

    public CarouselPlayBillAdapter(Context context, List<PlayBillModel.PlayBillItemModel> data) {
        super(context, data);
    }

    /**
     * The first program whose play status is playing.
     */
    @Override
    public int getPlayingPosition() {
        if (items == null) {
            return invalidPosition;
        }
        for (int i = 0; i < items.size(); i++) {
            PlayBillModel.PlayBillItemModel item = items.get(i);
            if (item != null && item.getCarouselPlayStatus() == PlayBillModel.STATUS_PLAYING) {
                return i;
            }
        }
        return invalidPosition;
    }

    @Override
    public TvRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(new CarouselPlayBillItem(context));
    }

    @Override
    protected void onBindItem(TvRecyclerViewHolder holder, int position) {
        PlayBillModel.PlayBillItemModel model = getItem(position);
        if (model == null) {
            return;
        }
        CarouselPlayBillItem item = (CarouselPlayBillItem) holder.itemView;
        item.setTitle(model.getProgramText() == null ? "" : model.getProgramText());
        item.setTime(getTimeText(model));
        // 1 is a program already played, 2 one ahead, anything else the one playing.
        int status = model.getCarouselPlayStatus();
        item.setStatus(status == PlayBillModel.STATUS_END ? 1 : status == PlayBillModel.STATUS_NOT_START ? 2 : 0);
    }
}
