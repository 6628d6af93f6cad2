/*
 * Feeds a TV recycler list of EPG items and can add a related-play card after them. updateData
 * stores the related model, the layout type and the click callback, and getItemCount,
 * getItemViewType and onBindItem read them. Every row gets one of two holders, horizontal or
 * vertical, and the layout type alone picks which. onBindItem turns each position into an item and
 * passes it with the shared callback to the holder's bindItem. appendData adds items, keeps focus
 * off the related card, and blocks key events on the child recycler until a posted task unblocks
 * them.
 */
package com.cyvenor.tv.vod.dynamic.recycle.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.channel.jump.PlayerUtils;
import app.vod.callback.VodPlayerCallback;

import com.cyvenor.tv.sdk.recyclerview.TvRecyclerAdapter;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;
import com.cyvenor.tv.sdk.templateview.item.TitleOutVerView;
import com.cyvenor.tv.vod.data.model.EPG.IVodEpgBaseItem;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoRelatedPlayModel;
import com.cyvenor.tv.vod.dynamic.recycle.VodChildRecyclerView;
import com.cyvenor.tv.vod.dynamic.recycle.view.VodBaseViewHolder;
import com.cyvenor.tv.vod.dynamic.recycle.view.VodEpgHorView;

import java.util.ArrayList;
import java.util.List;

import log.Logger;

/**
 * Adapter over items plus one optional trailing slot for the related-play item. That slot
 * exists only while relatedPlayModel is non-null and always sits at position getItemCount() - 1.
 */
public class DynamicAdapter extends TvRecyclerAdapter<VodBaseViewHolder, IVodEpgBaseItem> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder;
     * itemLayoutType 1 selects horViewType and any other value selects verViewType, for every
     * position including the related slot.
     */
    private final int horViewType = 1;
    private final int verViewType = 2;

    private int itemLayoutType;

    private VideoInfoRelatedPlayModel relatedPlayModel;
    private VodPlayerCallback playerCallback;

    public DynamicAdapter(Context context) {
        super(context, null);
    }

    private boolean hasRelatedPlayModel() {
        return relatedPlayModel != null;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasRelatedPlayModel() ? 1 : 0);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the list items, and the related slot has no item of its own. Example: 5
        // items plus a related model give a count of 6; position 5 is the related slot,
        // items.size() is not greater than 5, so the id is the position, 5.
        if (position == getItemCount() && hasRelatedPlayModel()) {
            position--;
        }
        if (items != null && items.size() > position) {
            IVodEpgBaseItem model = items.get(position);
            if (model == null) {
                return position;
            }
            return PlayerUtils.getItemKey(model, position);
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (itemLayoutType == 1) {
            return horViewType;
        } else {
            return verViewType;
        }
    }

    public void clearData() {
        if (items != null) {
            items.clear();
        }
    }

    /**
     * 更新数据
     */
    public void updateData(List<IVodEpgBaseItem> datas, VideoInfoRelatedPlayModel relatedPlayModel, int itemType, VodPlayerCallback clickListener) {
        // The fields are stored before either refresh path runs, so any rebind already sees the
        // new related model, layout type and callback.
        this.relatedPlayModel = relatedPlayModel;
        this.itemLayoutType = itemType;
        this.playerCallback = clickListener;

        if (this.items != null && this.items.contains(datas)) {
            notifyDataSetChanged();
        } else {
            updateData(datas);
        }
    }

    @Override
    protected void onBindItem(@NonNull VodBaseViewHolder baseViewHolder, int position) {
        if (items == null) {
            Logger.e("DynamicAdapter", "onBindViewHolder failed mDataList is null ");
            return;
        }

        // A focused card gets elevation 1 so it draws above its neighbours, and losing focus drops
        // it back to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            baseViewHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        ViewCompat.setZ(view, 1.0f);
                    } else {
                        ViewCompat.setZ(view, 0.0f);
                    }
                }
            });
        }

        IVodEpgBaseItem epgBaseItem = null;
        // The related slot is checked first because its position equals items.size() and would
        // otherwise fall through to a null item.
        if (hasRelatedPlayModel() && position == (getItemCount() - 1)) {
            // 相关播放
            epgBaseItem = PlayerUtils.toVideoListItem(relatedPlayModel);
        } else if (position < items.size()) {
            epgBaseItem = items.get(position);
        }
        // Positions past the list with no related model also end here; they are logged and left
        // unbound.
        if (epgBaseItem == null) {
            Logger.e("DynamicAdapter", "onBindViewHolder failed epgBaseItem is null ,position = " + position);
            return;
        }
        baseViewHolder.bindItem(context, epgBaseItem, true, position, playerCallback);
    }

    @Override
    public VodBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (viewType) {
            case horViewType:
                return new DynamicHorViewHolder(new VodEpgHorView(context));
            case verViewType:
                return new DynamicVerViewHolder(new TitleOutVerView(context));
            default:
                break;
        }
        // getItemViewType only yields 1 or 2, so this null is reached only for other view types.
        return null;
    }

    @Override
    public void onViewRecycled(TvRecyclerViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        // Recycled Vod holders run bindContent, which in both holders in this package passes the
        // item view to recycleElement.
        if (viewHolder instanceof VodBaseViewHolder) {
            ((VodBaseViewHolder) viewHolder).bindContent();
        }
    }

    /**
     * 追加数据
     */
    public void appendData(List<IVodEpgBaseItem> list, final VodChildRecyclerView recyclerView) {
        if (!hasRelatedPlayModel()) {
            addData(list);
            return;
        }
        // With a related card present, the slot moves to the new end once items are added. If
        // focus sits on it (focusPosition + 1 == getItemCount()), focus first moves to the view
        // before it. Key events are blocked so navigation cannot act during the change.
        View focusView = recyclerView.findFocus();
        if (focusView != null) {
            int focusPosition = recyclerView.getChildAdapterPosition(focusView);
            if (getItemCount() == (focusPosition + 1)) {
                // 焦点在相关播放上时，把焦点移到前一个位置
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    View preView = layoutManager.findViewByPosition(focusPosition - 1);
                    if (preView != null) {
                        recyclerView.setBlockDispatchKeyEvent(true);
                        preView.requestFocus();
                    }
                }
            }
        }

        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        // Nothing is added, so key events are unblocked at once because no refresh will follow.
        if (list == null || list.size() == 0) {
            recyclerView.setBlockDispatchKeyEvent(false);
            return;
        }
        this.items.addAll(list);
        notifyDataSetChanged();
        // Unblocking is posted rather than done inline, so key events stay blocked at least until
        // the message queue reaches this task after the notify.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setBlockDispatchKeyEvent(false);
            }
        });
    }
}
