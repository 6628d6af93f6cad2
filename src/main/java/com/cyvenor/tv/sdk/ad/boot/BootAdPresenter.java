/*
 * Coordinates boot ads end to end. A periodic request through BootAdModelImpl yields an ad list,
 * which is saved and whose videos and images are downloaded. Separately, a worker picks the first
 * cached, time-valid bean, and showCacheAd plays it through BootAdDisplayImpl. The expected order
 * is initView, then getCacheInfo to fill cacheBean, then showCacheAd. Without getCacheInfo,
 * cacheBean is null and the ad finishes at once with code 4. Every path ends in dealEvent, which
 * notifies the caller's callback and calls release.
 */
package com.cyvenor.tv.sdk.ad.boot;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.cyvenor.tv.sdk.ad.api.BootAdEventType;
import com.cyvenor.tv.sdk.ad.api.IBootAdPresenter;
import com.cyvenor.tv.sdk.ad.api.OnBootAdResultCallBack;
import com.cyvenor.tv.sdk.ad.api.OnGetBootAdCacheCallBack;
import com.cyvenor.tv.sdk.ad.http.model.BootAdBean;
import com.cyvenor.tv.sdk.ad.http.model.BootAdResult;

import app.ad.report.BootAdTracker;
import app.ad.AdStateHolder;
import app.ad.BootAdCache;
import app.ad.AdUtils;
import app.download.DownloadConfig;
import app.download.DownloadListenerAdapter;
import app.download.DownloadManager;
import app.player.PlaybackItem;
import app.player.VideoInfo;
import app.util2.AppContextHolder;
import app.util2.HandlerUtils;
import app.util2.StringUtils;
import app.util2.TaskExecutors;
import localproxy.LocalProxyServer;
import log.Logger;

public class BootAdPresenter implements IBootAdPresenter {
    private static final String TAG = "BootAdPresenter";
    /**
     * Lower bound for the refresh interval. requestDelayMinutes starts at 0, so it is raised to
     * 60, giving 60 * 60000 = 3,600,000 ms between requests.
     */
    private static final int DEFAULT_DELAY_REQUEST_MINUTE = 60;
    private static final int MINUTE = 60 * 1000;
    private ViewGroup adContainer;
    private OnBootAdResultCallBack resultCallback;
    /**
     * Serves a downloaded video file over a local URL for the player. It is started in playVideoAd
     * and stopped in release.
     */
    private LocalProxyServer localProxy = new LocalProxyServer();
    private BootAdDisplay adView;
    private BootAdLoader adLoader;
    private BootAdTracker reporter;
    /**
     * The main-thread handler runs both the periodic request and the cache-result callback.
     */
    Handler handler = HandlerUtils.getMainHandler();
    /**
     * Written by CacheQueryRunnable and read by CacheCallbackRunnable and showCacheAd, hence
     * package access.
     */
    BootAdBean cacheBean = null;
    private int requestDelayMinutes;
    /**
     * True from showCacheAd until completion or release. While it is true, newly loaded results
     * are neither saved nor downloaded.
     */
    private boolean playing = false;
    private DownloadListenerAdapter downloadCallback = new DownloadListenerAdapter() {

        @Override
        public void onComplete(PlaybackItem b_) {
            Logger.i(TAG, "onDownloadSuccess,task: " + b_);
            // Maps the downloaded video's id, the normalized ad URL, to its save path, which is
            // the entry validBean later looks up. Tasks lacking a parent or video are ignored.
            if (b_ != null && b_.getParent() != null && b_.getVideo() != null) {
                String path = b_.getParent().getSavePath();
                BootAdCache.saveCacheInfo(b_.getVideo().getVideoId(), path);
            }
        }
    };

    private LoadCallback loadCallback = new LoadCallback() {

        @Override
        public void onLoaded(BootAdResult result, boolean isDataFromNet) {
            if (requestDelayMinutes < DEFAULT_DELAY_REQUEST_MINUTE) {
                requestDelayMinutes = DEFAULT_DELAY_REQUEST_MINUTE;
            }
            // The next request is scheduled before the playing check, so the periodic refresh
            // continues even when this result is discarded.
            scheduleRequest(requestDelayMinutes * MINUTE);
            Logger.d(TAG, "onGetBootAd, isPlaying:" + playing + ", success:" + isDataFromNet
                    + ", delayReq:" + requestDelayMinutes + ", result:" + result);
            if (!playing) {
                if (isDataFromNet) {
                    BootAdCache.saveBootAdResult(result);
                }
                downloadAds(result);
            }
        }
    };

    /**
     * Accepts a bean only if both ctime and mtime fall within the time ranges, its URL is a video
     * or image, and the cache holds an entry for the normalized URL. On success, it writes that
     * entry into the bean's localUrl and returns the same bean object.
     */
    private BootAdBean validBean(BootAdBean bean) {
        if (bean == null) {
            return null;
        }
        if (AdUtils.isWithinTimeRanges(bean.getCtime())
                && AdUtils.isWithinTimeRanges(bean.getMtime())) {
            String url = bean.getUrl();
            if (!AdUtils.isVideoUrl(url)
                    && !AdUtils.isImageUrl(url)) {
                return null;
            }
            String urlTv = BootAdCache.getCacheInfo(AdUtils.normalizeAdUrl(url));
            if (!StringUtils.isEmpty(urlTv)) {
                bean.setLocalUrl(urlTv);
                return bean;
            } else {
                // A time-valid bean with no cache entry is skipped, so a later cached bean can
                // still be used.
                Logger.d(TAG, "no cache entry for " + url);
            }
        }
        return null;
    }

