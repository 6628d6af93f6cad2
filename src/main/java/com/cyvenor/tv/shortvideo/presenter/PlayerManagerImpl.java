/*
 * Drives one core player for the page's topic list. selectItem resets the player and asks the
 * content view for a play url, and play() opens that url. The player's completion and error
 * callbacks move focus to the next item, which the page turns back into selectItem. The data list
 * is a copy refreshed by setDataList, which also finds the playing item again and releases a
 * waiting advance once a new page arrives. One main-looper handler carries both the one-second
 * progress ticks and the delayed playNext retries. The player exists only after
 * setPlayerContainer, and full screen is made by scaling and moving views laid out at the middle
 * rect.
 */
package com.cyvenor.tv.shortvideo.presenter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvenor.tv.proxy.libplayer.api.DefaultPlayConfig;
import com.cyvenor.tv.proxy.libplayer.api.EventListener;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.sdk.reporter.player.parameters.PlayParams;
import com.cyvenor.tv.shortvideo.data.model.IShortVideoContentItem;
import com.cyvenor.tv.shortvideo.data.model.PlayerModel;
import com.cyvenor.tv.shortvideo.data.model.VideoInfoDataModel;
import com.cyvenor.tv.shortvideo.data.provider.PlayerRectProvider;
import com.cyvenor.tv.shortvideo.manager.ContentStateManager;
import com.cyvenor.tv.shortvideo.manager.ShortVideoSessionManager;
import com.cyvenor.tv.shortvideo.view.MiddleWindowProgressView;
import com.cyvenor.tv.shortvideo.view.ShortVideoPlayLoadingView;

import java.util.ArrayList;
import java.util.List;

import app.player.quality.PlayerControl;
import app.report.ReportSender;
import app.report2.ReportUrls;
import app.util2.StringUtils;
import log.Logger;
import player4.PlayerFactory;

/**
 * Plays the topic items of the short video page one after another in the page's player area.
 * OK on a playing item opens full screen, where OK pauses and resumes and BACK returns to the
 * page. A progress bar and a loading view are shown on the over layer.
 */
public class PlayerManagerImpl implements PlayerManager {
    private static final String TAG = "PlayerManagerImpl";
    /**
     * The only message the handler acts on; each one refreshes the progress bar and queues the
     * next.
     */
    private static final int MSG_PROGRESS = 1;
    /**
     * While a video plays, the progress bar is refreshed once every 1000 ms.
     */
    private static final long PROGRESS_INTERVAL = 1000L;
    /**
     * While the list is busy, playNext retries every 300 ms. After 3 retries the next call
     * advances anyway: busy throughout, it retries at 300, 600 and 900 ms and proceeds on the
     * fourth call.
     */
    private static final long BUSY_RETRY_DELAY = 300L;
    private static final int BUSY_RETRY_MAX = 3;

    private final Context context;
    private final ShortVideoContentView contentView;
    private final ViewGroup overLayer;
    private final ShortVideoPlayLoadingView loadingView;
    private final MiddleWindowProgressView progressView;
    /**
     * The page's items, copied by setDataList; currentPosition and every focus call index this
     * list.
     */
    private final List<IShortVideoContentItem> dataList = new ArrayList<>();
    private final Handler handler;

    private PlayerControl player;
    private ViewGroup playerContainer;
    private ViewGroup surfaceContainer;
    private VideoInfoDataModel videoInfo;
    private IShortVideoContentItem currentItem;
    /**
     * -1 means nothing selected yet; playNext then treats the list as finished instead of focusing
     * index 0.
     */
    private int currentPosition = -1;
    /**
     * Set when a video ends on the last loaded item while more data is loading; setDataList clears
     * it once a following item exists.
     */
    private boolean pendingNext;
    private boolean fullScreen;
    /**
     * Set while the page is paused, so a url that arrives meanwhile is opened but paused at once.
     */
    private boolean paused;
    /**
     * Last rect given by updatePlayerArea; leaving full screen goes back here, or to the middle
     * rect when none was given.
     */
    private Rect playerArea;
    /**
     * Counts consecutive busy retries of playNext; reset to 0 whenever it gets past the busy
     * check.
     */
    private int busyRetries;
    /**
     * One shared instance, so removeCallbacks can cancel a retry that is still queued.
     */
    private final Runnable playNextTask = new Runnable() {
        @Override
        public void run() {
            playNext();
        }
    };

