/*
 * A vertical TV list of purchase options that controls D-pad focus between the rows and a separate
 * login view. setAdapter keeps a typed reference to the adapter, whose pending checks gate key
 * handling in dispatchKeyEvent and vertical scrolling in VipLayoutManager. A right press moves
 * focus to the login view when the user is logged out, and updateCurView with a reset makes that
 * view unfocusable again. setvLogin must supply the login view for the focus moves to happen.
 */
package com.cyvenor.tv.ott.pay.googlepay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.tv.ott.pay.view.OttPayBaseRecyclerview;

import app.userpay.UserPayManager;

import app.util2.FeatureFlags;

public class GooglePayVipListRecyclerview extends OttPayBaseRecyclerview {
    private GooglePayVipListAdapter vipAdapter;
    private View loginView;


    public GooglePayVipListRecyclerview(Context context) {
        super(context);
    }

    public GooglePayVipListRecyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GooglePayVipListRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Counts as idle when no typed adapter has been set, or when neither login nor payment is
     * pending.
     */
    private boolean isAdapterIdle() {
        return vipAdapter == null || (!vipAdapter.isLoginPending() && !vipAdapter.isPayPending());
    }

    @Override
    public void updateCurView(View view, boolean isReset) {
        // Making the login view unfocusable on reset keeps D-pad searches from jumping out of the
        // list to it.
        if (isReset && loginView != null) {
            loginView.setFocusable(false);
        }
        super.updateCurView(view, isReset);
    }

    public void initLayoutManager() {
        LinearLayoutManager layoutManager = new VipLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // keyHandled is cleared on every event so a value set by an earlier key cannot swallow
        // this one.
        keyHandled = false;
        // While a login is pending, every key, both down and up, is consumed here and never
        // reaches the list.
        if (vipAdapter != null && vipAdapter.isLoginPending()) {
            return true;
        }
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // With an empty list, up arrow makes the login view focusable so focus has
                    // somewhere to go.
                    if (allCount == 0 && loginView != null) {
                        loginView.setFocusable(true);
                    }
                    keyHandled = !isAdapterIdle();
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    keyHandled = !isAdapterIdle();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (!UserPayManager.getInstance().isLoggedIn() && loginView != null && isAdapterIdle()) {
                        loginView.setFocusable(true);
                        loginView.requestFocus();
                    }
                    // Right is always consumed, so focus never moves right through the normal
                    // search; it only reaches the login view by the explicit request above.
                    keyHandled = true;
                    break;
                default:
                    break;
            }
        }

        if (keyHandled) {
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        // Only this adapter type is cached; setting a different adapter keeps the previous
        // reference.
        if(adapter != null && adapter instanceof GooglePayVipListAdapter){
            this.vipAdapter = (GooglePayVipListAdapter) adapter;
        }
    }

    public void setvLogin(View vLogin) {
        this.loginView = vLogin;
    }

    public class VipLayoutManager extends LinearLayoutManager {

        public VipLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            // Scrolling locks only in touch mode and a payment is pending.
            if (FeatureFlags.isTouchMode() && vipAdapter != null && vipAdapter.isPayPending()) {
                return false;
            } else {
                return true;
            }
        }
    }
}
