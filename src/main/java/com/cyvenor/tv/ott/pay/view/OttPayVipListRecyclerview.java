/*
 * Runs a vertical VIP package list that coordinates D-pad focus with a separate login view and
 * with the adapter's animation and preview states. setupLayoutManager installs the inner layout
 * manager, and setAdapter keeps the adapter only if it is an OttPayVipListAdapter. Key handling
 * swallows input while the adapter animates and opens a path to the login view from the top item
 * or with the right key. While a preview shows, BACK becomes a reselect. Focusing an item makes
 * the login view unfocusable again.
 */
package com.cyvenor.tv.ott.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.ott.pay.adapter.OttPayVipListAdapter;

import app.userpay.UserPayManager;

import app.util2.FeatureFlags;

public class OttPayVipListRecyclerview extends OttPayBaseRecyclerview {
    private OttPayVipListAdapter adapter;
    private View loginView;

    public OttPayVipListRecyclerview(Context context) {
        super(context);
    }

    public OttPayVipListRecyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OttPayVipListRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isAdapterIdle() {
        // A null adapter counts as idle, so keys are not blocked before an adapter is set.
        return adapter == null || (!adapter.isAnimating() && !adapter.isPreviewShowing());
    }

    @Override
    public void updateCurView(View curView, boolean hasFocus) {
        // Once an item gains focus, the login view leaves focus search again. Plain navigation
        // then cannot land on it until a key path reopens it.
        if (hasFocus && loginView != null) {
            loginView.setFocusable(false);
        }
        super.updateCurView(curView, hasFocus);
    }

    public void setupLayoutManager() {
        LinearLayoutManager linearLayoutManager = new VipLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(linearLayoutManager);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Reset for each event so that a result from the previous key does not carry over.
        keyHandled = false;
        // While the adapter animates, every key event is swallowed, both down and up.
        if (adapter != null && adapter.isAnimating()) {
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // at the first item, allow moving focus up to the login view
                    if (currentPos == 0) {
                        if (loginView != null) {
                            loginView.setFocusable(true);
                        }
                    }
                // UP has no break, so it also reaches this branch. These three keys are consumed
                // only while the adapter is busy; otherwise default navigation runs.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    keyHandled = !isAdapterIdle();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // RIGHT is always consumed. Focus moves to the login view only when the user
                    // is logged out, the view is set and the adapter is idle.
                    if (!UserPayManager.getInstance().isLoggedIn()) {
                        if (loginView != null && isAdapterIdle()) {
                            loginView.setFocusable(true);
                            loginView.requestFocus();
                        }
                    }
                    keyHandled = true;
                    break;
                case KeyEvent.KEYCODE_BACK:

                    // With a preview showing and a remembered item, BACK reselects the current
                    // position through the adapter and is consumed. Otherwise BACK passes on.
                    if (adapter != null && adapter.isPreviewShowing()) {
                        if (curView != null) {
                            adapter.onItemSelected(currentPos, curView);
                            keyHandled = true;
                        }
                    }


                    break;
            }
        }
        if (keyHandled) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Forgets the focused item, so no item counts as selected until the list is focused again.
     */
    public void clearSelection() {
        curView = null;
    }

    public void saveLastVisiblePos() {
        if (getLayoutManager() != null && getLayoutManager() instanceof LinearLayoutManager) {
            // findLastVisibleItemPosition gives -1 when nothing is visible, and addFocusables
            // treats that as no remembered position.
            setCurrentPos(((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition());
        }

    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            if (adapter instanceof OttPayVipListAdapter) {
                this.adapter = (OttPayVipListAdapter) adapter;
            }
        }
    }

    public void setvLogin(View loginView) {
        this.loginView = loginView;
    }

    /**
     * An inner class, not static, so it can read the outer list's adapter.
     */
    public class VipLayoutManager extends LinearLayoutManager {

        public VipLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            // Scrolling is blocked only when touch mode is on and a preview is showing.
            return !FeatureFlags.isTouchMode() || (adapter == null || !adapter.isPreviewShowing());
        }

    }
}
