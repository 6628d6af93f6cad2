/*
 * A bottom-aligned tip that inflates an image layout and stays hidden until show, which makes it
 * visible and plays the shared show animation. As a TipView it handles no keys, can always be
 * cancelled and has nothing to refresh.
 */
package com.cyvenor.tv.live.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvenor.tv.base.core.ViewAnimationUtils;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.ui.base.TipView;

/**
 * 底部图片提示视图。
 */
public class LiveImageTipView extends ScaleLinearLayout implements TipView {

    private Context context;

    public LiveImageTipView(Context context) {
        super(context);
        init();
    }

    private void init() {
        context = getContext();
        setGravity(Gravity.BOTTOM);
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.ottlive_layout_image_tip, this, true);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void refresh() {
    }

    public void show() {
        setVisibility(VISIBLE);
        ViewAnimationUtils.playShowAnimation(this);
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public void hide(boolean isAnimated) {
        if (isAnimated) {
            ViewAnimationUtils.playHideAnimation(this);
            // GONE is set only 200 ms after the hide animation starts, so isShowing still returns
            // true during that time.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            }, 200);
            return;
        }
        setVisibility(GONE);
    }

    @Override
    public View getView() {
        return this;
    }
}
