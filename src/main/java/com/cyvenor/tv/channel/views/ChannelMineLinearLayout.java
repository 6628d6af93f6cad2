/*
 * Linear layout that lets one outside listener see key-down events before its children do; a
 * listener that returns true consumes the event, and every other event goes through normal
 * dispatch.
 */
package com.cyvenor.tv.channel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;

public class ChannelMineLinearLayout extends ScaleLinearLayout {
    private KeyEventListener dispatchListener;

    public ChannelMineLinearLayout(Context context) {
        super(context);
    }

    public ChannelMineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelMineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is offered to the listener, so the matching ACTION_UP always goes to
        // super, even when the down event was consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && dispatchListener != null && dispatchListener.onKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Holds a single listener, and a new one replaces the old; passing null turns interception
     * off.
     */
    public void setDispatchListener(KeyEventListener listener) {
        dispatchListener = listener;
    }

    /**
     * Return true to consume the key-down event and keep it away from the children.
     */
    public interface KeyEventListener {
        public boolean onKeyEvent(KeyEvent event);
    }
}
