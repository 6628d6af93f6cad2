/*
 * On D-pad right while the user is logged out, makes the login view focusable if this view has the
 * agreement text id, then lets default key handling run so that focus search can move to the login
 * view.
 */
package com.cyvenor.tv.ott.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.ott.pay.R;

import app.userpay.UserPayManager;

public class OttPayVipTextView extends ScaleTextView {

    private View loginView;

    public OttPayVipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OttPayVipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OttPayVipTextView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (!UserPayManager.getInstance().isLoggedIn()) {
                        if (loginView != null && getId() == R.id.ott_pay_qrcode_vip_agreement_tv) {
                            loginView.setFocusable(true);
                        }
                    }
                    break;
            }
        }
        // The key is never consumed here. The focus move itself is left to the superclass.
        return super.dispatchKeyEvent(event);
    }

    public void setvLogin(View loginView) {
        this.loginView = loginView;
    }
}
