/*
 * Bottom bar showing the current channel's number, title, program and play progress. setData fills
 * the texts and computes progress from the program's begin and end times; show makes the bar
 * visible and starts a handler loop that adds 500 ms every 500 ms, with an optional 3000 ms
 * auto-hide. hide, the auto-hide message and detaching all clear the handler, which ends that
 * loop. As a TipView it reports that it consumes key events yet handles none in onKeyEvent.
 */
package com.cyvenor.tv.live.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util2.StringUtils;
import app.util2.DateUtils;
import com.cyvenor.tv.base.core.DeviceUtil;
import com.cyvenor.tv.base.core.ViewAnimationUtils;
import log.Logger;
import com.cyvenor.tv.lib.baseview.ScaleLinearLayout;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.data.model.VideoInfoModel;
import com.cyvenor.tv.live.util.LiveDataUtils;
import com.cyvenor.tv.live.ui.base.TipView;

public class ChannelInfoView extends ScaleLinearLayout implements TipView {

    private TextView channelNumberText;
    private TextView channelTitleText;
    private TextView currentTimeText;
    private TextView playTipsText;
    private TextView playPeriodText;
    private ProgressBar progressBar;
    private ScaleLinearLayout bottomLayout;
    private Context context;

    /**
     * Both are kept between setData and the handler loop; the loop advances playedMillis without
     * re-reading the clock.
     */
    private long durationMillis;
    private long playedMillis;

    public ChannelInfoView(Context context) {
        super(context);
        initView();
    }

    public ChannelInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChannelInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        context = getContext();
        LayoutInflater.from(context).inflate(R.layout.ottlive_decoration_channel_info, this, true);
        channelNumberText = findViewById(R.id.channel_number);
        channelTitleText = findViewById(R.id.channel_title);
        currentTimeText = findViewById(R.id.channel_current_play_time);
        playTipsText = findViewById(R.id.play_tips);
        playPeriodText = findViewById(R.id.play_period);
        progressBar = findViewById(R.id.play_progress);
        bottomLayout = findViewById(R.id.content_bottom);
        setVisibility(GONE);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private void setChannelTimeAndProgress(final VideoInfoModel videoInfoModel) {
        if (videoInfoModel == null) {
            return;
        }
        // The time of day is cut from the formatted current date and reused for the progress
        // below, so the shown clock and the progress use one reading.
        String currentDate = DateUtils.formatTime(DateUtils.currentTime(), "yyyy-MM-dd HH:mm:ss");
        String date = LiveDataUtils.getTimePart(currentDate);
        currentTimeText.setText(LiveDataUtils.safeText(LiveDataUtils.formatShortTime(date)));

        // Begin, end and now are all parsed with only "HH:mm:ss", so they share a base day and
        // only times within one day compare.
        long startTime = DateUtils.parseTimeMillis(videoInfoModel.getBeginTime(), "HH:mm:ss");
        long endTime = DateUtils.parseTimeMillis(videoInfoModel.getEndTime(), "HH:mm:ss");
        // Stored before the check, so a non-positive value also stops the handler loop from
        // advancing.
        durationMillis = endTime - startTime;
        // For example, an end time earlier in the day than the begin time returns here and leaves
        // the bar as it was.
        if (durationMillis <= 0) {
            return;
        }
        long currentTime = DateUtils.parseTimeMillis(date, "HH:mm:ss");
        playedMillis = currentTime - startTime;
        // Begin 10:00:00, end 11:00:00 and now 10:30:00 give 1,800,000 * 100 / 3,600,000 = 50.
        setProgress((int) (playedMillis * 100L / durationMillis));
    }

    private void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * keepShowing true leaves the bar up until hide is called.
     */
    public void show(boolean keepShowing) {
        setVisibility(VISIBLE);
        // Selecting the TextView lets a marquee ellipsize, if the layout sets one, scroll.
        playTipsText.setSelected(true);
        // Starts a progress loop that reposts itself every 500 ms until hide or detach clears the
        // handler. A loop and auto-hide of an earlier show are dropped first.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        if (!keepShowing) {
            handler.sendEmptyMessageDelayed(MSG_CHECK_AUTO_HIDE, DELAY_TIME);
        }
        // setData also sets this container's visibility, so whichever of the two runs last decides
        // whether it shows.
        if (DeviceUtil.shouldHideTips()) {
            findViewById(R.id.ottlive_channel_info_tips_container).setVisibility(GONE);
        }

