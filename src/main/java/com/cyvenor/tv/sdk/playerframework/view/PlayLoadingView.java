/*
 * Shows the loading overlay with a message, a speed readout and an optional back button, scaled
 * like other BasePlayScaleView overlays. Unlike the buffer view, it does not start its SpeedMeter
 * at construction. Updates start only while the view is visible, either when it is made visible or
 * when it is given non-empty loading text. Hiding or detaching the view resets the meter and
 * restores the default loading string, so the next showing starts fresh.
 */
package com.cyvenor.tv.sdk.playerframework.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.widget.TextView;

import app.player.menu.PlaybackViewStyler;

import app.player.overlay.SpeedMeter;

import app.util2.StringUtils;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.playerframework.R;

/**
 * loading view
 */
public class PlayLoadingView extends BasePlayScaleView {

    private ViewGroup loadingLayout;
    private TextView loadingText;
    private TextView speedText;
    private SpeedMeter speedMonitor;
    private View backContainer;

    public PlayLoadingView(Context context) {
        this(context, new float[]{ScreenAdapter.getInstance().getHorizontalScale(), ScreenAdapter.getInstance().getVerticalScale()});
    }

    public PlayLoadingView(Context context, float[] size) {
        this(context, size, R.layout.sdkplayer_loading_layout);
    }

    public PlayLoadingView(Context context, float[] size, int layoutId) {
        super(context);
        initView(layoutId);
        bindScaleTarget(loadingLayout, size);
    }

    private void initView(int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        loadingLayout = findViewById(R.id.sdkplayer_loading_layout);
        loadingText = findViewById(R.id.sdkplayer_loading_loading_tv);
        speedText = findViewById(R.id.sdkplayer_loading_speed_tv);
        speedMonitor = new SpeedMeter(speedText);
        backContainer = findViewById(R.id.sdkplayer_loading_back_container);
        if (backContainer != null) {
            backContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click becomes a Back key down and up sent through an input connection on
                    // this view, so it goes through the same key handling as a Back press. Both
                    // events are sent so handlers see a complete press.
                    BaseInputConnection connection = new BaseInputConnection(PlayLoadingView.this, true);
                    connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                }
            });
        }
    }

    private void startSpeedUpdate() {
        // Guarded by visibility, so text set on a hidden view does not start the meter.
        if (getVisibility() == View.VISIBLE && null != speedMonitor) {
            speedMonitor.update();
        }
    }

    public void resetLoading() {
        if (null != speedMonitor) {
            speedMonitor.reset();
        }
        if (null != loadingText) {
            loadingText.setText(R.string.sdkplayer_loading_str);
        }
    }

    public void setLoadingText(String text) {
        // Empty text is ignored entirely: the label keeps its current text and no update starts.
        if (!StringUtils.isEmpty(text)) {
            if (null != loadingText) {
                loadingText.setText(text);
            }
            startSpeedUpdate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetLoading();
    }

    public void setBackBtnVisible(boolean visible) {
        if (null != backContainer) {
            if (visible) {
                // The style is applied each time the button is shown, before it becomes visible.
                PlaybackViewStyler.applyTmjlBackButtonStyle(backContainer);
                backContainer.setVisibility(View.VISIBLE);
            } else {
                backContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Any value other than VISIBLE, including INVISIBLE, resets the loading state.
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            startSpeedUpdate();
        } else {
            resetLoading();
        }
    }
}
