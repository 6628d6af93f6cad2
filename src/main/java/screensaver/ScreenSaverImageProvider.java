/*
 * Fetches a list of recommended screen saver items and caches their images through Glide, keeping
 * cached entries for the screen saver to cycle through. The methods share state: recommends (the
 * current list), loadingSet (items with a download in flight), loadedImages (cached entries in
 * completion order) and the requesting flag, which allows one list request at a time. A failed
 * item moves straight on to the next item, while a successful one waits for getNextLoaded.
 */
package screensaver;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.netconfig.bean.RecommendContentDatas;
import com.cyvenor.tv.netconfig.bean.RecommendModel;
import com.cyvenor.tv.netconfig.request.GetScreenSaverRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cache.ImageCacheModel;
import log.Logger;
import network.params.PageParams;
import app.util2.AppContextHolder;

/**
 * Enum singleton. It fetches the recommend list (again on reloadData until one has come), then
 * caches images in list order, one item at a time. Each image handed out by getNextLoaded
 * prefetches the next item.
 */
public enum ScreenSaverImageProvider {
    INSTANCE;

    /**
     * Created with new Handler(), so it is bound to the looper of the thread that first touches
     * INSTANCE. It runs the delayed list request from init.
     */
    private Handler handler;
    private Context context;
    private Set<RecommendContentDatas> loadingSet;
    private List<ImageCacheModel> loadedImages;
    private List<RecommendContentDatas> recommends;
    /**
     * Set while a list request is in flight, so getRecommendData never overlaps two requests.
     */
    private boolean requesting = false;

    private ScreenSaverImageProvider() {
        this.context = AppContextHolder.getAppContext();
        this.loadingSet = new HashSet();
        this.loadedImages = new ArrayList();
        this.handler = new Handler();
    }

    /**
     * Dropping recommends lets getRecommendData request a fresh list.
     */
    private void clearData() {
        this.loadedImages.clear();
        this.recommends = null;
        this.loadedImages.clear();
    }

    private void getRecommendData() {
        if (this.recommends == null) {
            if (!this.requesting) {
                this.requesting = true;
                GetScreenSaverRequest request = new GetScreenSaverRequest(new ResponseCallback() {
                    @Override
                    public void onSuccess(NetworkResult result) {
                        if (result != null && result.getData() != null) {
                            List<RecommendContentDatas> list = ((RecommendModel) result.getData()).getContentDatas();
                            // An empty or missing list leaves recommends null, so a later
                            // reloadData will request again.
                            if (list != null && list.size() > 0) {
                                ScreenSaverImageProvider.this.recommends = list;
                                // Starts caching from index 0 of the new list.
                                ScreenSaverImageProvider.this.loadNextImage(null);
                            }
                        }
                        ScreenSaverImageProvider.this.requesting = false;
                    }

                    @Override
                    public void onFailure(ErrorObject errorObject, String message) {
                        Logger.error("ScreenSaverImageProvider", "getRecommendData onFailure:" + message);
                        ScreenSaverImageProvider.this.requesting = false;
                    }
                }, new PageParams());
                request.execute();
            }
        }
    }

    private boolean isLoaded(RecommendContentDatas recommendContentDatas) {
        if (this.loadedImages != null && recommendContentDatas != null) {
            for (ImageCacheModel memoryTVCacheModel : this.loadedImages) {
                // An entry matches when its URL equals either of the item's image URLs and its
                // dataId equals the item's; TextUtils.equals treats two nulls as equal.
                if ((TextUtils.equals(memoryTVCacheModel.url, recommendContentDatas.getImgurl1()) || TextUtils.equals(memoryTVCacheModel.url, recommendContentDatas.getImgurl2())) && TextUtils.equals(recommendContentDatas.getDataId(), memoryTVCacheModel.dataId)) {
                    return true;
                }
            }
        }

        return false;
    }

