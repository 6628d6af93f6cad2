/*
 * Binds one EPG item into a horizontal card: image, title, tags, a playing icon and a click
 * handler. On a click, the callback's onComplete runs when setPlayingItemIfMatch returns true for
 * the item. Otherwise a data type 8 item inside a RecyclerView first reports the clicked position
 * and the visible range through onSeek, and then every item jumps to its video. bindContent hands
 * the card to recycleElement when the adapter recycles the row.
 */
package com.cyvenor.tv.vod.dynamic.recycle.adapter;

import app.channel.jump.PlayerUtils;
import app.channel.jump.VodPlayerJumper;
import app.vod.callback.VodPlayerCallback;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.vod.data.model.EPG.IVodEpgBaseItem;
import com.cyvenor.tv.vod.data.model.EPG.VideoPLItemModel;
import com.cyvenor.tv.vod.dynamic.recycle.view.VodBaseViewHolder;
import com.cyvenor.tv.vod.dynamic.recycle.view.VodEpgHorView;

import vod.VodDataManagerHolder;

public class DynamicHorViewHolder extends VodBaseViewHolder {

    public VodEpgHorView horView;

    public DynamicHorViewHolder(VodEpgHorView view) {
        super(view);
        this.horView = view;
    }

    @Override
    public void bindItem(final Context context, final IVodEpgBaseItem item, final boolean hasBottomTag,
                         final int position, final VodPlayerCallback callback) {
        super.bindItem(context, item, hasBottomTag, position, callback);
        if (item == null) {
            return;
        }
        boolean isModeFlag = item.getDataType() == 13;
        PlayerUtils.updateItemView(context, horView, item.getImage());
        horView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the click does nothing, not even the jump.
                if (callback == null) {
                    return;
                }
                if (VodDataManagerHolder.getInstance().setPlayingItemIfMatch(item.getVideoId(), item)) {
                    callback.onComplete();
                } else {
                    if (item.getDataType() == 8 && horView.getParent() instanceof RecyclerView) {
                        RecyclerView parent = (RecyclerView) horView.getParent();
                        // The visible range stays 0..0 when the parent is not laid out by a
                        // LinearLayoutManager.
                        int firstVisibleItemPosition = 0;
                        int lastVisibleItemPosition = 0;
                        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                            firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        }
                        callback.onSeek(position, firstVisibleItemPosition, lastVisibleItemPosition);
                    }
                    VodPlayerJumper.jumpNextEpgVideo(item, context, true, false, callback);
                }
            }
        });

        // Only data types 1, 2, 3 and 14 touch the playing icon; other types leave the view's icon
        // as it was.
        if (item.getDataType() == 1 ||
                item.getDataType() == 2 ||
                item.getDataType() == 3 ||
                item.getDataType() == 14) {
            horView.setPlayingIconVisible(VodDataManagerHolder.getInstance().setPlayingItemIfMatch(item.getVideoId(), item));
        }
        horView.setMainTitle(item.getName());
        // Type 13 items that are VideoPLItemModel show their play count as a top tag, in place of
        // the description as a bottom tag.
        if (isModeFlag && (item instanceof VideoPLItemModel)) {
            horView.setTopTag(((VideoPLItemModel) item).getPlcount() + "");
        } else {
            horView.setBottomTag(item.getDesc());
        }

        String cornerFont = item.getCornerFont();
        // The corner text "Pre" is shown as "Preview"; any other value, null included, passes
        // through unchanged.
        if ("Pre".equals(cornerFont)) {
            cornerFont = "Preview";
        }
        horView.setTopTag(cornerFont, PlayerUtils.parseColorOrDefault(item.getCornerColor()));
    }

    @Override
    public void bindContent() {
        recycleElement(horView);
    }
}