    /**
     * Only one copy of this runnable is pending at a time, because requestAd removes any scheduled
     * copy before loading.
     */
    private Runnable requestRunnable = new Runnable() {
        @Override
        public void run() {
            requestAd();
        }
    };

    public BootAdPresenter() {
        // The display and the loader share one tracker. initCache points downloads at the boot ad
        // cache directory before any request starts.
        adView = new BootAdDisplayImpl(this, getReporter());
        adLoader = new BootAdModelImpl(getReporter());
        initCache();
    }

    /**
     * Always declines, so a key the display does not consume is reported as unhandled.
     */
    private boolean onKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    private void playCachedAd(Context context) {
        // No usable cached ad: the ad finishes with code 4, which also makes dealEvent clear the
        // ad cache.
        if (cacheBean == null) {
            dealEvent(BootAdEventType.EVENT_TYPE_BOOT_AD_COMPLETED, 4);
            return;
        }
        // cacheBean comes from validBean, so its URL is already known to be a video or an image.
        if (AdUtils.isVideoUrl(cacheBean.getUrl())) {
            playVideoAd(cacheBean, context);
        } else if (AdUtils.isImageUrl(cacheBean.getUrl())) {
            showImageAd(cacheBean, context);
        }
    }

    private void scheduleRequest(long delay) {
        handler.postDelayed(requestRunnable, delay);
    }

    private BootAdTracker getReporter() {
        // Lazily created. release nulls the field, so the next call makes a new tracker, while the
        // display and loader keep the old one.
        if (reporter == null) {
            reporter = new BootAdTracker();
        }
        return reporter;
    }

    /**
     * Loads the saved result, deletes stale ad files for it, then returns the first bean that
     * validBean accepts, or null if the list is empty or none qualifies.
     */
    final BootAdBean getCachedBean() {
        BootAdBean cache = null;
        BootAdResult mCacheResult = BootAdCache.loadBootAdResult();
        Logger.i(TAG, "getCacheBootAd,mCacheResult:" + mCacheResult);
        if (mCacheResult != null && mCacheResult.getData() != null
                && mCacheResult.getData().size() > 0) {
            BootAdCache.removeStaleAdFiles(mCacheResult);
            for (BootAdBean bootAdBean : mCacheResult.getData()) {
                cache = validBean(bootAdBean);
                if (cache != null) {
                    break;
                }
            }
        }
        return cache;
    }

    private void queryCache(OnGetBootAdCacheCallBack callback) {
        // Runs the lookup on a worker through TaskExecutors; the result comes back on the handler.
        TaskExecutors.postToMain(new CacheQueryRunnable(this, callback));
    }

    /**
     * Directs the shared DownloadManager to the boot ad m3u8 cache directory. It installs
     * downloadCallback so finished video downloads are recorded in BootAdCache.
     */
    private void initCache() {
        Context mContext = AppContextHolder.getAppContext();
        String CACHE_DIR = BootAdCache.getM3u8CacheDir();
        DownloadConfig.getInstance(mContext).setCacheDir(CACHE_DIR);
        DownloadManager.getInstance().setListener(downloadCallback);
    }

    /**
     * 下载广告资源
     */
    private void downloadAds(BootAdResult result) {
        if (result == null) {
            return;
        }
        // The skip range is stored before the list is checked, so an empty result still updates
        // it.
        AdStateHolder.setSkipRange(result.getPlay_time(), result.getRoll_time());
        if (result.getData() != null && result.getData().size() > 0) {
            for (BootAdBean bean : result.getData()) {
                String url = bean.getUrl();
                Logger.d(TAG, "download " + url);
                if (AdUtils.isVideoUrl(url)) {
                    VideoInfo info = new VideoInfo();
                    // The normalized URL is the common key for downloads, BootAdCache lookups in
                    // validBean and the isDownloaded check in playVideoAd.
                    info.setVideoId(AdUtils.normalizeAdUrl(url));
                    info.setOnlineUrl(url);
                    info.setIndex(10);
                    DownloadManager.getInstance().addTask(info);
                } else if (AdUtils.isImageUrl(url)) {
                    // Images are cached under the same normalized key that validBean queries.
                    BootAdCache.cacheAdImage(AppContextHolder.getAppContext(), url,
                            AdUtils.normalizeAdUrl(url));
                }
            }
        }
    }

    private void showImageAd(BootAdBean bean, Context context) {
        if (adView != null) {
            // adContainer is null unless initView was called first, and it is passed on as is.
            adView.showImageAd(bean, adContainer, context);
        }
    }

