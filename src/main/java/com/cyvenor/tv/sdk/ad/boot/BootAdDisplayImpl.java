/*
 * Builds the on-screen boot ad: each show call inflates the ad layout into the caller's container,
 * sets the tip texts for touch or remote mode, then hands the player and overlay views to a
 * BootAdPlayController and starts it. Key events go straight to the controller. Events the
 * controller raises are forwarded to the presenter's dealEvent, which is how completion and clicks
 * reach the presenter. A show must be paired with reset, because showing again does not remove the
 * previous layout.
 */
package com.cyvenor.tv.sdk.ad.boot;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvenor.tv.sdk.ad.R;
import com.cyvenor.tv.sdk.ad.api.BootAdEventListener;
import com.cyvenor.tv.sdk.ad.api.BootAdEventType;
import com.cyvenor.tv.sdk.ad.api.IBootAdPresenter;
import com.cyvenor.tv.sdk.ad.http.model.BootAdBean;

import app.ad.report.BootAdTracker;
import app.util2.AppContextHolder;
import app.util2.FeatureFlags;

public class BootAdDisplayImpl implements BootAdDisplay {
    private BootAdPlayController controller;
    private Context context;
    private ViewGroup parent;
    private ViewGroup adRoot;
    private ViewGroup playerContainer;
    private ViewGroup floatLayer;
    private TextView remainTimeText;
    private TextView gotoDetailText;
    private ViewGroup pressOkTipLayout;
    private IBootAdPresenter presenter;

    /**
     * Inflation uses the application context rather than the one passed to show. The controller is
     * created once here and reused, and reset between ads.
     */
    public BootAdDisplayImpl(IBootAdPresenter presenter, BootAdTracker reporter) {
        this.context = AppContextHolder.getAppContext();
        this.presenter = presenter;
        controller = new BootAdPlayController(reporter);
        // Bridges controller events back to the presenter, so playback completion and detail
        // clicks end up in dealEvent.
        controller.setEventListener(new BootAdEventListener() {
            @Override
            public void onEvent(BootAdEventType type, Object... objs) {
                forwardEvent(type, objs);
            }
        });
    }

    private void inflateAdLayout() {
        // Passing the parent with attachToRoot false lets the parent's layout params apply. The
        // view is then added explicitly on the next line.
        adRoot = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.sdk_ad_boot_ad_layout,
                parent, false);
        parent.addView(adRoot);
        gotoDetailText = adRoot.findViewById(R.id.goto_detail_tip_text);
        pressOkTipLayout = adRoot.findViewById(R.id.press_ok_tip_layout);
        remainTimeText = adRoot.findViewById(R.id.ad_remaind_time);
        playerContainer = adRoot.findViewById(R.id.player_layout);
        floatLayer = adRoot.findViewById(R.id.player_float_layout);
    }

    private void forwardEvent(BootAdEventType type, Object... objs) {
        presenter.dealEvent(type, objs);
    }

    /**
     * Every call inflates and adds a new layout, which reset removes. When
     * FeatureFlags.isTouchMode() is true, touch texts are shown, and tapping the tip or the
     * remaining time sends a synthetic ENTER key down through the same key path.
     */
    private void showAd(boolean isVideo, BootAdBean bean, ViewGroup parent, Context context) {
        // Kept so reset can remove exactly this adRoot from the same parent later.
        this.parent = parent;
        inflateAdLayout();
        if (FeatureFlags.isTouchMode()) {
            gotoDetailText.setText(R.string.sdk_ad_boot_ad_goto_detail_touch);
            pressOkTipLayout.findViewById(R.id.press_ok_tip_text_pre).setVisibility(View.GONE);
            pressOkTipLayout.findViewById(R.id.press_ok_tip_key_icon).setVisibility(View.GONE);
            ((TextView) pressOkTipLayout.findViewById(R.id.press_ok_tip_text))
                    .setText(R.string.sdk_ad_boot_ad_press_ok_tip_ext_touch);
            // The tip and the remaining-time text both act as an OK button in touch mode, reusing
            // the controller's ENTER handling instead of a separate click path.
            pressOkTipLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
                    dispatchKeyEvent(event);
                }
            });
            remainTimeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
                    dispatchKeyEvent(event);
                }
            });
        } else {
            gotoDetailText.setText(R.string.sdk_ad_boot_ad_goto_detail);
        }
        // The detail tip is shown only when the bean allows the VOD page. INVISIBLE keeps its
        // space in the layout, so the other views do not shift.
        if (bean != null && bean.canGotoVodPage()) {
            gotoDetailText.setVisibility(View.VISIBLE);
        } else {
            gotoDetailText.setVisibility(View.INVISIBLE);
        }
        // The controller receives this layout's fresh views before startAd. startAd gets the
        // caller's context, not the application context stored in the field.
        controller.init(isVideo, playerContainer, floatLayer, remainTimeText);
        controller.startAd(bean, context);
    }

    @Override
    public void showVideoAd(BootAdBean bean, ViewGroup container, Context context) {
        showAd(true, bean, container, context);
    }

    @Override
    public void showImageAd(BootAdBean bean, ViewGroup container, Context context) {
        showAd(false, bean, container, context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The result tells the presenter whether the key was consumed. If it was not, the
        // presenter falls back to its own handler.
        return controller.onKeyEvent(event);
    }

    @Override
    public void reset() {
        // The guard makes reset harmless before any show or when called twice. The controller is
        // still reset on every call.
        if (parent != null && adRoot != null) {
            parent.removeView(adRoot);
            adRoot = null;
            parent = null;
        }
        controller.reset();
    }
}
