/*
 * Shows the buffering overlay. It inflates a layout into itself, starts a SpeedMeter on the speed
 * text at once, and binds the inflated buffer layout for scaling. Speed updates stop on
 * stopSpeedUpdate or when the view leaves the window.
 */
package com.cyvenor.tv.sdk.playerframework.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.player.overlay.SpeedMeter;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.playerframework.R;

public class PlayBufferView extends BasePlayScaleView {

    private ViewGroup bufferLayout;
    private TextView speedText;
    private SpeedMeter speedMonitor;

    public PlayBufferView(Context context) {
        // Without an explicit size, the current ScreenAdapter horizontal and vertical scales are
        // used.
        this(context, new float[]{ScreenAdapter.getInstance().getHorizontalScale(), ScreenAdapter.getInstance().getVerticalScale()});
    }

    public PlayBufferView(Context context, float[] size) {
        this(context, size, R.layout.sdkplayer_buffer_layout);
    }

    public PlayBufferView(Context context, float[] size, int layoutId) {
        super(context);
        initView(layoutId);
        // Binding must follow initView, because bufferLayout is only found there; a layout without
        // that id leaves nothing to scale.
        bindScaleTarget(bufferLayout, size);
    }

    private void initView(int layoutId) {
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        bufferLayout = findViewById(R.id.sdkplayer_buffer_layout);
        speedText = findViewById(R.id.sdkplayer_buffer_speed_tv);
        speedMonitor = new SpeedMeter(speedText);
        speedMonitor.update();
    }

    public void stopSpeedUpdate() {
        if (null != speedMonitor) {
            speedMonitor.reset();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSpeedUpdate();
    }
}
