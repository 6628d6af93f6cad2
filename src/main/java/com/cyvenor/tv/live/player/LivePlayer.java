/*
 * The calls run in this order: start builds the video view and its listeners, open records the
 * request and asks for auth, and the auth answer hands a play address to the video view. Once the
 * view is prepared, the player starts it and posts the loading-hide event. The request field and
 * the released flag are shared by every callback, and they decide whether a late auth answer still
 * applies. start must come before open, because play reports an error when no video view exists.
 * release tears the views down, and start can build them again.
 */
package com.cyvenor.tv.live.player;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.baseview.ScaleTextView;
import com.cyvenor.tv.lib.coreplayer.util.PlaybackOptions;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.live.R;
import com.cyvenor.tv.live.control.ChannelSwitchManager;
import com.cyvenor.tv.live.data.model.CarouselLiveAuthModel;
import com.cyvenor.tv.live.data.model.CategoryChannelListModel;
import com.cyvenor.tv.live.data.model.eventModel.AuthEvent;
import com.cyvenor.tv.live.data.model.eventModel.PlayerLoadingHideEvent;
import com.cyvenor.tv.live.data.model.eventModel.StationShowEvent;
import com.cyvenor.tv.live.http.parameter.CarouselAuthParameter;
import com.cyvenor.tv.live.http.parameter.LiveAuthParameter;
import com.cyvenor.tv.live.manager.LiveDataManager;
import com.cyvenor.tv.live.player.display.DisplayManager;
import com.cyvenor.tv.live.util.LiveDataUtils;
import com.cyvenor.tv.live.util.LiveErrorUtil;
import com.cyvenor.tv.sdk.playerframework.player.BasePlayer;
import com.cyvenor.tv.sdk.playerframework.view.PlayLoadingView;
import com.rallerel.media.widget.IVideoView;
import com.rallerel.media.widget.MgtvVideoView;

import java.util.List;

import app.util2.EventBusHelper;
import app.util2.StringUtils;
import log.Logger;

/**
 * 直播/轮播播放器
 * Asks the server for the play address of a channel (live or carousel auth), then plays it in a
 * video view of the player core inside the player container. The overlay container holds the
 * menu, which names the channel and the program now playing.
 */
public class LivePlayer extends BasePlayer<ChannelSwitchRequest> {

    private static final String TAG = "LivePlayer";

    /**
     * Set by LivePlayerFactory. When it is true and the request carries an activity id, that id
     * replaces the channel id in the auth request.
     */
    private final boolean activityLive;
    private Activity activity;
    private ViewGroup playerContainer;
    private ViewGroup overlayContainer;
    private PlayLoadingView loadingView;
    private DisplayManager displayManager;
    /**
     * When false, a prepared video waits for resumeDisplay before it starts.
     */
    private boolean autoPlay = true;

    private MgtvVideoView videoView;
    private ScaleTextView menuView;
    /**
     * This is the request last passed to open. Auth callbacks compare their own target with it by
     * identity.
     */
    private ChannelSwitchRequest request;
    /**
     * True from onPrepared until the next play, start or release. It gates isTipEnabled and
     * resumeDisplay.
     */
    private boolean prepared;
    /**
     * Set by release and cleared by start. While it is set, auth answers are ignored.
     */
    private boolean released;

