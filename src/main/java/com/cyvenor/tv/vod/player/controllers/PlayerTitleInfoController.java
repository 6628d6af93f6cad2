/*
 * Builds the title bar shown over VOD playback and keeps it updated. The constructor inflates and
 * scales the title layout, looks up its text views and creates a clock handler. buildPlayBackView
 * then attaches the layout to a container, sets its height and starts a clock that refreshes once
 * a minute. The clock keeps scheduling itself until cancel clears the handler's queue. The update
 * methods write the title, bit-stream name and speed tip into the views found at construction, and
 * each skips any view that is null.
 */
package com.cyvenor.tv.vod.player.controllers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.baseview.ScreenAdapter;
import com.cyvenor.tv.sdk.playerframework.model.BitStream;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;
import com.cyvenor.tv.vod.R;
import com.cyvenor.tv.vod.data.model.auth.AuthModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;

import java.lang.ref.WeakReference;

import app.ui.helper.ViewKeyHelper;
import log.Logger;
import app.function.UiFunction;
import templateview.ViewHelper;
import app.util2.DateUtils;
import app.util2.FeatureFlags;
import app.channel.jump.PlayerUtils;

public class PlayerTitleInfoController implements UiFunction {
    private static final String TAG = "PlayerTitleInfoController";
    /**
     * Milliseconds between clock refreshes; the clock only shows hours and minutes, so one refresh
     * per minute keeps it current.
     */
    private static final int TIME_INTERVAL = 60000;
    private static final String TIME_STYLE = "HH:mm";
    /**
     * Used by initView with an end ellipsis, so titles wider than 21 ems are cut and end in "…".
     */
    private static final int TITLE_MAX_EMS = 21;
    private ScaleTextView mBitSteamBtn;
    private ScaleTextView mClockText;
    private Context mContext;
    private Handler mHandler;
    /**
     * Pixel height from the SDK dimension, scaled vertically by ScreenAdapter; buildPlayBackView
     * applies it once the layout has a parent.
     */
    private int mTitleLayoutHeight;
    private ScaleTextView mTitleView;
    private View mTitleLayout;
    private ScaleTextView mSpeedPlayText;

    // Refreshes the clock text every minute.
    private class ClockHandler extends Handler {
        private WeakReference contextRef;

        public ClockHandler(Context context) {
            this.contextRef = new WeakReference(context);
        }

        /**
         * Overriding dispatchMessage means every message reaching this handler, whatever its what
         * value, updates the clock and queues the next one. The chain only stops when
         * removeCallbacksAndMessages(null) empties the queue.
         */
        public void dispatchMessage(Message msg) {
            if (PlayerTitleInfoController.this.mClockText != null) {
                PlayerTitleInfoController.this.mClockText
                        .setText(DateUtils.formatTime(DateUtils.now(), PlayerTitleInfoController.TIME_STYLE));
            }
            // Re-posting from inside the dispatch gives exactly one pending refresh per running
            // chain.
            sendEmptyMessageDelayed(0, TIME_INTERVAL);
        }
    }

    public PlayerTitleInfoController(Context context) {
        this.mContext = context;
        // Inflated with a null root, so the layout has no layout params until buildPlayBackView
        // adds it to a container.
        this.mTitleLayout = ((LayoutInflater) context.getSystemService("layout_inflater"))
                .inflate(R.layout.vodplayer_title_layout, null);
        // Scales the whole inflated tree before any child is looked up, so the views found below
        // already carry the scaled sizes.
        ScreenAdapter.getInstance().scaleView(this.mTitleLayout);
        // The speed tip view is found here rather than in initView, so it is set even when
        // initView returns early.
        this.mSpeedPlayText = this.mTitleLayout.findViewById(R.id.vod_player_title_speed_play);
        this.mHandler = new ClockHandler(context);
        // initDimens needs mContext, which is assigned above, to read the dimension resource.
        initDimens();
        initView();
        Logger.debug(TAG, "PlayerTitleInfoController init");
    }

    private void initBackView() {
        View backContainer = this.mTitleLayout.findViewById(com.cyvenor.tv.sdk.templateview.R.id.action_back_container);
        // With any other parent type the back container keeps its layout.
        if (backContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backContainer.getLayoutParams();
            // Pins the back container to the left edge of the title bar and centres it vertically.
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            backContainer.setLayoutParams(params);
        }
    }

    private void initDimens() {
        this.mTitleLayoutHeight = ScreenAdapter.getInstance()
                .scaleVertical(this.mContext.getResources()
                        .getDimensionPixelSize(com.cyvenor.tv.sdk.playerframework.R.dimen.sdkplayer_seek_title_area_height));
    }

    private void initView() {
        if (this.mTitleLayout != null) {
            Logger.debug(TAG, "initView");
            this.mTitleView = this.mTitleLayout.findViewById(R.id.vod_player_title);
            this.mTitleView.setMaxEms(TITLE_MAX_EMS);
            this.mTitleView.setEllipsize(TextUtils.TruncateAt.END);
            this.mBitSteamBtn = this.mTitleLayout.findViewById(R.id.vod_player_title_bitstream);
            this.mClockText = this.mTitleLayout.findViewById(R.id.vod_player_title_clock);
            // The back button is added only when FeatureFlags.isTouchMode() is true and the
            // context is an Activity, which the cast needs.
            if (FeatureFlags.isTouchMode() && (this.mContext instanceof Activity)) {
                initBackView();
                ViewHelper.showBackButtonIn((Activity) this.mContext, this.mTitleLayout, 1.0f);
                return;
            }
            return;
        }
        Logger.error(TAG, "initView error : mTitleLayout is null");
    }

