/*
 * Runs a brief VOD playback as a PlayerComponent tied to one activity. The constructor builds the
 * views and the player and registers on the event bus; setVideoModel starts an auth request, and a
 * successful answer opens the returned url. Completion, a player error and a final auth failure
 * each post an ExitActivityEvent. A first auth failure that names a server posts a RetryAuthEvent,
 * which this object receives itself and answers with a second request. playerData is the current
 * video: callbacks compare against it, so answers for a replaced or released video are dropped.
 */
package com.cyvenor.tv.video.player;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.wapper.MgtvRequestWrapper;
import com.cyvenor.tv.proxy.libplayer.api.DefaultPlayConfig;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.sdk.playerframework.player.data.IBasicVideoModel;
import com.cyvenor.tv.video.data.AuthDataBean;
import com.cyvenor.tv.video.data.AuthParameter;
import com.cyvenor.tv.video.data.ExitActivityEvent;
import com.cyvenor.tv.video.data.PlayerData;
import com.cyvenor.tv.video.data.RetryAuthEvent;

import org.greenrobot.eventbus.Subscribe;

import app.player.quality.PlayerControl;
import app.util2.EventBusHelper;
import app.util2.ParseUtils;
import app.util2.StringUtils;
import log.Logger;
import player4.PlayerFactory;
import playerlifecycle.PlayerComponent;

/**
 * Plays a brief VOD video: asks the auth api for the play url of the jump's video, then opens it
 * full screen at the jump's play time. A failed auth that names another server is asked once
 * more through a RetryAuthEvent; otherwise the page is closed by an ExitActivityEvent.
 */
public class PlayerController implements PlayerComponent {
    private static final String TAG = "BriefPlayerController";

    private Activity activity;
    private PlayerControl player;
    private ViewGroup playerContainer;
    private ViewGroup surfaceContainer;
    private PlayerData playerData;
    private boolean paused = false;

    public PlayerController(Activity activity) {
        bindActivity(activity);
        init();
    }

    @Override
    public void init() {
        // Both containers go on the activity's content view; surfaceContainer is added last, so it
        // draws on top.
        ViewGroup rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        playerContainer = new FrameLayout(activity);
        surfaceContainer = new FrameLayout(activity);
        rootView.addView(playerContainer);
        rootView.addView(surfaceContainer);
        player = PlayerFactory.getInstance().createCoreBridge();
        player.setOnCompletionListener(new EventListener.OnCompletionListener() {
            @Override
            public void onCompletion(ICorePlayer mp) {
                Logger.d(TAG, "onCompletion");
                EventBusHelper.post(new ExitActivityEvent());
            }
        });
        player.setOnErrorListener(new EventListener.OnErrorListener() {
            @Override
            public boolean onError(ICorePlayer mp, int what, String extra) {
                Logger.e(TAG, "onError what: " + what + ", extra: " + extra);
                EventBusHelper.post(new ExitActivityEvent());
                return true;
            }
        });
        // Registering lets onRetryAuth receive events; release unregisters.
        EventBusHelper.register(this);
    }

    /**
     * Throws IllegalStateException when the model is no PlayerData with a video id.
     */
    @Override
    public void setVideoModel(IBasicVideoModel model) {
        // The check comes before the assignment, so a rejected model leaves the previous video in
        // place.
        if (!(model instanceof PlayerData) || StringUtils.isEmpty(((PlayerData) model).getVideoId())) {
            throw new IllegalStateException("invalid video model: " + model);
        }
        playerData = (PlayerData) model;
        requestAuth(playerData);
    }