    /**
     * Plays only an already downloaded video: it starts the proxy and replaces the bean's localUrl
     * with the proxy URL of the local file. Otherwise it finishes with code 4. In both cases the
     * task is queued again as available.
     */
    private void playVideoAd(BootAdBean bean, Context context) {
        String url = bean.getUrl();
        VideoInfo info = new VideoInfo();
        info.setVideoId(AdUtils.normalizeAdUrl(url));
        info.setOnlineUrl(url);
        if (DownloadManager.getInstance().isDownloaded(info)) {
            localProxy.start();
            String localUrl = localProxy.getProxyUrl(DownloadManager.getInstance().getLocalPath(info));
            bean.setLocalUrl(localUrl);
            if (adView != null) {
                adView.showVideoAd(bean, adContainer, context);
            }
        } else {
            dealEvent(BootAdEventType.EVENT_TYPE_BOOT_AD_COMPLETED, 4);
        }
        info.setAvailable(true);
        DownloadManager.getInstance().addTask(info);
    }

    @Override
    public void dealEvent(BootAdEventType type, Object... objects) {
        // Completion codes: 1 (video ran to the end) sets continuePlayFeed, and 3 (play error) or
        // 4 (nothing playable) clear the ad cache. A missing or non-Integer argument counts as 0.
        // For example, code 3 clears the cache and reports onBootAdFinished(true, false).
        if (type == BootAdEventType.EVENT_TYPE_BOOT_AD_COMPLETED) {
            playing = false;
            boolean cacheInvalid = false;
            int errorCode = 0;
            boolean continuePlayFeed = false;
            if (objects != null && objects.length > 0 && objects[0] instanceof Integer) {
                errorCode = (int) objects[0];
                continuePlayFeed = (errorCode == 1);
                cacheInvalid = (errorCode == 4 || errorCode == 3);
            }
            if (cacheInvalid) {
                BootAdCache.clearAdCache();
            }
            // This must come before release, which nulls cacheBean. A fresh request follows only
            // when a cached ad was in use.
            if (cacheBean != null) {
                requestAd();
            }
            if (resultCallback != null) {
                resultCallback.onBootAdFinished(true, continuePlayFeed);
            }
            release();
        } else if (type == BootAdEventType.EVENT_TYPE_BOOT_AD_CLICK_UP_KEY) {
            BootAdBean bootBean = null;
            if (objects != null && objects.length > 0 && objects[0] instanceof BootAdBean) {
                bootBean = (BootAdBean) objects[0];
            }
            if (resultCallback != null) {
                resultCallback.onClickGotoVodPage(bootBean);
            }
            release();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The display gets the key first. The presenter's own handler runs only when the display
        // is absent or declines it.
        return (adView != null && adView.dispatchKeyEvent(event)) || onKeyEvent(event);
    }

    @Override
    public void getCacheInfo(OnGetBootAdCacheCallBack callback) {
        queryCache(callback);
    }

    @Override
    public void initView(ViewGroup parent) {
        // Recreates the display after a previous release dropped it.
        if (adView == null) {
            adView = new BootAdDisplayImpl(this, getReporter());
        }
        adContainer = parent;
    }

    @Override
    public void release() {
        Logger.d(TAG, "--->boot ad release");
        reporter = null;
        adContainer = null;
        if (localProxy != null) {
            localProxy.stop();
        }
        if (adView != null) {
            adView.reset();
            adView = null;
        }
        cacheBean = null;
        resultCallback = null;
        playing = false;
    }

    @Override
    public void requestAd() {
        // Cancels the pending scheduled run so a direct call does not leave a second one queued.
        // loadCallback schedules the next run.
        handler.removeCallbacks(requestRunnable);
        adLoader.loadAd(loadCallback);
    }

    @Override
    public void showCacheAd(OnBootAdResultCallBack callback, Context context) {
        // Set before playback starts, so a load finishing mid-ad does not save results or start
        // downloads.
        playing = true;
        resultCallback = callback;
        playCachedAd(context);
    }

    /**
     * Computes cacheBean, then posts CacheCallbackRunnable to the presenter's main handler to
     * report the result.
     */
    static class CacheQueryRunnable implements Runnable {
        final BootAdPresenter presenter;
        final OnGetBootAdCacheCallBack callback;

        CacheQueryRunnable(BootAdPresenter presenter, OnGetBootAdCacheCallBack callback) {
            this.presenter = presenter;
            this.callback = callback;
        }

        @Override
        public void run() {
            presenter.cacheBean = presenter.getCachedBean();
            Logger.i(TAG, "onCallback,valid:" + presenter.cacheBean);
            presenter.handler.post(new CacheCallbackRunnable(this));
        }
    }

    static class CacheCallbackRunnable implements Runnable {
        final CacheQueryRunnable query;

        CacheCallbackRunnable(CacheQueryRunnable query) {
            this.query = query;
        }

        @Override
        public void run() {
            OnGetBootAdCacheCallBack callback = query.callback;
            if (callback != null) {
                // Reads cacheBean when it runs, not when the query finished, so a release in
                // between reports false.
                callback.onCallback(query.presenter.cacheBean != null);
            }
        }
    }
}
