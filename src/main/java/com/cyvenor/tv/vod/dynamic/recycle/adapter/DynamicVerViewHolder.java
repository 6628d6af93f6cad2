/*
 * Binds one EPG item into a vertical card with its image, title, bottom description and coloured
 * corner tag, and sets its click handler. Unlike the horizontal holder, clicking an item for which
 * setPlayingItemIfMatch returns true does nothing. The jump runs even without a callback; only the
 * onSeek report for data type 8 needs one.
 */
package com.cyvenor.tv.vod.dynamic.recycle.adapter;

import app.channel.jump.PlayerUtils;
import app.channel.jump.VodPlayerJumper;
import app.vod.callback.VodPlayerCallback;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.sdk.templateview.item.TitleOutVerView;
import com.cyvenor.tv.vod.data.model.EPG.IVodEpgBaseItem;
import com.cyvenor.tv.vod.dynamic.recycle.view.VodBaseViewHolder;

import vod.VodDataManagerHolder;

public class DynamicVerViewHolder extends VodBaseViewHolder {

    private TitleOutVerView titleView;

    public DynamicVerViewHolder(TitleOutVerView view) {
        super(view);
        this.titleView = view;
    }

    @Override
    public void bindItem(final Context context, final IVodEpgBaseItem item, final boolean hasBottomTag,
                         final int position, final VodPlayerCallback callback) {
        super.bindItem(context, item, hasBottomTag, position, callback);
        if (item == null) {
            return;
        }
        PlayerUtils.updateItemView(context, titleView, item.getImage());
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result ends the click here, so that item gets neither an onSeek nor a
                // jump.
                if (VodDataManagerHolder.getInstance().setPlayingItemIfMatch(item.getVideoId(), item)) return;
                if (callback != null && item.getDataType() == 8
                        && titleView.getParent() instanceof RecyclerView) {
                    RecyclerView parent = (RecyclerView) titleView.getParent();
                    // Both bounds stay 0 when the parent's layout manager is not a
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
        });
        titleView.setTitle(item.getName());
        titleView.setBottomTag(item.getDesc());
        // The corner text is used as given, with no "Pre" mapping, and its colour is parsed by
        // PlayerUtils.parseColorOrDefault.
        titleView.setTopTag(item.getCornerFont(), PlayerUtils.parseColorOrDefault(item.getCornerColor()));
    }

    @Override
    public void bindContent() {
        // Called from DynamicAdapter.onViewRecycled when this holder's row is recycled.
        recycleElement(titleView);
    }
}