    public PlayerManagerImpl(Context context, ShortVideoContentView contentView, ViewGroup overLayer) {
        this.context = context;
        this.contentView = contentView;
        this.overLayer = overLayer;
        // Bound to the main looper, so progress updates and retries touch views on the UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == MSG_PROGRESS) {
                    updateProgress();
                }
            }
        };
        loadingView = new ShortVideoPlayLoadingView(context);
        loadingView.setVisibility(View.GONE);
        progressView = new MiddleWindowProgressView(context);
        progressView.setVisibility(View.GONE);
        // The loading and progress views are always created, but only put on screen when an over
        // layer was given.
        if (overLayer != null) {
            overLayer.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            overLayer.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        }
    }

    @Override
    public void setPlayerContainer(ViewGroup container) {
        playerContainer = container;
        // Index 0 puts the surface below the container's other children.
        surfaceContainer = new FrameLayout(context);
        container.addView(surfaceContainer, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        player = PlayerFactory.getInstance().createCoreBridge();
        // The first frame ends loading: it hides the loading view, gives the progress bar the
        // duration, starts the ticks, sends the play report and tells the page.
        player.setOnFirstFrameListener(new EventListener.OnFirstFrameListener() {
            @Override
            public void onFirstFrame() {
                loadingView.setVisibility(View.GONE);
                progressView.setTotalTime(player.getDuration());
                progressView.setVisibility(View.VISIBLE);
                scheduleProgress();
                reportPlay();
                contentView.onPlayerReady();
            }
        });
        // A finished video moves on to the next item.
        player.setOnCompletionListener(new EventListener.OnCompletionListener() {
            @Override
            public void onCompletion(ICorePlayer mp) {
                Logger.d(TAG, "onCompletion " + currentPosition);
                playNext();
            }
        });
        // An error also moves on; returning true marks the error as handled.
        player.setOnErrorListener(new EventListener.OnErrorListener() {
            @Override
            public boolean onError(ICorePlayer mp, int what, String extra) {
                Logger.e(TAG, "onError what: " + what + ", extra: " + extra);
                playNext();
                return true;
            }
        });
    }

    @Override
    public void setDataList(List<? extends IShortVideoContentItem> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        // Pages added in front move the playing item.
        if (currentItem != null) {
            // The playing item is looked up again in ContentStateManager, because its index can
            // change when pages are added in front.
            currentPosition = ContentStateManager.getInstance().positionOf(currentItem);
        }
        // A waiting advance goes ahead only when the new list has an item after the current one.
        // Focusing that item leads back to selectItem.
        if (pendingNext && currentPosition >= 0 && currentPosition + 1 < dataList.size()) {
            pendingNext = false;
            contentView.focusTopicItem(currentPosition + 1, false);
        }
    }

    @Override
    public void setVideoInfo(VideoInfoDataModel videoInfo) {
        this.videoInfo = videoInfo;
    }

    @Override
    public void selectItem(int position) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        IShortVideoContentItem item = dataList.get(position);
        // Focusing the item that is already playing or prepared does not restart it.
        if (item == currentItem && (player.isPlaying() || player.isPrepared())) {
            return;
        }
        currentPosition = position;
        currentItem = item;
        // A selection made by hand drops any advance still waiting for data.
        pendingNext = false;
        resetPlayer();
        loadingView.setVisibility(View.VISIBLE);
        // The page fetches the url and answers with play() or onGetPlayUrlFail; the loading view
        // stays up until then.
        contentView.playItem(item);
    }

    @Override
    public void play(PlayerModel playerModel) {
        // Does nothing without a model, a url or a player.
        if (playerModel == null || StringUtils.isEmpty(playerModel.getPlayUrl()) || player == null) {
            return;
        }
        // Reset again, because play can arrive without a selectItem before it.
        resetPlayer();
        loadingView.setVisibility(View.VISIBLE);
        // The views are attached and the player initialised anew for each url before it is opened.
        player.attachViews(playerContainer, surfaceContainer);
        player.init(new DefaultPlayConfig(), context);
        player.open(playerModel.getPlayUrl());
        // Keeps a url opened while the page is paused from playing; onResume starts it.
        if (paused) {
            player.pause();
        }
    }

    @Override
    public void onGetPlayUrlFail(String code) {
        Logger.e(TAG, "onGetPlayUrlFail " + code);
        // Only hides the loading view: the player stays reset and no advance to the next item
        // happens.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onItemUnfocused() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void onFocusSwitched() {
        // The progress bar comes back only if a video is actually playing.
        if (isPlaying()) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updatePlayerArea(Rect area) {
        // Only stored; it takes effect the next time full screen is left.
        playerArea = area;
    }

    @Override
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (player == null) {
            return false;
        }
        int keyCode = event.getKeyCode();
        // Both DPAD_CENTER and ENTER count as OK.
        boolean ok = keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER;
        if (fullScreen) {
            // Only ACTION_UP acts, but the DOWN event is consumed too, so the page never sees half
            // of a key press.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    setFullScreen(false);
                } else if (ok) {
                    togglePause();
                }
            }
            // In full screen the page behind takes no keys.
            return true;
        }
        // Outside full screen, OK opens full screen only over a playing or prepared video; every
        // other key goes to the page.
        if (ok && event.getAction() == KeyEvent.ACTION_UP && (player.isPlaying() || player.isPrepared())) {
            setFullScreen(true);
            return true;
        }
        return false;
    }

    private void setFullScreen(boolean full) {
        fullScreen = full;
        Rect middle = PlayerRectProvider.getInstance().provideMiddlePlayerRect();
        Rect target = full ? PlayerRectProvider.getInstance().provideFullPlayerRect()
                : (playerArea != null ? playerArea : middle);
        // Skipped when the middle rect has no size, which would divide by zero; the overlay is
        // still hidden or shown.
        if (middle.width() > 0 && middle.height() > 0) {
            placeView(playerContainer, target, middle);
            placeView(overLayer, target, middle);
        }
        if (full) {
            contentView.hideOverlay();
        } else {
            contentView.showOverlay();
        }
    }

    private void placeView(View view, Rect target, Rect middle) {
        if (view == null) {
            return;
        }
        // Scale is target size over middle size. For a middle rect of 800x450 at (100,50) and a
        // full rect of 1920x1080 at (0,0), this gives scale 2.4 and a translation of -100, -50.
        view.setScaleX((float) target.width() / middle.width());
        view.setScaleY((float) target.height() / middle.height());
        view.setTranslationX(target.left - middle.left);
        view.setTranslationY(target.top - middle.top);
    }

    /**
     * Resuming restarts the ticks, because updateProgress stopped queueing them while playback was
     * paused.
     */
    private void togglePause() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
            scheduleProgress();
        }
    }

    /**
     * The next item is focused, which starts it; at the end of the loaded list it waits for the
     * next page when one is loading. While the list is busy (focus moving, content laid out) it
     * tries again a moment later, a few times at most.
     */
    private void playNext() {
        // Stops the ticks and any queued retry, so only one retry chain can run.
        handler.removeMessages(MSG_PROGRESS);
        handler.removeCallbacks(playNextTask);
        if (ContentStateManager.getInstance().isBusy() && busyRetries < BUSY_RETRY_MAX) {
            busyRetries++;
            handler.postDelayed(playNextTask, BUSY_RETRY_DELAY);
            return;
        }
        busyRetries = 0;
        // With 5 items and currentPosition 3, next is 4 and gets focus; with currentPosition 4
        // there is no next item.
        int next = currentPosition + 1;
        if (currentPosition >= 0 && next < dataList.size()) {
            contentView.focusTopicItem(next, false);
        } else if (contentView.isDataLoading()) {
            pendingNext = true;
        } else {
            // Nothing follows: playback stops and full screen is left.
            stop();
            if (fullScreen) {
                setFullScreen(false);
            }
        }
    }

    private void scheduleProgress() {
        // Removing the message first keeps at most one tick queued.
        handler.removeMessages(MSG_PROGRESS);
        handler.sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_INTERVAL);
    }

    private void updateProgress() {
        // The tick chain ends as soon as playback stops; togglePause and onResume start it again.
        if (player == null || !player.isPlaying()) {
            return;
        }
        progressView.setProgress(player.getCurrentPosition());
        scheduleProgress();
    }

    private void reportPlay() {
        ShortVideoSessionManager session = ShortVideoSessionManager.getInstance();
        // No report while reporting is suspended. The category id is added only once the video
        // info is known.
        if (session.isReportSuspended()) {
            return;
        }
        PlayParams.PlayParamsBuilder builder = new PlayParams.PlayParamsBuilder();
        builder.setSuuid(session.getSessionId());
        builder.setVid(session.getPartId());
        builder.setPlid(session.getPlId());
        if (videoInfo != null) {
            builder.setCid(videoInfo.getFstlvlId());
        }
        builder.setVtxt(session.getFormatFlags());
        builder.setPurl(session.getPlayUrl());
        ReportSender.getInstance().sendPost(ReportUrls.dispatcherUrl, builder.build(), true);
    }

    private void resetPlayer() {
        // Clears the ticks, any queued retry and the progress bar. The player is reset only when
        // it holds some state.
        handler.removeMessages(MSG_PROGRESS);
        handler.removeCallbacks(playNextTask);
        progressView.setVisibility(View.GONE);
        if (player != null && (player.isPlaying() || player.isPrepared() || player.isPlayerInited())) {
            player.resetPlay();
        }
    }

    @Override
    public void onPause() {
        paused = true;
        // Ticks stop with the page; onResume queues them again.
        handler.removeMessages(MSG_PROGRESS);
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        paused = false;
        // Only a prepared, stopped player is started, including one whose url was opened while the
        // page was paused.
        if (player != null && player.isPrepared() && !player.isPlaying()) {
            player.start();
            scheduleProgress();
        }
    }

    @Override
    public void stop() {
        resetPlayer();
        loadingView.setVisibility(View.GONE);
        // With no current item, selecting the same position again starts it anew.
        currentItem = null;
    }

    @Override
    public void release() {
        // Drops every queued tick and retry. The player is then null, so play, isPlaying and the
        // key handling return early.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.resetPlay();
            player.release();
            player = null;
        }
    }
}
