/*
 * Starts the title marquee after the focus delay, unless focus has moved in the meantime.
 */
package com.cyvenor.tv.oversea.launcher.module.channel.v2.holder;

import android.text.TextUtils;

class MarqueeStartRunnable implements Runnable {
    final FocusChangeListener focusChangeListener;
    MarqueeStartRunnable(FocusChangeListener focusChangeListener){
        this.focusChangeListener = focusChangeListener;
    }
    @Override
    public void run() {
        // Both tests must pass: this item must still be the last one focused in the adapter, and
        // the row must still hold focus; otherwise nothing happens.
        if (focusChangeListener.adapter.focusedPosition == focusChangeListener.position && focusChangeListener.adapter.recyclerView.hasFocus()) {
            focusChangeListener.holder.titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            if (focusChangeListener.adapter.itemListener != null) {
                focusChangeListener.adapter.itemListener.onMarqueeStart(focusChangeListener.bean);
            }
        }
    }


}
