/*
 * Shows a trial-viewing banner as a scalable overlay. The layout is inflated once and its content
 * container is bound for scaling. refreshView later changes the scale and the OK-tip visibility
 * together. The OK tip appears only when seeking is allowed and touch mode is off. In touch mode
 * the content container becomes tappable and forwards taps to the PayClickCallback, which is read
 * at tap time and so can be set after construction.
 */
package com.cyvenor.tv.vod.player.overlay;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.playerframework.view.BasePlayScaleView;
import com.cyvenor.tv.vod.R;

import app.util2.FeatureFlags;

import log.Logger;

import callback.PayClickCallback;

public class VodPlayerTrySeeView extends BasePlayScaleView {
    private PayClickCallback payClickCallback;
    private View okTipLayout;
    private Context context;

    public VodPlayerTrySeeView(Context context) {
        // Uses the screen's current horizontal and vertical scale factors, in that order, and
        // allows seeking.
        this(context, new float[]{ScreenAdapter.getInstance().getHorizontalScale(), ScreenAdapter.getInstance().getVerticalScale()}, true);
    }

    public VodPlayerTrySeeView(Context context, float[] scale, boolean canSeek) {
        super(context);
        this.context = context;
        initView(scale, canSeek);
    }


    /**
     * A true argument gives VISIBLE only outside touch mode. A false argument, or touch mode,
     * gives GONE.
     */
    private void hideOkTip(boolean isVisible) {
        okTipLayout.setVisibility(isVisible && !FeatureFlags.isTouchMode() ? VISIBLE : GONE);
    }

    private void initView(float[] scale, boolean canSeek) {
        Logger.info("VodPlayerTrySeeView", "initView");
        LayoutInflater.from(context).inflate(R.layout.vodplayer_epg_trysee_layout, this, true);
        ViewGroup contentView = findViewById(R.id.trysee_layout);
        okTipLayout = findViewById(R.id.ok_tip_layout);
        hideOkTip(canSeek);
        // When FeatureFlags.isTouchMode() is true, the banner switches to a touch variant. The
        // root stops being clickable, the text and height change, and taps on the content call
        // payClickCallback.
        if (FeatureFlags.isTouchMode()) {
            // The root stops taking clicks, so taps are handled by the content container's
            // listener below.
            this.setClickable(false);
            okTipLayout.setVisibility(View.GONE);

            TextView textView = contentView.findViewById(R.id.tv_top_vip_tip_msg);
            textView.setText(R.string.vod_player_trysee_ing_for_touch);

            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            // The touch-mode height comes from a dimension resource in pixels, truncated to int.
            params.height = (int) getResources().getDimension(R.dimen.vod_player_epg_trysee_for_touch_height);
            contentView.setLayoutParams(params);

            contentView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (payClickCallback != null) {
                        payClickCallback.onPayClick();
                    }
                }
            });
        }

        // Only the content container is bound for scaling, and refreshView passes later factors to
        // the base class's updateScale.
        this.bindScaleTarget(contentView, scale);
    }

    public void refreshView(float[] scale, boolean canSeek) {
        hideOkTip(canSeek);
        super.updateScale(scale);
    }

    public void setPayClickCallback(PayClickCallback callback) {
        this.payClickCallback = callback;
    }
}
