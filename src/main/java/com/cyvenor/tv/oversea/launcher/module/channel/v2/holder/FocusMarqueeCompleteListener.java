/*
 * Forwards the end of a title marquee to the adapter's item listener, passing the item of the
 * owning focus listener; when no listener is set, nothing happens.
 */
package com.cyvenor.tv.oversea.launcher.module.channel.v2.holder;

import com.cyvenor.tv.oversea.launcher.widget.MarqueeTextView;

class FocusMarqueeCompleteListener implements MarqueeTextView.MarqueeCompleteListener {
    final FocusChangeListener focusChangeListener;

    FocusMarqueeCompleteListener(FocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    @Override
    public void onMarqueeComplete() {
        if (focusChangeListener.adapter.itemListener != null) {
            focusChangeListener.adapter.itemListener.onMarqueeComplete(focusChangeListener.bean);
        }
    }
}
