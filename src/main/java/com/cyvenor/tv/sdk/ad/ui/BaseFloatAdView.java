/*
 * Shows a floating image ad over a container supplied by the caller and reports its show, close,
 * exposure and load-failure events. The caller calls attach first and then show, which inflates
 * the layout and places it using the model's rectangle in 1920x1080 reference coordinates. It then
 * has the subclass render the content, and outside touch mode it hides the back layer after three
 * seconds through the handler. hide reports a close and then calls reset, which removes the view,
 * clears the state and cancels pending messages.
 */
package com.cyvenor.tv.sdk.ad.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.ad.R;
import com.cyvenor.tv.sdk.ad.api.AdEventListener;
import com.cyvenor.tv.sdk.ad.api.AdEventType;
import com.cyvenor.tv.sdk.ad.parse.model.FloatAdModel;
import app.ad.report.AdReporter;
import app.solvelor.CdnAdReporter;
import app.util2.AppContextHolder;
import app.util2.FeatureFlags;
import ad.error.ErrorCode;

public abstract class BaseFloatAdView implements FloatAdView {

    /**
     * Reserved for the back-layer timeout; subclasses must not use what equal to 5 for their own
     * messages, because the handler consumes those here.
     */
    private final int MSG_HIDE = 5;
    private final int DELAY_MS = 1000;

    protected Context context;
    protected AdReporter reportTracker;
    private ViewGroup parentContainer;
    protected FloatAdModel floatAdModel;
    private ViewGroup backTouchView;
    private ViewGroup floatAdView;
    protected ImageView floatAnimView;
    private AdEventListener eventListener;

    /**
     * Positions are computed in this 1920x1080 reference space and then scaled to the real screen
     * by ScreenAdapter.
     */
    private final int SCREEN_WIDTH = 1920;
    private final int SCREEN_HEIGHT = 1080;