    private void requestAuth(final PlayerData data) {
        // The third value is the jump's inner play path, or empty without jump params.
        AuthParameter params = new AuthParameter(data.getVideoId(), data.getFielHash(),
                data.getJumpParams() == null ? "" : data.getJumpParams().getInnerPlayPath());
        params.setDramFlag(data.getDramType());
        // A retry request carries dcp id 1 and the server address taken from the failed answer.
        if (data.isRetry()) {
            params.setDcpId(1);
            params.setSvrip(data.getRetrySvip());
        }
        Logger.d(TAG, "requestAuth " + params);
        new AuthRequest(new ResponseCallback<AuthDataBean>() {
            @Override
            public void onSuccess(NetworkResult<AuthDataBean> result) {
                // Another video may have been set meanwhile: only the current one is played.
                if (data != playerData) {
                    return;
                }
                AuthDataBean auth = result == null ? null : result.getData();
                // The error number is parsed from the result's cache key, and -1 is used when
                // there is no result. Playing needs errno 0, auth data and a non-empty url.
                int errno = result == null ? -1 : ParseUtils.parseInt(result.getCacheKey());
                if (errno == 0 && auth != null && !StringUtils.isEmpty(auth.getUrl())) {
                    play(data, auth);
                } else {
                    onAuthFailed(data, auth);
                }
            }

            @Override
            public void onFailure(ErrorObject error, String responseBody) {
                // A network failure counts only for the current video, and it ends in an exit,
                // since it carries no server address.
                if (data == playerData) {
                    onAuthFailed(data, null);
                }
            }
        }, params).execute();
    }

    private void onAuthFailed(PlayerData data, AuthDataBean auth) {
        Logger.e(TAG, "auth failed, retry: " + data.isRetry());
        // At most one retry: isRetry is set before the event is posted, so a second failure exits.
        if (!data.isRetry() && auth != null && !StringUtils.isEmpty(auth.getSvrip())) {
            data.setIsRetry(true);
            data.setRetrySvip(auth.getSvrip());
            EventBusHelper.post(new RetryAuthEvent(data));
            return;
        }
        EventBusHelper.post(new ExitActivityEvent());
    }

    @Subscribe
    public void onRetryAuth(RetryAuthEvent event) {
        // Events for any other video, or after release, are ignored.
        if (event.getData() == playerData && playerData != null) {
            requestAuth(playerData);
        }
    }

    private void play(PlayerData data, AuthDataBean auth) {
        data.setPlayUrl(auth.getUrl());
        // The duration is taken from the answer only when it is positive.
        if (auth.getDuration() > 0) {
            data.setDuration(auth.getDuration());
        }
        // Any earlier playback is reset before the new url is opened.
        if (player.isPlaying() || player.isPrepared() || player.isPlayerInited()) {
            player.resetPlay();
        }
        // The url is opened at the jump's play time times 1000, so a play time of 90 becomes an
        // offset of 90000.
        player.attachViews(playerContainer, surfaceContainer);
        player.init(new DefaultPlayConfig(), activity);
        // The jump's play time is in seconds.
        player.open(data.getPlayUrl(), data.getVideoPlayTime() * 1000);
        // A url opened while the activity is paused stays paused until onResume.
        if (paused) {
            player.pause();
        }
    }

    @Override
    public void release() {
        EventBusHelper.unregister(this);
        // With playerData null, auth answers still in flight are dropped.
        playerData = null;
        if (player != null) {
            player.resetPlay();
            player.release();
        }
    }

    @Override
    public void onResume() {
        paused = false;
        // Starts a prepared player, including one opened while the activity was paused.
        if (player != null && player.isPrepared()) {
            player.start();
        }
    }

    @Override
    public void onPause() {
        paused = true;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        release();
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys go to the core player, and its answer is returned.
        return player != null && player.dispatchKeyEvent(event);
    }

    /**
     * The play url request of the VOD auth api, answered with an AuthDataBean.
     */
    private static class AuthRequest extends MgtvRequestWrapper<AuthDataBean> {
        AuthRequest(ResponseCallback callback, AuthParameter params) {
            super(callback, params);
        }

        @Override
        public String getApiName() {
            return "epg5/getVodPlayUrl_v2";
        }

        @Override
        public String getApiType() {
            return "liveapi_api_addr";
        }
    }
}
