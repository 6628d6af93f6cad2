/*
 * Drives a TV playback overlay: bindPlayer stores the player, the episode navigator, the config
 * and a Handler, inflates the title view and builds a SeekBarController and a PlayStateIcon from
 * the inflated layout. Keys reach handleKeyEvent through dispatchKeyEvent. Left and right (or
 * rewind and fast-forward) move the seek position through setPlaybackState, and the matching
 * key-up calls showControls, which seeks the player and schedules a play-state icon refresh.
 * togglePlay updates the icon and then either drives the player or emits an event for another
 * component. The clock and the icon refresh share the same Handler, and release, which runs on
 * detach, cancels both. Until bindPlayer runs, player is null and every key is reported unhandled.
 */
package com.cyvenor.tv.sdk.playerframework.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.widget.ImageView;
import android.widget.TextView;

import app.player.overlay.PlayStateIcon;
import app.player.overlay.SeekBarController;
import app.player.menu.PlaybackViewStyler;
import app.player.quality.QualityState;
import app.player.quality.UiEventListener;
import app.player.quality.UiEventType;
import app.ui.helper.ViewKeyHelper;
import app.function.ActionFunction;
import app.function.InfoModelFunction;
import app.function.ResourcesFunction;
import app.util2.DateUtils;
import app.util2.FeatureFlags;
import app.util2.StringUtils;

import com.cyvenor.tv.lib.baseview.ScaleRelativeLayout;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.sdk.playerframework.R;

public class PlaybackControlView extends ScaleRelativeLayout {
    private View titleView;
    private TextView titleText;
    private TextView speedView;
    private TextView clockView;
    private View pressDownTip;
    private TextView qualityView;
    private SeekBarController seekController;
    private PlayStateIcon stateIndicator;
    private ICorePlayer player;
    private Handler handler;
    private UiEventListener eventListener;
    private final String TAG = PlaybackControlView.class.getSimpleName();

    /**
     * 3000 * 10 = 30000 ms, the delay between clock refreshes in updateClock.
     */
    private int mClockRefreshMilSec = 3000 * 10;
    /**
     * Delay in ms between showControls committing a seek and progressUpdater redrawing the
     * play-state icon from the player.
     */
    private int mUpdateIntervalInMiliSec = 1000;
    private ActionFunction navigator;
    private ResourcesFunction playbackConfig;

    /**
     * Restores the play or pause icon from the real player state after a seek; setPlaybackState
     * removes it so that a pending refresh cannot replace the forward or rewind icon while a seek
     * key is still held.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (null != player) {
                updatePlayState(player.isPlaying());
            }
        }
    };

    /**
     * Handed to SeekBarController so that ending a drag commits the new position the same way a
     * seek key-up does.
     */
    private final SeekBarController.DragEndListener seekListener = new SeekBarController.DragEndListener() {
        @Override
        public void onDragEnd() {
            showControls();
        }
    };

    /**
     * Moves the seek position backward by one controller step and shows the rewind icon; the
     * player itself is only seeked later, in showControls.
     */
    private void pauseWithSeek() {
        if (seekController == null) {
            return;
        }
        setPlaybackState(false, seekController.getStepSize());
    }

    private void seekPlayerTo(int timeInMilliSec) {
        // Reads the field once so the null check and the seek use the same reference.
        ICorePlayer p = player;
        if (null != p) {
            p.seekTo(timeInMilliSec);
        }
    }

    /**
     * Runs only while the clock is visible, and re-posts itself every 30000 ms. Removing
     * clockUpdater first keeps at most one pending refresh when bindPlayer calls this again. Once
     * the clock is hidden the chain stops until something calls this method again.
     */
    private void updateClock() {
        if (clockView != null && clockView.getVisibility() == View.VISIBLE) {
            clockView.setText(DateUtils.formatTime(DateUtils.now(), "HH:mm"));
            if (null != handler) {
                handler.removeCallbacks(clockUpdater);
                handler.postDelayed(clockUpdater, mClockRefreshMilSec);
            }
        }
    }