    private void loadImageToCache(final RecommendContentDatas datas, final boolean useImg2) {
        // Skips items already downloading or cached, which also ends the chain when loadNextImage
        // reaches such an item.
        if (!this.loadingSet.contains(datas) && !this.isLoaded(datas)) {
            this.loadingSet.add(datas);

            String imgUrl;
            if (useImg2) {
                imgUrl = datas.getImgurl2();
            } else {
                imgUrl = datas.getImgurl1();
            }

            try {
                final String finalImgUrl = imgUrl;
                Glide.with(this.context).download(imgUrl).listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        if (e != null) {
                            e.printStackTrace();
                        }

                        // Removing the item from loadingSet first lets the retry below pass the
                        // in-flight check.
                        ScreenSaverImageProvider.this.loadingSet.remove(datas);
                        // Fallback order: if image 1 fails, the same item is retried with image 2;
                        // if that also fails, loading moves to the next item. For example, item 0
                        // failing both tries starts item 1.
                        if (useImg2) {
                            ScreenSaverImageProvider.this.loadNextImage(datas);
                        } else {
                            ScreenSaverImageProvider.this.loadImageToCache(datas, true);
                        }

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        Logger.debug("ScreenSaverImageProvider", "loadImageToCache Read:" + resource.getAbsolutePath());
                        ImageCacheModel imageCache = new ImageCacheModel();
                        imageCache.url = finalImgUrl;
                        imageCache.uri = datas.getUri();
                        imageCache.dataId = datas.getDataId();
                        if (ScreenSaverImageProvider.this.recommends != null) {
                            // getNextLoaded uses this index into recommends to find the following
                            // item. A negative index means the list no longer holds this item, so
                            // the file is not recorded.
                            imageCache.index = ScreenSaverImageProvider.this.recommends.indexOf(datas);
                            if (imageCache.index >= 0) {
                                ScreenSaverImageProvider.this.loadedImages.add(imageCache);
                            } else {
                                Logger.error("ScreenSaverImageProvider", "mLoaded image not in current data:" + finalImgUrl);
                            }
                        }

                        // Success does not start another download; the chain resumes only through
                        // getNextLoaded or reloadData.
                        ScreenSaverImageProvider.this.loadingSet.remove(datas);
                        return false;
                    }
                }).submit();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        }
    }

    private void loadNextImage(RecommendContentDatas current) {
        if (this.recommends == null) {
            Logger.error("ScreenSaverImageProvider", "loadNextImage called, but mRecommends is null.");
        } else {
            int nextIdx;
            if (current != null) {
                // The next index is one past current; a current that is not in the list, or a null
                // current, restarts at 0. With 5 items and current at 4, nextIdx is 5 and loading
                // stops.
                nextIdx = this.recommends.indexOf(current);
                if (nextIdx != -1) {
                    ++nextIdx;
                } else {
                    Logger.warn("ScreenSaverImageProvider", "加载图片未在数组中,尝试从0开始加载");
                    nextIdx = 0;
                }
            } else {
                nextIdx = 0;
            }

            if (nextIdx < this.recommends.size()) {
                RecommendContentDatas next = this.recommends.get(nextIdx);
                this.loadImageToCache(next, false);
            } else {
                Logger.info("ScreenSaverImageProvider", "loadNextImage, 已经到达最后一张");
            }

        }
    }

    public void init() {
        this.clearData();
        // The list request waits 10 seconds after init before running on this handler.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ScreenSaverImageProvider.this.getRecommendData();
            }
        }, 10000L);
    }

    public int getLoadedCount() {
        return this.loadedImages == null ? 0 : this.loadedImages.size();
    }

    public ImageCacheModel getNextLoaded(ImageCacheModel memoryTVCacheModel) {
        if (this.loadedImages != null && this.recommends != null) {
            // Wraps around: a null model, one not in loadedImages, or the last one all yield index
            // 0.
            int nextIdx = 0;
            if (memoryTVCacheModel != null) {
                int current = this.loadedImages.indexOf(memoryTVCacheModel);
                if (current != -1 && current != this.loadedImages.size() - 1) {
                    nextIdx = current + 1;
                }
            }

            // With loadedImages empty, the passed model is returned unchanged.
            if (nextIdx >= 0 && this.loadedImages.size() > nextIdx) {
                memoryTVCacheModel = this.loadedImages.get(nextIdx);
            }

            // Prefetches the item after the returned one. With A (index 0) and B (index 1) cached,
            // passing A returns B and loads recommends item 2. Passing B returns A and asks for
            // item 1, which isLoaded skips.
            if (memoryTVCacheModel != null && this.recommends != null && this.recommends.size() > memoryTVCacheModel.index && memoryTVCacheModel.index >= 0) {
                RecommendContentDatas currentLoadedInfo = this.recommends.get(memoryTVCacheModel.index);
                this.loadNextImage(currentLoadedInfo);
            }

            return memoryTVCacheModel;
        } else {
            return null;
        }
    }

    public void reloadData() {
        // Tries only index 0; if that item is cached or downloading, loadImageToCache returns
        // early and nothing else starts.
        if (this.recommends != null && this.recommends.size() != 0) {
            this.loadNextImage((RecommendContentDatas) null);
        } else {
            Logger.debug("ScreenSaverImageProvider", "reloadData but mRecommends is null.");
            this.getRecommendData();
        }
    }
}
