/*
 * Keeps a playback SeekBar, its time labels and a floating time tip in step with an ICorePlayer. A
 * Handler loop, started when views are bound, snaps the bar to the player's position every second.
 * D-pad seeking through onSeekProgress pauses that loop and moves the bar by a step, and
 * onSeekStop reports the result and restarts the loop. Seeks past the QualityState preview limit
 * are refused with a preview event. Every bar progress change updates the time text and the tip
 * position through the change listener.
 */
package app.player.overlay;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.function.InfoModelFunction;
import app.function.ResourcesFunction;
import log.Logger;
import app.player.menu.PlayerFormatUtils;
import app.player.quality.QualityState;
import app.player.quality.UiEventListener;
import app.player.quality.UiEventType;
import app.util2.AppContextHolder;
import app.util2.FeatureFlags;

import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.sdk.playerframework.R;

public class SeekBarController {
    private final String tag = "SeekBarController";
    //快退
    private final int MODE_BACKWARD = 0;
    //快进
    private final int MODE_FORWARD = 1;
    //同步到当前播放位置
    private final int MODE_ABSOLUTE = 2;
    private final int REFRESH_DELAY_MS = 200;
    private TextView curTimeView;
    private TextView totalTimeView;
    private SeekBar seekBar;
    /**
     * Drag state among the three values below; onSeekProgress sends a drag-start event only when
     * leaving another state, so cancelPendingRefresh and onSeekStop both rearm it.
     */
    private int currentState = 0;
    private int idleState = 0;
    private int dragStartState = 1;
    private int dragEndState = 2;
    /**
     * Seek bar geometry cached by ensureLayoutMetrics; 0 means not read yet.
     */
    private int headLeftMargin;
    private int seekBarWidth;
    private int thumbHalfWidth;
    private ResourcesFunction viewConfig;
    private InfoModelFunction playerConfig;