    public View buildPlayBackView(RelativeLayout container) {
        // With nothing to attach, the container is returned unchanged, and it may be null.
        if (container == null || this.mTitleLayout == null) {
            Logger.error(TAG, "buildPlayBackView view is null");
            return container;
        }
        Logger.debug(TAG, "buildPlayBackView");
        // A view can have only one parent, so Android's addView throws IllegalStateException if
        // this runs again while the layout is still attached. Adding the layout to a
        // RelativeLayout gives it RelativeLayout.LayoutParams, which makes the cast below hold.
        container.addView(this.mTitleLayout);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) this.mTitleLayout.getLayoutParams();
        rlp.height = this.mTitleLayoutHeight;
        this.mTitleLayout.setLayoutParams(rlp);
        if (this.mClockText != null) {
            // Shows the time at once, because the handler's first refresh only comes one interval
            // later.
            this.mClockText.setText(DateUtils.formatTime(DateUtils.now(), TIME_STYLE));
        }
        if (this.mHandler != null) {
            // Clearing the queue first means repeated calls restart a single chain instead of
            // stacking several once-a-minute refreshes.
            this.mHandler.removeCallbacksAndMessages(null);
            this.mHandler.sendEmptyMessageDelayed(0, TIME_INTERVAL);
        }
        return container;
    }

    public View buildLoadingView(RelativeLayout container) {
        // Unlike the other build methods, this one hands back null rather than the container.
        return null;
    }

    public View buildBufferView(RelativeLayout container) {
        return container;
    }

    public View buildMenuView(RelativeLayout container) {
        return container;
    }

    public boolean isCancelled() {
        return false;
    }

    public void cancel() {
        if (this.mHandler != null) {
            // Stops the clock chain; only buildPlayBackView starts it again.
            this.mHandler.removeCallbacksAndMessages(null);
        }
    }

    public Context getContext() {
        return this.mContext;
    }

    public void switchQuality(QualityInfo quality) {
        if (this.mBitSteamBtn != null && quality != null) {
            this.mBitSteamBtn.setText(quality.getName());
        }
    }

    public void updateBitStream(AuthModel m) {
        if (m != null && m.getData() != null && m.getData().getBitStream() != null && this.mBitSteamBtn != null) {
            this.mBitSteamBtn.setText(m.getData().getBitStream().getName());
        }
    }

    /**
     * Any speed other than exactly 1.0f shows the tip; String.valueOf gives "1.5" for 1.5f and
     * "2.0" for 2.0f.
     */
    public void updateSpeedPlayTitle(float speed) {
        if (this.mSpeedPlayText != null) {
            if (speed != 1.0f) {
                this.mSpeedPlayText.setVisibility(View.VISIBLE);
                // The SDK tip string is formatted with the speed text, for example "1.5", and then
                // parsed as HTML before it is shown.
                String tip = getContext().getResources().getString(
                        com.cyvenor.tv.sdk.playerframework.R.string.sdkplayer_playback_speed_play_tip,
                        new Object[]{String.valueOf(speed)});
                this.mSpeedPlayText.setText(ViewKeyHelper.parseHtml(tip));
                return;
            }
            // At normal speed the text is cleared as well as hidden, so no stale tip remains if
            // the view is shown again.
            this.mSpeedPlayText.setText("");
            this.mSpeedPlayText.setVisibility(View.GONE);
        }
    }

    public void updateTitle(VideoInfoModel model) {
        if (model == null) {
            Logger.debug(TAG, "updateTitle data is null -----");
            return;
        }
        // Defaults to the video name; type 2 and every type other than 3 keep it.
        String title = null;
        VideoInfoDataModel videoInfo = model.getData();
        if (videoInfo != null) {
            int type = PlayerUtils.getPlayType(videoInfo);
            title = videoInfo.getVideoName();
            // Type 3 outside first-level id "1" with a non-negative index shows the clip name and
            // info joined by a space, for example clip "Show" and info "Ep 5" give "Show Ep 5". A
            // null clip name keeps the video name.
            if (type == 3 && videoInfo.getFstlvlId() != null
                    && !videoInfo.getFstlvlId().equals("1") && videoInfo.getIndex() >= 0) {
                String clipName = videoInfo.getClipName();
                String info = videoInfo.getInfo();
                if (clipName != null) {
                    title = new StringBuilder(String.valueOf(clipName)).append(" ").append(info).toString();
                }
            } else if (type == 2) {
                title = videoInfo.getVideoName();
            }
            if (this.mTitleView != null) {
                this.mTitleView.setText(title);
            }
            if (this.mBitSteamBtn != null) {
                String bitStream = null;
                // The default stream name comes from the attach data. If there is no attach data,
                // no default or no name, BitStream.getString(1) is shown instead.
                if (!(videoInfo.getAttach() == null || videoInfo.getAttach().getDefault() == null)) {
                    bitStream = videoInfo.getAttach().getDefault().getName();
                }
                if (bitStream == null) {
                    this.mBitSteamBtn.setText(BitStream.getString(1));
                } else {
                    this.mBitSteamBtn.setText(bitStream);
                }
            }
            if (this.mClockText != null) {
                // Refreshes the clock together with the title, between the minute ticks. When
                // getData() is null, none of the views change.
                this.mClockText.setText(DateUtils.formatTime(DateUtils.now(), TIME_STYLE));
            }
        }
    }
}
