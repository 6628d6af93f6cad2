/*
 * Shows one app message as a focusable image inside a container view, with a countdown label that
 * closes it when the message's show time runs out. attach must be called first: it binds the
 * container and countdown views from the given root, stores the message and listener, and builds
 * the image. Only after the image loads successfully are the countdown placed, the timer started
 * and the show reported. A failed load, the back key, an expired countdown or a handled click each
 * end in dismiss, which notifies the listener. Timer ticks are messages on a main-thread Handler,
 * so view updates happen on the UI thread.
 */
package com.cyvenor.tv.message;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvenor.tv.adapter.config.api.ConfigManager;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.intl.R;
import com.cyvenor.tv.lib.baseview.ScaleImageView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.lib.jumper.burrow.BurrowModel;
import com.cyvenor.tv.lib.jumper.burrow.ServerBurrowTools;
import com.cyvenor.tv.message.http.AppMessageInfo;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;

import java.util.HashMap;

import app.glide.ImageLoader;
import app.jump3.UriJumper;
import app.report.ReportSender;
import app.report2.ReportUrls;
import app.ui.helper.ViewKeyHelper;
import app.util2.AppContextHolder;
import app.util2.DateUtils;
import app.util2.StringUtils;

import callback.ImageLoadCallback;

public class AppMessageCloseView {

    private AppMessageInfo messageInfo;
    /**
     * Message bounds in 1920x1080 base coordinates, set by showMessageView and used to place the
     * countdown label at the image's bottom-right corner.
     */
    private Rect anchorRect;
    private ViewGroup container;
    private TextView remainTimeView;    //自动关闭按钮（倒计时）
    private CloseListener dismissListener;

    public interface CloseListener {
        void onDismiss();
    }

    /**
     * Shake settings are 500 ms, two cycles and 5 base pixels scaled to screen width;
     * SHAKE_DURATION also serves as the countdown tick interval in scheduleTick.
     */
    private final int SHAKE_DURATION = 500;
    private final int SHAKE_CYCLES = 2;
    private static final int SHAKE_DISTANCE = ScreenAdapter.getInstance().scaleHorizontal(5);
    private TranslateAnimation shakeAnimation;

    private final int UNIT_VALUE = 1;
    /**
     * Holds the wall-clock second (DateUtils.now() / 1000) at which the countdown started, not a
     * running count; updateRemainingTime subtracts it from the current second.
     */
    private int elapsedSeconds = 0;

    /**
     * Runs on the main looper, so ticks may touch views; only messages whose what equals
     * UNIT_VALUE trigger a tick, and the switch ignores all others.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UNIT_VALUE: {
                    onTimerTick();
                    break;
                }
            }
        }
    };

    /**
     * One tick refreshes the label and, while time remains, queues the next tick; once
     * updateRemainingTime returns false the chain stops.
     */
    private void onTimerTick() {
        if (updateRemainingTime()) {
            scheduleTick();
        }
    }

    /**
     * Called only from the image-load callback after a bitmap arrives. A show time of zero or less
     * hides the label and starts no countdown, so the message stays until back or a click closes
     * it.
     */
    private void showCloseButton() {
        if (messageInfo == null) {
            return;
        }
        if (messageInfo.getShowTimeSecond() <= 0) {
            remainTimeView.setVisibility(View.GONE);
            return;
        }
        remainTimeView.setVisibility(View.VISIBLE);
        remainTimeView.bringToFront();
        RelativeLayout.LayoutParams params = ((RelativeLayout.LayoutParams) remainTimeView.getLayoutParams());

        Resources resource = getContext().getResources();
        int width = resource.getDimensionPixelOffset(R.dimen.mgtv_app_message_close_w);
        int height = resource.getDimensionPixelOffset(R.dimen.mgtv_app_message_close_h);
        int spaceRight = resource.getDimensionPixelOffset(R.dimen.mgtv_app_message_close_r);
        int spaceBottom = resource.getDimensionPixelOffset(R.dimen.mgtv_app_message_close_b);
        // The position is computed in base coordinates as the anchor's bottom-right corner minus
        // the label size and spacing, then scaled like the image; for example, anchor right 1820
        // with width 120 and spacing 20 gives closeLeft 1680.
        int closeLeft = anchorRect.right - width - spaceRight;
        int closeTop = anchorRect.bottom - height - spaceBottom;
        params.leftMargin = ScreenAdapter.getInstance().scaleHorizontal(closeLeft);
        params.topMargin = ScreenAdapter.getInstance().scaleVertical(closeTop);

        remainTimeView.setLayoutParams(params);
        // The start second is recorded before the first tick, so that tick computes zero elapsed
        // seconds and shows the full show time.
        elapsedSeconds = (int) (DateUtils.now() / 1000);
        timerHandler.sendEmptyMessageDelayed(2, messageInfo.getShowTimeSecond() * 1000);

        onTimerTick();
    }