    LivePlayer(boolean activityLive) {
        this.activityLive = activityLive;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setContainers(ViewGroup playerContainer, ViewGroup overlayContainer) {
        this.playerContainer = playerContainer;
        this.overlayContainer = overlayContainer;
    }

    public void setLoadingView(PlayLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * False keeps a prepared video paused until the display resumes.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDisplayManager(DisplayManager displayManager) {
        this.displayManager = displayManager;
    }

    /**
     * The video view fills the player container, which the fragment places by the options' rect;
     * it only needs a new layout pass.
     */
    @Override
    public void setPlaybackOptions(PlaybackOptions options) {
        if (videoView != null) {
            videoView.requestLayout();
        }
    }

    /**
     * Puts the video view into the player container; open then plays into it.
     */
    public void start() {
        // Without both of these, nothing is built. If no video view exists yet, a later open still
        // asks for auth, but play then shows the error tip.
        if (activity == null || playerContainer == null) {
            Logger.e(TAG, "start: no activity or container");
            return;
        }
        // Clearing both flags lets a player that was released be started again.
        released = false;
        prepared = false;
        // Empties the container so only the new video view fills it.
        playerContainer.removeAllViews();
        videoView = new MgtvVideoView(activity);
        playerContainer.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new IVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                onVideoPrepared();
            }
        });
        videoView.setOnErrorListener(new IVideoView.OnErrorListener() {
            @Override
            public boolean onError(int what, int extra) {
                Logger.e(TAG, "play error what:" + what + ",extra:" + extra);
                showPlayError();
                // Returning true tells the video view that the error has been handled here.
                return true;
            }
        });
        videoView.setOnCompletionListener(new IVideoView.OnCompletionListener() {
            @Override
            public void onCompletion(int what, int extra) {
                // A live stream that ends goes on with the next channel.
                Logger.i(TAG, "play completion, next channel");
                // Looks up the channel after the current request in the cached category model.
                // When no request can be built from it, playback simply ends.
                ChannelSwitchRequest next = LiveDataUtils.buildRequest(LiveDataUtils.findNextChannel(
                        LiveDataManager.getInstance().getCategoryChannelModel(), request));
                if (next != null) {
                    ChannelSwitchManager.getInstance().switchChannel(next);
                }
            }
        });
    }

    /**
     * @throws IllegalStateException when the request is neither live nor carousel
     */
    @Override
    public void open(ChannelSwitchRequest request) {
        // getType always yields either live or carousel, so in practice only a null request
        // reaches the throw.
        if (request == null || !(ChannelSwitchRequest.isLiveType(request.getType())
                || ChannelSwitchRequest.isCarouselType(request.getType()))) {
            throw new IllegalStateException("invalid request: " + request);
        }
        // The field has to be set first. showStation reads it, and the auth callbacks compare
        // against it.
        this.request = request;
        ChannelSwitchManager.getInstance().setCurrentRequest(request);
        LiveDataManager.getInstance().setLastRequest(request);
        // Posts the station event only when the request matches a channel in the cached model.
        showStation();
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        requestPlayUrl(request);
    }

    private void showStation() {
        CategoryChannelListModel.CategoryBean.ChannelsBean channel = LiveDataUtils.findChannelByRequest(
                LiveDataManager.getInstance().getCategoryChannelModel(), request);
        if (channel == null) {
            return;
        }
        StationShowEvent event = new StationShowEvent();
        event.setData(channel);
        EventBusHelper.post(event);
    }

    private void requestPlayUrl(final ChannelSwitchRequest target) {
        // Example: on the activity player, activityId "a1" and channelId "c9" give "a1". On the
        // carousel player, or when the activity id is empty, they give "c9".
        String channelId = activityLive && !StringUtils.isEmpty(target.getActivityId())
                ? target.getActivityId() : target.getChannelId();
        BaseParameterWrapper parameter;
        final String apiName;
        if (ChannelSwitchRequest.isCarouselType(target.getType())) {
            // Any request that is not an activity live goes here. An empty carousel id falls back
            // to the chosen channel id, so carouselId "" with channelId "c9" asks for carousel
            // "c9".
            String carouselId = StringUtils.isEmpty(target.getCarouselId()) ? channelId : target.getCarouselId();
            parameter = new CarouselAuthParameter(carouselId, null);
            apiName = "live/carouselAuth";
        } else {
            // Activity lives ask the live auth API with the chosen id.
            parameter = new LiveAuthParameter(channelId, null);
            apiName = "live/liveAuth";
        }
        new MgtvRequestWrapper<CarouselLiveAuthModel>(new ResponseCallback<CarouselLiveAuthModel>() {
            @Override
            public void onSuccess(NetworkResult<CarouselLiveAuthModel> result) {
                // A late answer for a channel switched away from, or a released player, is dropped.
                if (released || target != request) {
                    return;
                }
                // A null result or null data still posts an AuthEvent carrying null. play(null)
                // then shows the error tip.
                CarouselLiveAuthModel model = result == null ? null : result.getData();
                AuthEvent event = new AuthEvent();
                event.setData(model);
                EventBusHelper.post(event);
                // The answer is applied only after the stale check above, so a quick switch of
                // channels plays only the newest request.
                play(getPlayUrl(model));
            }

            @Override
            public void onFailure(ErrorObject error, String responseBody) {
                if (released || target != request) {
                    return;
                }
                Logger.e(TAG, "auth failed: " + responseBody);
                showPlayError();
            }
        }, parameter) {
            @Override
            public String getApiName() {
                return apiName;
            }

            @Override
            public String getApiType() {
                return "odin_channel_api_addr";
            }

            @Override
            public CarouselLiveAuthModel parseData(String data) {
                return JSON.parseObject(data, CarouselLiveAuthModel.class);
            }
        }.execute();
    }

    /**
     * Prefers the model's top-level url, then the first play_list entry with a non-empty url. For
     * example, an empty url with the list [null, {url:""}, {url:"u2"}] gives "u2". With nothing
     * usable it returns null.
     */
    private static String getPlayUrl(CarouselLiveAuthModel model) {
        if (model == null) {
            return null;
        }
        if (!StringUtils.isEmpty(model.getUrl())) {
            return model.getUrl();
        }
        List<CarouselLiveAuthModel.PlayListBean> list = model.getPlay_list();
        if (list != null) {
            for (CarouselLiveAuthModel.PlayListBean item : list) {
                if (item != null && !StringUtils.isEmpty(item.getUrl())) {
                    return item.getUrl();
                }
            }
        }
        return null;
    }

    private void play(String url) {
        // A missing view or an empty address ends in the same error tip as a failed auth.
        if (videoView == null || StringUtils.isEmpty(url)) {
            Logger.e(TAG, "nothing to play");
            showPlayError();
            return;
        }
        Logger.i(TAG, "play " + url);
        // Cleared so that tips and resumeDisplay wait for the new stream to prepare.
        prepared = false;
        videoView.setVideoPath(url);
    }

    private void onVideoPrepared() {
        prepared = true;
        // With autoPlay off, the prepared video stays paused until resumeDisplay starts it.
        if (autoPlay && videoView != null) {
            videoView.start();
        }
        // Posted whether or not playback started, so the loading UI is dropped in either case.
        EventBusHelper.post(new PlayerLoadingHideEvent());
    }

    private void showPlayError() {
        // Hides the loading view before the failure tip appears. Nothing is retried, and the next
        // attempt comes from a new open or a channel switch.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (activity != null) {
            LiveErrorUtil.showTip(activity, activity.getString(R.string.ottlive_play_failed));
        }
    }

    /**
     * Menu opens and closes the menu; Back closes an open menu. Other keys are the panel's.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events act. Key-ups and null events go back to the caller unhandled.
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MENU:
                if (isMenuShowing()) {
                    hideMenu();
                } else {
                    showMenu();
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
                if (isMenuShowing()) {
                    hideMenu();
                    return true;
                }
                // With no menu open, Back is left to the panel.
                return false;
            default:
                return false;
        }
    }

    public void showMenu() {
        if (overlayContainer == null || activity == null) {
            return;
        }
        // The menu view is built once and added full-width at the bottom of the overlay. Later
        // calls only refresh its text and show it.
        if (menuView == null) {
            menuView = new ScaleTextView(activity);
            menuView.setTextColor(activity.getResources().getColor(R.color.ottlive_white));
            menuView.setBackgroundColor(activity.getResources().getColor(R.color.ottlive_playbill_bg));
            overlayContainer.addView(menuView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        CategoryChannelListModel.CategoryBean.ChannelsBean channel = LiveDataUtils.findChannelByRequest(
                LiveDataManager.getInstance().getCategoryChannelModel(), request);
        // Example: channel "C1" playing "News" gives "C1  News" with two spaces. When no channel
        // matches, the text is empty, but the menu still shows.
        String text = channel == null ? "" : LiveDataUtils.safeText(channel.getName()) + "  "
                + LiveDataUtils.safeText(LiveDataUtils.getProgramName(channel));
        menuView.setText(text);
        menuView.setVisibility(View.VISIBLE);
    }

    public void hideMenu() {
        if (menuView != null) {
            menuView.setVisibility(View.GONE);
        }
    }

    public boolean isMenuShowing() {
        return menuView != null && menuView.getVisibility() == View.VISIBLE;
    }

    /**
     * Tips show over a video that plays.
     */
    @Override
    public boolean isTipEnabled() {
        return prepared && !released;
    }

    /**
     * Back in the little window: no menu there, and a video kept paused plays again.
     */
    @Override
    public void resumeDisplay() {
        hideMenu();
        // Starts only a prepared video that is not playing. A stream still loading, or one already
        // playing, is left alone.
        if (prepared && videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    /**
     * Leaving the little window for full screen; the video plays on.
     */
    @Override
    public void pauseDisplay() {
        if (overlayContainer != null) {
            // Makes the overlay visible so the menu can appear in full screen. The video is not
            // touched.
            overlayContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshDisplay() {
        if (videoView != null) {
            videoView.requestLayout();
        }
    }

    @Override
    public void release() {
        // The flags are set before teardown, so auth answers and tips that arrive afterwards are
        // ignored.
        released = true;
        prepared = false;
        if (videoView != null) {
            // The view is stopped and released, then taken out of the container. Dropping the
            // reference makes a later play report an error instead of reaching a released view.
            videoView.stop();
            videoView.release();
            if (playerContainer != null) {
                playerContainer.removeView(videoView);
            }
            videoView = null;
        }
        // The menu is dropped only when the overlay is known. The next showMenu builds a new one.
        if (menuView != null && overlayContainer != null) {
            overlayContainer.removeView(menuView);
            menuView = null;
        }
    }
}
