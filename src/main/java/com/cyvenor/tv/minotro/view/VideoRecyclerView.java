/*
 * A RecyclerView for the TV UI that registers itself as its own border listener and passes each
 * edge event to an optional VideoBorderListener, returning true when none is set. Reaching the top
 * edge, or pressing Back or Escape, also notifies an optional FocusLostListener. resetState clears
 * the remembered focus position and scrolls back to the first item.
 */
package com.cyvenor.tv.minotro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import keyhold.BorderListener;
import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;

/**
 * 可以处理边界滚动的RecyclerView
 */
public class VideoRecyclerView extends TvRecyclerView implements BorderListener {
    private VideoBorderListener videoBorderListener;
    private FocusLostListener focusLostListener;

    public VideoRecyclerView(Context context) {
        this(context, null);
    }

    public VideoRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor chains into this one, so each instance registers itself as the border
        // listener that the four overriding methods below serve.
        setRecordFocusable(true);
        setBorderListener(this);
    }

    @Override
    public boolean onLeftBorder() {
        if (videoBorderListener != null) {
            return videoBorderListener.onLeftBorder();
        }
        return true;
    }

    @Override
    public boolean onRightBorder() {
        if (videoBorderListener != null) {
            return videoBorderListener.onRightBorder();
        }
        return true;
    }

    @Override
    public boolean onTopBorder() {
        // The focus-lost callback runs before the border delegate and whether or not a delegate is
        // set, so it fires even when the delegate's result blocks the move.
        if (focusLostListener != null) {
            focusLostListener.onFocusLost();
        }
        if (videoBorderListener != null) {
            return videoBorderListener.onTopBorder();
        }
        return true;
    }

    @Override
    public boolean onBottomBorder() {
        if (videoBorderListener != null) {
            return videoBorderListener.onBottomBorder();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //按返回键时，交给焦点离开监听处理并消费该事件
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only the key-down of Back or Escape is taken here; its key-up, and the key-down too
            // when no focus-lost listener is set, still reach the normal dispatch.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
                if (focusLostListener != null) {
                    focusLostListener.onFocusLost();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Forgets the recorded focus and goes back to the top, before a new list is set.
     */
    public void resetState() {
        // The remembered focus is cleared before scrolling, so the next focus does not land on a
        // stale position from the old list.
        resetLastFocusPosition();
        scrollToPosition(0);
    }

    public void setFocusLostListener(FocusLostListener focusLostListener) {
        this.focusLostListener = focusLostListener;
    }

    public void setVideoBorderListener(VideoBorderListener videoBorderListener) {
        this.videoBorderListener = videoBorderListener;
    }

    /**
     * Adds no methods to BorderListener; it is just the type that setVideoBorderListener accepts.
     */
    public interface VideoBorderListener extends BorderListener {

    }

    public interface FocusLostListener {
        void onFocusLost();
    }
}
