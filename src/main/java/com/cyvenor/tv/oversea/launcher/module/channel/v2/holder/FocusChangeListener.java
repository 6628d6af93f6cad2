/*
 * Handles focus on one splash-row item and shares state with its SplashItemAdapter. On focus gain
 * it stores the item's title view and position in the adapter and scales the title and subtitle to
 * the adapter's focus scale. It then either schedules a marquee start or reports focus at once. On
 * focus loss it restores ellipsis and normal scale. Focus gains are also forwarded to the
 * adapter's focus listener with the item's live adapter position.
 */
package com.cyvenor.tv.oversea.launcher.module.channel.v2.holder;

import android.text.TextUtils;
import android.view.View;

import com.cyvenor.tv.oversea.launcher.entity.ChannelModuleEntity;

class FocusChangeListener implements View.OnFocusChangeListener {
    final SplashItemAdapter adapter;
    final SplashItemAdapter.ViewHolder holder;
    final int position;
    final ChannelModuleEntity.ModulesBean.VideoListBean bean;

    FocusChangeListener(SplashItemAdapter adapter, SplashItemAdapter.ViewHolder holder, int position,
            ChannelModuleEntity.ModulesBean.VideoListBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {

            adapter.focusedTitleView = holder.titleView;
            adapter.focusedPosition = position;
            holder.titleView.setScaleX(adapter.focusScale);
            holder.titleView.setScaleY(adapter.focusScale);
            holder.subtitleView.setScaleX(adapter.focusScale);
            holder.subtitleView.setScaleY(adapter.focusScale);
            if (bean.isNeedMarquee()) {
                // Clearing before setting drops any completion listener left from an earlier
                // focus, so only the new one fires.
                holder.titleView.setOnMarqueeCompleteListener(null);
                holder.titleView.setOnMarqueeCompleteListener(new FocusMarqueeCompleteListener(this));
                // The start is delayed one second, and MarqueeStartRunnable checks focusedPosition
                // again at that point, so a quick move to another item never starts this marquee.
                holder.titleView.postDelayed(new MarqueeStartRunnable(this), 1000);
            } else {
                holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
                holder.titleView.setOnMarqueeCompleteListener(null);
                adapter.itemListener.onFocused(bean);
            }

        } else {
            holder.titleView.setOnMarqueeCompleteListener(null);
            holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
            holder.titleView.setScaleX(adapter.normalScale);
            holder.titleView.setScaleY(adapter.normalScale);
            holder.subtitleView.setScaleX(adapter.normalScale);
            holder.subtitleView.setScaleY(adapter.normalScale);

        }
        if (hasFocus) {
            if (adapter.focusListener != null) {
                int index = adapter.recyclerView.getChildAdapterPosition(v);
                adapter.focusListener.onFocus(adapter.module, index, adapter.module.getRowItemList().size(), adapter.moduleIndex);
            }
        }

    }
}
