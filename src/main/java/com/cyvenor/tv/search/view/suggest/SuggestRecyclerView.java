/*
 * RecyclerView for the suggestion list that filters D-pad events through DirectionKeyFilter and
 * keeps right and down presses from leaving the list. canMoveFocus asks FocusFinder for the next
 * view within this list, and isDescendantOf checks both the current view and the found view.
 * dispatchKeyEvent uses it to block right at the edge and, for down, to scroll further and then
 * retry the move.
 */
package com.cyvenor.tv.search.view.suggest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import com.cyvenor.tv.ad2.AdapterUtils;
import com.cyvenor.tv.lib.baseview.ScaleRecyclerView;
import com.cyvenor.tv.search.SearchMainFragment;

import input.keys.DirectionKeyFilter;

public class SuggestRecyclerView extends ScaleRecyclerView {

    private DirectionKeyFilter keyEventFilter;


    public SuggestRecyclerView(Context context) {
        super(context);
        keyEventFilter = new DirectionKeyFilter(12L);
        initView();
    }

    public SuggestRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        keyEventFilter = new DirectionKeyFilter(12L);
        initView();
    }

    public SuggestRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        keyEventFilter = new DirectionKeyFilter(12L);
        initView();
    }

    private void initView() {
        setChildrenDrawnWithCacheEnabled(true);
    }


    /**
     * Recursively climbs v's parent chain and is true only if mTemp appears in it; a null v or a
     * non-ViewParent mTemp gives false.
     */
    private boolean isDescendantOf(@Nullable View mTemp, @Nullable View v) {
        if (v != null && mTemp instanceof ViewParent) {
            ViewParent parent = v.getParent();
            return parent == mTemp || isDescendantOf(mTemp, parent instanceof View ? (View) parent : null);
        }
        return false;
    }

    public boolean canMoveFocus(int direction) {
        View focused = findFocus();
        // If focus is on the list itself or outside it, the search starts from null and
        // FocusFinder picks a first view within this root.
        if (focused == this || !isDescendantOf(this, focused)){
            focused = null;
        }
        View findFocus = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        return isDescendantOf(this, findFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Events the filter accepts are consumed before any direction handling.
        if(this.keyEventFilter.onKeyEvent(event)) {
            return true;
        } else {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    if (!canMoveFocus(View.FOCUS_RIGHT)) {
                        return true;
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (!canMoveFocus(View.FOCUS_DOWN)) {
                        // Scroll down a little, at most what is left below, then try moving
                        // focus down again.
                        int distanceY = computeVerticalScrollRange() - computeVerticalScrollExtent()
                                - computeVerticalScrollOffset();
                        // With range 1000, extent 600 and offset 300, 100 pixels are left, so the
                        // list scrolls 100; a larger remainder is capped at 250 per press.
                        if (distanceY > 0) {
                            smoothScrollBy(0, (distanceY > 250 ? 250 : distanceY));
                            // The 80 ms delay gives the smooth scroll time to bring further rows
                            // in before focus is retried; the press is consumed either way.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (canMoveFocus(View.FOCUS_DOWN)) {
                                        FocusFinder.getInstance().findNextFocus(SuggestRecyclerView.this, findFocus(), View.FOCUS_DOWN).requestFocus();
                                    }
                                }
                            }, 80);
                        }
                        return true;
                    }
                } else {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        // Under this platform check, an up press from a child whose next-focus-up
                        // id equals SearchMainFragment.defaultIndex first scrolls the list back to
                        // the top; the key is then handled normally.
                        if (AdapterUtils.isNunaiOS()){
                            View focused = getFocusedChild();
                            if (focused != null && SearchMainFragment.defaultIndex==(focused.getNextFocusUpId())){
                                smoothScrollToPosition(0);
                            }
                            return super.dispatchKeyEvent(event);
                        }
                    }
                }
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