    /**
     * Returns true while time remains, so the caller keeps ticking. Example: with a show time of
     * 10 s and a start second of 100, second 103 gives remain 7. A remain of 0 is still displayed;
     * only at 111, when remain turns negative, is the label hidden, pending ticks removed and
     * dismiss called, returning false.
     */
    private boolean updateRemainingTime() {
        int seconds;
        int now = (int) (DateUtils.now() / 1000);
        seconds = now - elapsedSeconds;

        int remain = messageInfo.getShowTimeSecond() - (seconds);
        if (remain < 0) {
            remainTimeView.setVisibility(View.GONE);
            timerHandler.removeMessages(UNIT_VALUE);
            dismiss();
        } else {
            String remainText = getContext().getString(R.string.app_app_message_close_remain_time, remain);
            remainTimeView.setText(ViewKeyHelper.parseHtml(remainText));
            return true;
        }
        return false;
    }


    /**
     * Resets the shake animation and notifies the listener; it removes no view itself.
     */
    private void dismiss() {
        if (shakeAnimation != null) {
            shakeAnimation.reset();
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    private Context getContext() {
        return AppContextHolder.getAppContext();
    }

    /**
     * 创建抖动动画
     */
    private void createShakeAnimation() {
        // Two full sine cycles within 500 ms swing the container horizontally by up to
        // SHAKE_DISTANCE on either side of its position.
        shakeAnimation = new TranslateAnimation(0, -SHAKE_DISTANCE, 0, 0);
        shakeAnimation.setInterpolator(new CycleInterpolator(SHAKE_CYCLES));
        shakeAnimation.setDuration(SHAKE_DURATION);
    }

    /**
     * Pending ticks are removed before posting, so at most one tick is queued and repeated calls
     * never speed up the countdown; ticks arrive every 500 ms, twice per displayed second.
     */
    private void scheduleTick() {
        timerHandler.removeMessages(UNIT_VALUE);
        Message msg = timerHandler.obtainMessage();
        msg.what = UNIT_VALUE;
        timerHandler.sendMessageDelayed(msg, SHAKE_DURATION);
    }


    /**
     * 显示通知弹层视图
     */
    private void showMessageView() {
        // With no message, or when canShow rejects it, nothing is added and the listener is not
        // called.
        if (messageInfo == null || !messageInfo.canShow()) {
            return;
        }
        final ScaleImageView imageView = new ScaleImageView(getContext());
        // Index 0 of getRatio is used as the base-resolution width and index 1 as the height.
        int[] rect = messageInfo.getRatio();

        int width = ScreenAdapter.getInstance().scaleHorizontal(rect[0]);
        int height = ScreenAdapter.getInstance().scaleVertical(rect[1]);
        // 以1920x1080为基准计算位置，超出右、下边界时贴边显示
        int left;
        // Example: posX 0.9 with width 400 leaves 192 base pixels to the right, which is less than
        // 400, so left becomes 1520 and the image sits against the right edge; posX 0.5 gives left
        // 960.
        if ((1.0f - messageInfo.getPosX()) * 1920 < rect[0]) {
            left = 1920 - rect[0];
        } else {
            left = (int) (1.f * 1920 * messageInfo.getPosX());
        }
        int top;
        if ((1.0f - messageInfo.getPosY()) * 1080 < rect[1]) {
            top = 1080 - rect[1];
        } else {
            top = (int) (1.f * 1080 * messageInfo.getPosY());
        }

        int scaledLeft = ScreenAdapter.getInstance().scaleHorizontal(left);
        int scaledTop = ScreenAdapter.getInstance().scaleVertical(top);

        anchorRect = new Rect(left, top, left + rect[0], top + rect[1]);
        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(width, height);
        parentParams.leftMargin = scaledLeft;
        parentParams.topMargin = scaledTop;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(parentParams);
        imageView.setFocusable(true);
        imageView.setFocusableInTouchMode(true);
        // Focus goes to the image so that key events reach the listener below; focus is requested
        // again after the bitmap loads.
        imageView.requestFocus();
        // Back dismisses, and any other key-down shakes the container. Returning false leaves
        // every key unconsumed, so the view's normal key handling still runs.
        imageView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        dismiss();
                    } else if (shakeAnimation != null && container != null) {
                        container.startAnimation(shakeAnimation);

                    }
                }
                return false;
            }
        });
        // A click handler is attached only when there is a jump target; without one, clicks do
        // nothing.
        if (!StringUtils.isEmpty(messageInfo.getJumpKindValue())) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ab value maps to an action source id, which is both set globally and
                    // passed as a URI parameter. If the jump data cannot be parsed, nothing opens,
                    // no click is reported and the message stays.
                    String abValue = messageInfo.getAbValue();
                    String abtServerResponse = MessageReporter.getErrorCodeForAb(abValue);
                    ConfigManager.getInstance().initActionSourceId(abtServerResponse);
                    BurrowModel burrowModel = ServerBurrowTools.parseData(messageInfo.getJumpKindValue());
                    if (burrowModel != null) {
                        HashMap<String, String> extraParams = new HashMap<>();
                        extraParams.put("actionSourceId", abtServerResponse);
                        if (ServerSideConfigs.isAppMessageFrontAdSkip()) {
                            extraParams.put("skipFrontAd", "1");
                        }
                        Uri uriBuildResult = ServerBurrowTools.buildUri(burrowModel.getUri(), extraParams);
                        UriJumper.openUri(uriBuildResult, true);
                        MessageReporter.reportClick(messageInfo.getMessageId(), messageInfo.getExtInfo());
                        dismiss();
                    }
                }
            });
        }
        container.addView(imageView);
        ImageLoader.getInstance().loadIntoViewWithCallback(getContext(), messageInfo.getImgurl(), imageView, new ImageLoadCallback() {
            @Override
            public void onResult(Object o) {
                onBitmapLoaded((Bitmap) o);
            }

            // A null bitmap closes the message without reporting a show; on success the countdown
            // starts and a show report is sent.
            public void onBitmapLoaded(Bitmap bitmap) {
                if (bitmap == null) {
                    dismiss();
                } else {
                    imageView.requestFocus();
                    showCloseButton();
                    if (messageInfo != null) {
                        MessageReporter.reportShow(messageInfo.getMessageId(), messageInfo.getExtInfo());
                    }
                }
            }
        });
    }

    /**
     * Removes every pending message on the timer handler, including the tick chain and the delayed
     * message posted in showCloseButton.
     */
    public void cancelTimers() {
        timerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sends a page-view report with fixed values, and only when the server-side switch allows it;
     * it does not depend on the message state.
     */
    public void reportPageView() {
        if (!ServerSideConfigs.reportPVOnAppMessage()) {
            return;
        }
        PageViewParams.Builder builder = new PageViewParams.Builder();
        builder.setCpn("SP");
        builder.setStaytime("0");
        builder.setAsid("2009");
        builder.setLot("1");
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }

    /**
     * root must contain both view ids. Clearing queued ticks before building the view stops a
     * countdown left over from an earlier attach on this instance.
     */
    public void attach(ViewGroup root, AppMessageInfo info, CloseListener listener) {
        createShakeAnimation();
        container = root.findViewById(R.id.app_message_content);
        remainTimeView = root.findViewById(R.id.auto_close_remain_time);
        messageInfo = info;
        dismissListener = listener;
        timerHandler.removeMessages(UNIT_VALUE);
        showMessageView();
    }
}