    private ICorePlayer player;
    private View headView;
    private View previewView;
    private View tailView;
    private QualityState qualityProvider;
    private TextView previewTipView;
    private ViewGroup rootView;
    private final int REFRESH_INTERVAL_MS = 1000;
    private final int PREVIEW_TIMEOUT_MS = 8000;
    private final int MAX_SEEK_STEPS = 50;
    private final int MIN_SEEK_STEPS = 25;
    private final int STEP_MULTIPLIER = 2;
    private UiEventListener eventListener;
    private SeekBarController.DragEndListener dragEndListener;
    private final int REFRESH_MESSAGE = 1005;
    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * built this controller; REFRESH_MESSAGE is the only message it acts on.
     */
    private final Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_MESSAGE) {
                onRefreshTick();
            }
        }
    };
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Runs for user and programmatic changes alike, including each refresh tick.
            updatePreview();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (dragEndListener != null) {
                dragEndListener.onDragEnd();
            }
        }
    };

    /**
     * Binding views runs refreshDuration, which starts the refresh loop when the player's duration
     * is not negative.
     */
    public SeekBarController(ICorePlayer player, ViewGroup rootView, InfoModelFunction playerConfig, ResourcesFunction viewConfig, QualityState qualityProvider, SeekBarController.DragEndListener dragListener) {
        this.setDragEndListener(dragListener);
        this.player = player;
        this.playerConfig = playerConfig;
        this.viewConfig = viewConfig;
        this.rootView = rootView;
        this.qualityProvider = qualityProvider;

        bindViews();
    }

    /**
     * Centres the tip over the progress point. Example: headLeftMargin 40, width 1000, duration
     * 200000 and progress 50000 give x 290, so a tip 60 wide gets leftMargin 260.
     */
    private void updateThumbPosition(int position) {
        ensureLayoutMetrics();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewTipView.getLayoutParams();
        int targetX = progressToX(position);

        layoutParams.leftMargin = targetX - thumbHalfWidth;
        previewTipView.setLayoutParams(layoutParams);
    }

    /**
     * Syncs the bar to the player's position, then re-arms itself, so the loop repeats every
     * second until its message is removed.
     */
    private void onRefreshTick() {
        int seekStep = getStepSize();
        applySeek(MODE_ABSOLUTE, seekStep);
        scheduleRefresh(REFRESH_INTERVAL_MS);
    }

    /**
     * Backward clamps at 0; forward is not clamped here, and SeekBar.setProgress clamps it to the
     * max. With a positive preview limit, a target past it sends a preview event and returns -1,
     * which applySeek treats as no move. Example: limit 60000, progress 55000, forward step 10000
     * gives 65000, so the bar stays. Refresh ticks hit the same check once playback passes the
     * limit.
     */
    private int computeSeekTarget(int mode, int delta) {
        int target = 0;
        if (mode == MODE_BACKWARD) {
            target = getProgress() - delta;
            if (target < 0) target = 0;
        } else if (mode == MODE_FORWARD) {
            target = getProgress() + delta;
        } else if (mode == MODE_ABSOLUTE) {
            target = player.getCurrentPosition();
        }
        int previewIndex = qualityProvider != null ? qualityProvider.getPreviousIndex() : -1;
        if (previewIndex > 0 && target > previewIndex) {
            dispatchEvent(UiEventType.EVENT_TYPE_SEEK_BAR_TO_PREVIEW);
            target = -1;
        }
        return target;
    }

    /**
     * Maps progress linearly across the bar width, starting at its left margin; with no duration
     * or width yet it returns the left margin alone.
     */
    private int progressToX(int progress) {
        int result = headLeftMargin;
        float total = player.getDuration();
        if (total > 0 && seekBarWidth > 0) {
            result += (int) (((float) progress / total) * seekBarWidth);
        }
        return result;
    }

    /**
     * Values come from layout params rather than measured size, and the read repeats on every call
     * until it yields a non-zero value.
     */
    private void ensureLayoutMetrics() {
        // Cache seek bar layout metrics
        if (seekBarWidth == 0 && seekBar != null) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) seekBar.getLayoutParams();
            if (lp != null) {
                headLeftMargin = lp.leftMargin;
                seekBarWidth = lp.width;
            }
        }

        // Cache half the tip view width
        if (thumbHalfWidth == 0 && previewTipView != null) {
            RelativeLayout.LayoutParams tipParams = (RelativeLayout.LayoutParams) previewTipView.getLayoutParams();
            if (tipParams != null) {
                thumbHalfWidth = tipParams.width / 2;
            }
        }
    }

    /**
     * A negative duration returns before the refresh loop is started. The max is reset only when
     * it differs from the duration.
     */
    private void refreshDuration() {
        int duration = player.getDuration();
        if (duration < 0) {
            return;
        }

        if (seekBar != null && seekBar.getMax() != duration) {
            seekBar.setMax(duration);
        }
        totalTimeView.setText(PlayerFormatUtils.formatTime(duration));
        onRefreshTick();
    }

    /**
     * Places the preview, head and tail markers at their progress positions, hiding any whose
     * index is not positive; markers use the computed x as their left edge, unlike the centred
     * tip.
     */
    private void updateMarkers() {
        float duration = player.getDuration();
        int previewIndex = qualityProvider != null ? qualityProvider.getPreviousIndex() : -1;
        int headIndex = qualityProvider != null ? qualityProvider.getCurrentIndex() : -1;
        int tailIndex = qualityProvider != null ? qualityProvider.getNextIndex() : -1;

        Logger.d(tag, "initPointView, max:" + duration + ", headTime:" + headIndex + ", tailTime:" + tailIndex);

        ensureLayoutMetrics();

        // Preview marker
        if (previewIndex > 0) {
            previewView.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams previewParams = (ViewGroup.MarginLayoutParams) previewView.getLayoutParams();
            previewParams.leftMargin = progressToX(previewIndex);
            previewView.setLayoutParams(previewParams);
        } else {
            previewView.setVisibility(View.GONE);
        }
        // Head marker
        if (headIndex > 0) {
            headView.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams headParams = (ViewGroup.MarginLayoutParams) headView.getLayoutParams();
            headParams.leftMargin = progressToX(headIndex);
            headView.setLayoutParams(headParams);
        } else {
            headView.setVisibility(View.GONE);
        }
        // Tail marker
        if (tailIndex > 0) {
            tailView.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams tailParams = (ViewGroup.MarginLayoutParams) tailView.getLayoutParams();
            tailParams.leftMargin = progressToX(tailIndex);
            tailView.setLayoutParams(tailParams);
        } else {
            tailView.setVisibility(View.GONE);
        }
    }

    /**
     * With no root view nothing is bound and the refresh loop is not started. The listener is
     * attached before refreshDuration so the first tick already updates the time text.
     */
    private void bindViews() {
        if (rootView == null) {
            return;
        }
        headView = rootView.findViewById(R.id.sdkplayer_playback_head);
        previewView = rootView.findViewById(R.id.sdkplayer_playback_preview);
        seekBar = rootView.findViewById(R.id.sdkplayer_playback_seek_bar);
        tailView = rootView.findViewById(R.id.sdkplayer_playback_tail);
        curTimeView = rootView.findViewById(R.id.sdkplayer_playback_cur_time_tv);
        totalTimeView = rootView.findViewById(R.id.sdkplayer_playback_total_time_tv);
        if (seekBarListener != null) {
            seekBar.setOnSeekBarChangeListener(seekBarListener);
        }

        refreshDuration();
        updateMarkers();
    }

    private void dispatchEvent(UiEventType type, Object... args) {
        if (eventListener != null) {
            eventListener.onEvent(type, args);
        }
    }

    /**
     * Removing first keeps at most one refresh pending.
     */
    private void scheduleRefresh(int delay) {
        refreshHandler.removeMessages(REFRESH_MESSAGE);
        refreshHandler.sendEmptyMessageDelayed(REFRESH_MESSAGE, delay);
    }

    private void applySeek(int mode, int delta) {
        int target = computeSeekTarget(mode, delta);
        if (target < 0) {
            return;
        }

        seekBar.setProgress(target);
    }

    /**
     * The tip view is inflated on the first change, from the viewConfig layout id when non-zero or
     * the default layout otherwise, then added to rootView and scaled.
     */
    private void updatePreview() {
        int progress = getProgress();
        if (progress < 0) return;
        curTimeView.setText(PlayerFormatUtils.formatTime(progress));
        if (previewTipView == null) {
            int viewId = R.layout.sdkplayer_playback_cur_tip_view;
            if (viewConfig != null && viewConfig.getPlaybackCurTimeTipViewId() != 0) {
                viewId = viewConfig.getPlaybackCurTimeTipViewId();
            }
            previewTipView = (ScaleTextView) LayoutInflater.from(AppContextHolder.getAppContext()).inflate(viewId, rootView, false);
            rootView.addView(previewTipView);
            ScreenAdapter.getInstance().scaleView(previewTipView);
        }

        updateThumbPosition(progress);
        previewTipView.setText(PlayerFormatUtils.formatTime(progress));
    }

    /**
     * The step is a fraction of the duration: 3200000 gives 10000 in touch mode and 20000
     * otherwise. Integer division makes it 0 for durations below the divisor.
     */
    public int getStepSize() {
        int divisor = FeatureFlags.isTouchMode() ? 320 : 160;
        return player.getDuration() / divisor;
    }

    public int getProgress() {
        if (seekBar == null) return 0;
        return seekBar.getProgress();
    }

    /**
     * Stops the refresh loop and returns to idle, so the next onSeekProgress reports a new drag
     * start.
     */
    public void cancelPendingRefresh() {
        refreshHandler.removeMessages(REFRESH_MESSAGE);
        currentState = idleState;
    }

    /**
     * true selects MODE_BACKWARD and false MODE_FORWARD. The pending refresh is removed on each
     * step so a tick cannot snap the bar back to the playback position mid-seek.
     */
    public void onSeekProgress(boolean directionForward, int step) {
        if (currentState != dragStartState) {
            currentState = dragStartState;
            dispatchEvent(UiEventType.EVENT_TYPE_SEEK_BAR_DRAG_START, player.getCurrentPosition());
        }
        refreshHandler.removeMessages(REFRESH_MESSAGE);
        applySeek(directionForward ? MODE_BACKWARD : MODE_FORWARD, step);
    }

    public void setEventListener(UiEventListener glassTaskInter) {
        this.eventListener = glassTaskInter;
    }

    public void setDragEndListener(SeekBarController.DragEndListener dragEndListener) {
        this.dragEndListener = dragEndListener;
    }

    /**
     * Reports both the player position and the bar progress, then restarts the loop after 200 ms;
     * the first tick then sets the bar to whatever position the player reports.
     */
    public void onSeekStop() {
        currentState = dragEndState;
        dispatchEvent(UiEventType.EVENT_TYPE_SEEK_BAR_DRAG_END, player.getCurrentPosition(), getProgress());
        scheduleRefresh(REFRESH_DELAY_MS);
    }

    /**
     * Called when the SeekBar's touch tracking stops.
     */
    public interface DragEndListener {
        void onDragEnd();
    }
}