    private Runnable clockUpdater = new Runnable() {
        @Override
        public void run() {
            updateClock();
        }
    };

    /**
     * Two icon policies. With FeatureFlags.isTouchMode() the icon shows the action a press would
     * take (pause while playing). Otherwise it is hidden while playing and shows pause while
     * paused. The event carries true when paused.
     */
    private void updatePlayState(boolean isPlaying) {
        if (FeatureFlags.isTouchMode()) {
            if (isPlaying) {
                stateIndicator.show(PlayStateIcon.pauseIconId);
            } else {
                stateIndicator.show(PlayStateIcon.playIconId);
            }
        } else {
            if (isPlaying) {
                stateIndicator.hide();
            } else {
                stateIndicator.show(PlayStateIcon.pauseIconId);
            }
        }

        notifyEvent(UiEventType.EVENT_TYPE_STATE_CHANGED, !isPlaying);
    }

    /**
     * Returns true only when the player's state actually changed.
     */
    public interface PlayToggleListener {
        boolean setPlaying(ICorePlayer candidate, boolean doPlay);
    }

    /**
     * Acts only when the requested state differs from the current one: asking to play while
     * already playing returns false and calls nothing.
     */
    private final PlayToggleListener keyToggleHandler = new PlayToggleListener() {
        @Override
        public boolean setPlaying(ICorePlayer candidate, boolean doPlay) {
            if (doPlay) {
                if (!candidate.isPlaying()) {
                    candidate.start();
                    return true;
                }
            } else {
                if (candidate.isPlaying()) {
                    candidate.pause();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Returns true when the key was consumed. Seek keys act on every ACTION_DOWN, including
     * auto-repeats, so holding right keeps stepping forward; every other key acts only on its
     * first down.
     */
    private boolean handleKeyEvent(KeyEvent event) {
        final int keyCode = event.getKeyCode();
        ICorePlayer candidate = player;
        if (candidate == null) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                playWithSeek();
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                pauseWithSeek();
            } else if (event.getRepeatCount() == 0) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER
                        || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    togglePlay(!candidate.isPlaying());
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                    playNextEpisode();
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                    playPreviousEpisode();
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                    togglePlay(true);
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    togglePlay(false);
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
                    // STOP rewinds to 0 and pauses only when the player is initialized, and still
                    // reports the key as unhandled.
                    if (candidate.isPlayerInited()) {
                        candidate.seekTo(0);
                        candidate.pause();
                    }
                    return false;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                    || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                showControls();
            } else {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    private void playWithSeek() {
        if (seekController == null) {
            return;
        }
        setPlaybackState(true, seekController.getStepSize());
    }

    private void playNextEpisode() {
        ActionFunction actionFunction = navigator;
        if (actionFunction == null) {
            return;
        }
        actionFunction.switchToNext();
    }

    /**
     * Reads the listener once so a concurrent setOnEventListener(null) between the check and the
     * call has no effect.
     */
    private void notifyEvent(UiEventType eventType, Object... params) {
        UiEventListener cb = eventListener;
        if (null != cb) {
            cb.onEvent(eventType, params);
        }
    }

    private void playPreviousEpisode() {
        ActionFunction actionFunction = navigator;
        if (actionFunction == null) {
            return;
        }
        actionFunction.switchToPrevious();
    }

    /**
     * Called once for each seek step. It drops a pending icon refresh, passes the inverse of
     * forward to onSeekProgress together with the step, and shows the forward or rewind icon. It
     * does nothing before bindPlayer or after release, because seekController is null then.
     */
    public void setPlaybackState(boolean forward, int jumpDeltaInMs) {
        if (seekController == null) {
            return;
        }
        if (handler != null) {
            handler.removeCallbacks(progressUpdater);
        }
        if (seekController != null) {
            seekController.onSeekProgress(forward ? false : true, jumpDeltaInMs);
        }
        int iconId = forward ? PlayStateIcon.forwardIconId : PlayStateIcon.rewindIconId;

        stateIndicator.show(iconId);
    }

    /**
     * The icon changes before the player does. With no config, or when isPlaybackDealStateView is
     * true, this view starts or pauses the player itself; otherwise it only sends
     * EVENT_TYPE_NEED_PLAYER_SWITCH_PLAY with the wanted state, and the player is left untouched
     * here.
     */
    public void togglePlay(boolean explicitPlayState) {
        updatePlayState(explicitPlayState);
        ResourcesFunction config = playbackConfig;
        if (config == null || config.isPlaybackDealStateView()) {
            keyToggleHandler.setPlaying(player, explicitPlayState);
        } else {
            notifyEvent(UiEventType.EVENT_TYPE_NEED_PLAYER_SWITCH_PLAY, explicitPlayState);
        }
    }

    /**
     * Ignored unless the quality view is visible, which bindPlayer allows only when the config
     * enables it.
     */
    public void setQualityText(String s) {
        if (null != qualityView && qualityView.getVisibility() == View.VISIBLE) {
            qualityView.setText(StringUtils.formatDisplayText(s));
        }
    }

    /**
     * With no config the speed is shown. Any speed other than 1 shows the tip, so 1.5 displays
     * "1.5" in the string; exactly 1 clears the text and collapses the view.
     */
    public void setPlaybackSpeed(float playbackSpeed) {
        if (playbackConfig != null && !playbackConfig.isShowPlaybackSpeedPlay()) {
            return;
        }
        if (speedView == null) {
            return;
        }
        if (playbackSpeed != 1) {
            speedView.setVisibility(View.VISIBLE);
            speedView.setText(ViewKeyHelper.parseHtml(getContext().getResources().getString(
                    R.string.sdkplayer_playback_speed_play_tip, String.valueOf(playbackSpeed))));
        } else {
            speedView.setText("");
            speedView.setVisibility(View.GONE);
        }
    }

    /**
     * Ignored unless the title view is visible, which needs isShowPlaybackTitle in the config.
     */
    public void setTitleText(String s) {
        if (null != titleText && null != titleView && titleView.getVisibility() == View.VISIBLE) {
            titleText.setText(StringUtils.formatDisplayText(s));
        }
    }

    /**
     * super is never called, so child views never receive key events through this view.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return handleKeyEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels pending Handler work so that no runnable touches this view after it leaves the
        // window.
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Commits a seek: it moves the player to the controller's progress, ends the seek display, and
     * after 1000 ms redraws the play-state icon from the player.
     */
    public void showControls() {
        if (seekController != null) {
            seekPlayerTo(seekController.getProgress());
        }
        if (null != seekController) {
            seekController.onSeekStop();
        }

        if (null != handler) {
            handler.postDelayed(progressUpdater, mUpdateIntervalInMiliSec);
        }
    }

    /**
     * Forwards the listener to the seek controller and the state icon. bindPlayer replaces both
     * without setting a listener, so call this after every bindPlayer.
     */
    public void setOnEventListener(UiEventListener cb) {
        if (null != seekController) {
            seekController.setEventListener(cb);
        }

        if (null != stateIndicator) {
            stateIndicator.setMenuListener(cb);
        }

        this.eventListener = cb;
    }

    /**
     * Builds the overlay from the already inflated layout. Each call inflates a title view in place
     * of the one an earlier call added. With a null handler the clock and the state refresh are
     * never scheduled.
     */
    public void bindPlayer(ICorePlayer p, ActionFunction switcher, InfoModelFunction infoModelFunction,
                           ResourcesFunction resourcesFunction, QualityState quality,
                           Handler handler) {
        int titleResId;
        this.handler = handler;
        this.player = p;
        this.navigator = switcher;
        this.playbackConfig = resourcesFunction;

        clockView = findViewById(R.id.sdkplayer_title_clock);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // A title layout id of 0 from the config, or no config at all, falls back to the SDK's
        // default title layout.
        if (playbackConfig != null) {
            titleResId = playbackConfig.getPlaybackTitleViewId();
        } else {
            titleResId = 0;
        }
        if (titleResId == 0) {
            titleResId = R.layout.sdkplayer_playback_title_view;
        }
        if (null != titleView) {
            removeView(titleView);
        }
        // Inflated with attachToRoot false so that its layout params are created for this parent
        // before addView.
        titleView = layoutInflater.inflate(titleResId, this, false);

        ScreenAdapter.getInstance().scaleView(titleView);

        addView(titleView);

        // These lookups run after addView, so ids inside the newly inflated title layout are found
        // as well as those in the base layout.
        speedView = findViewById(R.id.sdkplayer_playback_speed_play);
        titleText = findViewById(R.id.sdkplayer_playback_title);
        qualityView = findViewById(R.id.sdkplayer_playback_quality);
        ViewGroup trackingView = findViewById(R.id.sdkplayer_playback_seek_layout);
        pressDownTip = findViewById(R.id.sdkplayer_playback_press_down_tip);
        // A new controller is built on every bind, and any earlier one is not cancelled here.
        seekController = new SeekBarController(player, trackingView, infoModelFunction, resourcesFunction,
                quality, seekListener);
        // Caps the title width at the dimen resource after scaling it for the current screen.
        titleText.setMaxWidth(ScreenAdapter.getInstance()
                .scaleHorizontal(getContext().getResources().getDimensionPixelOffset(R.dimen.sdkplayer_seek_title_max_width)));
        ImageView playPauseView = findViewById(R.id.sdkplayer_playback_state_iv);
        playPauseView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap asks for the opposite of the player's current state.
                togglePlay(!player.isPlaying());
            }
        });

        stateIndicator = new PlayStateIcon(playbackConfig, player, playPauseView);

        // Draws the initial icon without waiting for the first key or refresh.
        if (player != null) {
            updatePlayState(player.isPlaying());
        }

        if (playbackConfig != null && !playbackConfig.isShowTipsView()) {
            pressDownTip.setVisibility(View.GONE);
        }

        // Title and quality are only ever made visible here; whether they start hidden depends on
        // the layouts.
        if (playbackConfig != null && playbackConfig.isShowPlaybackTitle()) {
            titleView.setVisibility(View.VISIBLE);
        }

        if (playbackConfig != null && playbackConfig.isShowPlaybackQuality()) {
            qualityView.setVisibility(View.VISIBLE);
        }

        // In touch mode, when tips are allowed, the down-press tip gives way to an episode button
        // that opens the EPG through the navigator, and an on-screen back button is added.
        if (FeatureFlags.isTouchMode()) {
            if (playbackConfig == null || playbackConfig.isShowTipsView()) {
                pressDownTip.setVisibility(View.GONE);
                View selectEpisodeView = findViewById(R.id.sdkplayer_playback_select_episode_btn);
                selectEpisodeView.setVisibility(VISIBLE);
                selectEpisodeView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pressDownTip.setVisibility(View.GONE);
                        if (navigator != null) {
                            navigator.showEpgView();
                        }
                    }
                });
            }

            View backBtnView = findViewById(R.id.sdkplayer_playback_back_btn);
            if (backBtnView != null) {
                PlaybackViewStyler.applyTmjlBackButtonStyle(backBtnView);
                backBtnView.setVisibility(VISIBLE);
                backBtnView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Emulate a BACK key press on this view
                        BaseInputConnection inputConnection = new BaseInputConnection(PlaybackControlView.this, true);
                        // Sends both down and up so that code acting on either half of BACK sees a
                        // complete press.
                        inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    }
                });
            }
        }

        // Starts the clock refresh chain if the clock view is visible.
        updateClock();
    }

    /**
     * After release the seek paths are no-ops and nothing is scheduled, because the handler is
     * null, until bindPlayer supplies new ones.
     */
    public void release() {
        if (null != seekController) {
            seekController.cancelPendingRefresh();
            seekController = null;
        }

        if (null != handler) {
            handler.removeCallbacks(clockUpdater);
            handler.removeCallbacks(progressUpdater);
            handler = null;
        }
    }

    public PlaybackControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlaybackControlView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * The constructors do no setup; the overlay stays inert until bindPlayer runs.
     */
    public PlaybackControlView(Context context) {
        super(context);
    }

}
