/*
 * Base holder for VOD recycler rows: the focus callbacks do nothing, bindItem is an empty default
 * for subclasses to override, and subclasses must supply bindContent.
 */
package com.cyvenor.tv.vod.dynamic.recycle.view;

import app.glide.ImageLoader;
import app.vod.callback.VodPlayerCallback;

import android.content.Context;
import android.view.View;

import com.cyvenor.tv.lib.baseview.element.UnionElementView;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerViewHolder;
import com.cyvenor.tv.vod.data.model.EPG.IVodEpgBaseItem;

public abstract class VodBaseViewHolder extends TvRecyclerViewHolder {
    /**
     * Default constructor of the base view holder.
     *
     * @param itemView view to be added into view holder.
     */
    public VodBaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFocusGained() {
        //nothing to do
    }

    @Override
    public void onFocusLost() {
        //nothing to do
    }

    /**
     * Resets the element view and clears it from ImageLoader; null is ignored, and an
     * IllegalArgumentException from the loader is only printed.
     */
    protected void recycleElement(UnionElementView view) {
        if (null == view) {
            return;
        }
        view.resetElements();
        try {
            ImageLoader.getInstance().clearView(view.getContext(), view);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void bindItem(Context context,
                         IVodEpgBaseItem item,
                         boolean shouldReport,
                         int correctPos,
                         VodPlayerCallback playerCallback) {
    }

    public abstract void bindContent();
}