    private final int MAX_RETRY = 3;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * construction needs a thread that has a looper.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_HIDE) {
                hideBackView();
            } else {
                handleCustomMessage(msg);
            }
        }

    };

    public BaseFloatAdView(AdReporter tracker) {
        this.context = AppContextHolder.getAppContext();
        this.reportTracker = tracker;
    }

    /**
     * Reads backTouchView, which only inflateViews assigns, so this must not run before the first
     * show.
     */
    private void hideBackView() {
        if (backTouchView.getVisibility() == View.VISIBLE) {
            backTouchView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inflating against the parent with attachToRoot false gives the views the container's layout
     * params without adding them, so both are added by hand. Call reset or hide before showing
     * again, because each call adds a new float view.
     */
    private void inflateViews() {
        floatAdView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.sdk_ad_vod_float_ad_layout, parentContainer, false);
        if (FeatureFlags.isTouchMode()) {
            backTouchView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.sdk_ad_float_ad_back_touch_layout,
                    floatAdView, false);
            // In touch mode, tapping the back layer closes the ad through hide, which also reports
            // the close.
            backTouchView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BaseFloatAdView.this.hide();
                }
            });
        } else {
            backTouchView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.sdk_ad_float_ad_back_layout, floatAdView,
                    false);
        }

        floatAdView.addView(backTouchView);
        parentContainer.addView(floatAdView);

        floatAnimView = floatAdView.findViewById(R.id.ad_float_anim_view);

    }

    /**
     * Computes the top-left margin from the rectangle, read as distances from the screen edges,
     * with bottom taking priority over top and right over left. With bottom 50, right 40 and a
     * 400x225 view, top is 1080-225-50=805 and left is 1920-400-40=1480 before scaling.
     */
    private void updateLayoutPosition(Rect floatAdPos) {

        int width = context.getResources().getDimensionPixelSize(R.dimen.sdk_ad_float_view_w);
        int height = context.getResources().getDimensionPixelSize(R.dimen.sdk_ad_float_view_h);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) floatAdView.getLayoutParams();

        // A missing rectangle, or one with all four sides negative, ends with bottom and right at
        // 0, so it reaches the branch that sets top to 1080, and left stays 1080.
        if (floatAdPos == null) {
            floatAdPos = new Rect();
            floatAdPos.bottom = 0;
            floatAdPos.right = 0;
        } else if (floatAdPos.bottom < 0 && floatAdPos.right < 0 && floatAdPos.top < 0 && floatAdPos.left < 0) {
            floatAdPos.bottom = 0;
            floatAdPos.right = 0;
        }

        int left = 1080;
        int top = SCREEN_HEIGHT;
        if (floatAdPos.bottom > 0) {
            top = SCREEN_HEIGHT - height - floatAdPos.bottom;
            if (floatAdPos.right > 0) {
                left = SCREEN_WIDTH - width - floatAdPos.right;
            } else if (floatAdPos.left > 0) {
                left = floatAdPos.left;
            }
        } else {
            if (floatAdPos.top <= 0)
                top = 1080;
            else {
                top = floatAdPos.top;
                if (floatAdPos.right > 0) {
                    left = SCREEN_WIDTH - width - floatAdPos.right;
                } else if (floatAdPos.left > 0) {
                    left = floatAdPos.left;
                }
            }
        }

        params.leftMargin = ScreenAdapter.getInstance().scaleHorizontal(left);
        params.topMargin = ScreenAdapter.getInstance().scaleVertical(top);

        floatAdView.setLayoutParams(params);
    }

    /**
     * The model is stored even when the subclass reports not ready, but the container is kept only
     * when ready, so a later show finds no container and draws nothing.
     */
    @Override
    public void attach(ViewGroup parentContainer, FloatAdModel floatAdModel) {
        this.floatAdModel = floatAdModel;
        if (!isAdReady()) {
            return;
        }
        if (this.floatAdModel == null) {
            return;
        }
        this.parentContainer = parentContainer;
    }

    @Override
    public FloatAdModel getFloatAdModel() {
        return floatAdModel;
    }

    /**
     * Returns true only if a float view was in a container, after reporting the close; if a model
     * is present but no view, it still resets and returns false.
     */
    @Override
    public boolean hide() {
        if (floatAdModel == null) { // if not attach model, not need call reset
            return false;
        }
        boolean result = false;
        if (parentContainer != null && floatAdView != null) {
            reportTracker.reportFloatAdClose(floatAdModel);
            result = true;
        }
        reset();
        return result;
    }

    String getErrorUrl() {
        if (floatAdModel == null) {
            return null;
        }
        return floatAdModel.getBaseAdTab().getErrorUrl();
    }

    @Override
    public boolean isShowing() {
        return parentContainer != null && floatAdView != null;
    }

    void notifyEvent(AdEventType eventType, Object... params) {
        if (eventListener != null) {
            eventListener.onEvent(eventType, params);
        }
    }

    void reportBitmapLoadFail() {
        if (floatAdModel != null && reportTracker != null) {
            reportTracker.reportAdClickUrls("float", getErrorUrl(), ErrorCode.LOAD_PIC_FAIL, "bitmap is null"
                    , floatAdModel.getImgUrl(), floatAdModel.getSuuid(), floatAdModel.getVid());
        }
    }

    void reportExposure() {
        if (floatAdModel == null) {
            return;
        }
        CdnAdReporter.reportStart("float", floatAdModel.getImgUrl(), floatAdModel.getSuuid
                (), floatAdModel.getVid());
    }

    /**
     * A delay of 0 or less sends the message immediately.
     */
    void scheduleMessage(int what, int delayMillis) {
        Message msg = Message.obtain();
        msg.what = what;
        if (delayMillis > 0) {
            handler.sendMessageDelayed(msg, delayMillis);
        } else {
            handler.sendMessage(msg);
        }
    }

    @Override
    public void show() {
        if (floatAdModel == null) {
            return;
        }
        showFloatAd();
    }

    @Override
    public void reset() {
        if (parentContainer != null && floatAdView != null) {
            parentContainer.removeView(floatAdView);
        }
        floatAdView = null;
        parentContainer = null;
        floatAdModel = null;
        // Passing null removes every pending message and callback, including a scheduled
        // back-layer hide.
        handler.removeCallbacksAndMessages(null);
        eventListener =  null;
    }

    protected abstract boolean isAdReady();

    protected abstract void handleCustomMessage(Message msg);

    protected abstract void renderContent();

    private void showFloatAd() {

        if (floatAdModel == null
                || parentContainer == null
                ) {
            return;
        }

        inflateViews();

        // The back layer starts visible when the ad may be closed or the device is in touch mode,
        // and hidden otherwise.
        if (floatAdModel.isFloatAdCloseEnable() || FeatureFlags.isTouchMode()) {
            backTouchView.setVisibility(View.VISIBLE);
        } else {
            backTouchView.setVisibility(View.INVISIBLE);
        }

        // Must follow inflateViews, because it reads the newly inflated view's layout params.
        updateLayoutPosition(floatAdModel.getFloatAdPos());

        renderContent();

        // The back layer is hidden after 3000 ms only outside touch mode; in touch mode it stays
        // until tapped.
        if (!FeatureFlags.isTouchMode()) {
            scheduleMessage(MSG_HIDE, 3000);
        }

        reportTracker.reportFloatAdShow(floatAdModel);

    }
}