        ViewAnimationUtils.showWithAnimation(this);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Returning true while onKeyEvent returns false reports every key as unhandled.
     */
    @Override
    public boolean consumesKeyEvents() {
        return true;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public void refresh() {

    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting progress loop, which would otherwise keep running after the
        // view leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    public void setData(VideoInfoModel videoInfoModel) {
        // The text views come from initView, so this returns only for a null model in practice,
        // after logging.
        if (videoInfoModel == null || channelNumberText == null || channelTitleText == null || currentTimeText == null) {
            Logger.log(TAG, "data error");
            return;
        }

        View tipIconView = findViewById(R.id.ottlive_channel_info_tips_container);
        if (videoInfoModel.isNeedHideTipIcon()) {
            if (tipIconView != null) {
                tipIconView.setVisibility(GONE);
            }
        } else {
            if (tipIconView != null) {
                tipIconView.setVisibility(VISIBLE);
            }
        }

        // An empty channel number shows the ottlive_live string instead.
        if (StringUtils.isStringEmpty(videoInfoModel.getChannelNumber())) {
            channelNumberText.setText(context.getResources().getString(R.string.ottlive_live));
        } else {
            // The number goes through LiveDataUtils.padNumber with width 3 before display.
            String number = LiveDataUtils.padNumber(videoInfoModel.getChannelNumber(), 3);
            channelNumberText.setText(LiveDataUtils.safeText(number));
        }

        channelTitleText.setText(LiveDataUtils.safeText(videoInfoModel.getMainTitle()));

        // Without a subtitle the whole bottom row is hidden and its program and period texts keep
        // their old values.
        if (!StringUtils.isStringEmpty(videoInfoModel.getSubTitle())) {
            bottomLayout.setVisibility(VISIBLE);
            String tips = String.format(context.getResources().getString(R.string.ottlive_playing_program),
                    videoInfoModel.getSubTitle());
            playTipsText.setText(tips);
            String startZone = context.getResources().getString(R.string.ottlive_playing_time_with_div);
            String position = String.format(startZone,
                    LiveDataUtils.formatShortTime(videoInfoModel.getBeginTime()),
                    LiveDataUtils.formatShortTime(videoInfoModel.getEndTime()));
            playPeriodText.setText(position);
        } else {
            bottomLayout.setVisibility(GONE);
        }

        // Runs last so that progress is computed from the same model that just filled the texts.
        setChannelTimeAndProgress(videoInfoModel);
    }

    @Override
    public void hide(boolean animation) {
        // The animated path sets GONE 200 ms later, once the hide animation has had time to play.
        if (animation) {
            ViewAnimationUtils.hideWithAnimation(this);
            // Posted through the view's own queue, not the handler, so the handler clearing below
            // does not cancel it.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            }, 200);
        } else {
            setVisibility(GONE);
        }
        // Stops the progress loop and any pending auto-hide whichever way the bar was hidden.
        handler.removeCallbacksAndMessages(null);
    }

    private static final String TAG = "ChannelInfoView";
    /**
     * Auto-hide delay in milliseconds used by show.
     */
    private static final int DELAY_TIME = 3000;
    private static final int MSG_UPDATE_PROGRESS = 1;
    private static final int MSG_CHECK_AUTO_HIDE = 0;

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the view.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The superclass dispatch runs first; the switch then acts on the message code.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_CHECK_AUTO_HIDE:
                    // Animated hide, which also clears this handler and so ends the progress loop.
                    hide(true);
                    break;

                case MSG_UPDATE_PROGRESS:
                    // Skipped while the duration is not positive, but the loop keeps rescheduling.
                    if (durationMillis > 0) {
                        playedMillis += 500;
                        setProgress((int) (playedMillis * 100L / durationMillis));
                    }
                    // Reposts itself regardless of duration; only clearing the handler ends the
                    // loop.
                    sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 500);
                    break;
            }
        }
    };
}
