/*
 * A TvRecyclerView that records the focused view whenever focus leaves one of its item views. It
 * does this with a global focus listener that is registered only while the view is attached. On
 * the first BACK key-down it sets up a long-press helper, and it can cap its measured height.
 */
package com.cyvenor.tv.search.voicesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import com.cyvenor.tv.sdk.recyclerview.TvRecyclerView;

import keyhold.KeyLongPressHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchVoiceRecyclerView extends TvRecyclerView {

    /**
     * The interface back pressed listener.
     */
    public interface BackPressedListener {
    }

    /**
     * Holds the view that just lost focus when that view lay inside one of this list's items, else
     * null; updated on every focus change in the window.
     */
    private View focusedItemView = null;

    private KeyLongPressHelper keyLongPressHelper;

    private List itemList = new ArrayList();
    /**
     * When non-zero, caps the measured height of the list.
     */
    private int minHeight = 0;

    /**
     * findContainingItemView returns null for views outside this list's items, so focus moving
     * within other views resets the field to null. The stored value is the old focused view
     * itself, not its item root.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener =
            new ViewTreeObserver.OnGlobalFocusChangeListener() {

        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            if (oldFocus != null && findContainingItemView(oldFocus) != null) {
                focusedItemView = oldFocus;
            } else {
                focusedItemView = null;
            }
        }
    };

    public SearchVoiceRecyclerView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The helper is created only on the first BACK key-down; later presses skip this block.
        // The event is always passed on to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (keyLongPressHelper == null) {
                keyLongPressHelper = getLongPressHandler();
                keyLongPressHelper.setLongPress(false);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setBackPressedListener(BackPressedListener listener) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on attach and removed on detach, so the window's tree observer does not keep
        // calling this list once it is gone.
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
    }

    public SearchVoiceRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchVoiceRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // AT_MOST lets the list be shorter than minHeight but never taller. For example, minHeight
        // 600 with 800 px of content measures at most 600.
        if (minHeight != 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Sets the height cap used when measuring; 0 disables it.
     *
     * @param height 高度
     */
    public void setMinHeight(int height) {
        minHeight = height;
    }
}
