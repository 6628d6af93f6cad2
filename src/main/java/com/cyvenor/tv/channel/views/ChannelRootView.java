/*
 * Root frame layout that passes each window visibility change to at most one listener, after the
 * base class has handled it.
 */
package com.cyvenor.tv.channel.views;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvenor.tv.lib.baseview.ScaleFrameLayout;

public class ChannelRootView extends ScaleFrameLayout {
    private WindowVisibilityListener windowVisibilityListener;

    public interface WindowVisibilityListener {
        void onWindowVisibilityChanged(int visibility);
    }

    public ChannelRootView(Context context) {
        super(context);
    }


    public ChannelRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChannelRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Forwarding happens on every change, but only while a listener is set.
        if (windowVisibilityListener != null) {
            windowVisibilityListener.onWindowVisibilityChanged(visibility);
        }
    }

    /**
     * Each call replaces the previous listener; passing null stops the forwarding.
     */
    public void setWindowVisibilityChangeLis(WindowVisibilityListener lis) {
        windowVisibilityListener = lis;
    }
}
