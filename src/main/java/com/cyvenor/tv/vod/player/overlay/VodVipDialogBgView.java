/*
 * Drives the background of the VIP purchase prompt. initView caches the two tip text views and
 * their strings and binds the whole view for scaling from a Rect. In touch mode it also wires a
 * back container that injects a BACK key press and release. Which tips show depends on two flags,
 * visible and backEnabled, and updateTips recomputes them whenever either setter changes one.
 * initView must run before setVisible, because setVisible drops calls while the text views are
 * unresolved.
 */
package com.cyvenor.tv.vod.player.overlay;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.TextView;

import com.cyvenor.tv.sdk.playerframework.view.BasePlayScaleView;
import com.cyvenor.tv.vod.R;

import app.player.menu.PlayerFormatUtils;
import app.player.menu.PlaybackViewStyler;

import app.util2.FeatureFlags;

import log.Logger;

/**
 * VIP订购提示框背景view
 */
public class VodVipDialogBgView extends BasePlayScaleView {
    private TextView tipTextUp;
    private TextView tipTextDown;
    private String vipTipText;
    private String normalTipText;
    /**
     * Starts false, so the tips stay hidden until setVisible(true) is called after initView.
     */
    private boolean visible;

    private boolean backEnabled = true;
    private View titleBackContainer;

    public VodVipDialogBgView(Context context) {
        super(context);
    }

    public VodVipDialogBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resolves children with findViewById, so it needs the view's child layout to be in place
     * already.
     */
    public void initView(Rect rect, boolean backEnabled) {
        Logger.info("VodPlayerTrySeeView", "initView");
        tipTextUp = findViewById(R.id.tip_text_up);
        tipTextDown = findViewById(R.id.tip_text_down);
        normalTipText = this.getContext().getString(R.string.vod_player_coupon_bg_tip_text_up_1);
        vipTipText = this.getContext().getString(R.string.vod_player_coupon_bg_tip_text_up);
        this.backEnabled = backEnabled;

        // Being clickable lets the background consume taps instead of passing them to views below.
        setClickable(true);

        // On the first call visible is still false, so both tips start hidden.
        updateTips();

        this.bindScaleTarget(this, PlayerFormatUtils.getScaleFactors(rect));
        if (FeatureFlags.isTouchMode()) {
            tipTextDown.setText(R.string.vod_player_coupon_bg_tip_text_down_touch);
            titleBackContainer = findViewById(R.id.tip_title_back_container);
            if (titleBackContainer != null) {
                // Only a true backEnabled shows the container here. When it is false, the
                // container keeps its layout visibility until a visible updateTips hides it.
                if (this.backEnabled) {
                    titleBackContainer.setVisibility(View.VISIBLE);
                }
                View actionBack = findViewById(R.id.action_back);
                if (actionBack != null) {
                    PlaybackViewStyler.applyTmjlBackButtonStyle(actionBack);
                    actionBack.setAlpha(0.6f);
                    actionBack.setVisibility(View.VISIBLE);
                    // The click listener is attached only when the action_back child exists.
                    titleBackContainer.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // A BaseInputConnection targeting this view sends BACK down and then
                            // up, so a tap reaches key handling the same way a remote BACK press
                            // does.
                            BaseInputConnection ic = new BaseInputConnection(VodVipDialogBgView.this, true);
                            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                        }
                    });
                }
            }
        }
    }

    /**
     * The null guard covers calls made before initView. For example, visible with backEnabled
     * false shows only the upper text, with the normal string, and hides the back container. With
     * backEnabled true both texts show, and the upper one uses the VIP string.
     */
    private void updateTips() {
        if (tipTextUp == null || tipTextDown == null) return;

        if (!visible) {
            tipTextUp.setVisibility(GONE);
            tipTextDown.setVisibility(GONE);
        } else {
            tipTextUp.setVisibility(VISIBLE);
            if (backEnabled) {
                tipTextUp.setText(vipTipText);
                tipTextDown.setVisibility(VISIBLE);
                // titleBackContainer is resolved only in touch mode, so outside it this step is
                // skipped.
                if (titleBackContainer != null) {
                    titleBackContainer.setVisibility(View.VISIBLE);
                }
            } else {
                tipTextUp.setText(normalTipText);
                tipTextDown.setVisibility(GONE);
                if (titleBackContainer != null) {
                    titleBackContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Changes backEnabled and the scale but leaves visible as it is. Unlike initView, it does not
     * rewire the back container.
     */
    public void updateView(Rect rect, boolean backEnabled) {
        this.backEnabled = backEnabled;
        updateTips();
        super.updateScale(PlayerFormatUtils.getScaleFactors(rect));
    }

    public void setVisible(boolean visible) {
        // Calls before initView are dropped, including the flag itself. Showing the tips then
        // takes another setVisible call after initView.
        if (tipTextUp == null || tipTextDown == null) return;
        this.visible = visible;
        updateTips();
    }

    /**
     * Attaches the listener to tip_text_container. If that view is missing, the call does nothing.
     */
    public void setOKTipClickEvent(OnClickListener event) {
        View okButton = this.findViewById(R.id.tip_text_container);
        if (okButton != null) {
            okButton.setOnClickListener(event);
        }
    }
}
