/*
 * Keeps one paged EPG list per data type in a process-wide singleton and fetches pages it lacks
 * through background jobs. loadPages looks up a root data type in the video info set by
 * setCachedVideoInfo, so that setter must run first. It turns a page position into a start index
 * and passes it to loadCategoryPage. loadCategoryPage either answers from the cached EpgPageList
 * or runs an EpgInfoJob, whose result obtainPage merges in before the items are sliced out.
 * Results reach callers only through EpgLoadCallback, and invalidateRefreshed drops the lists of
 * categories flagged for refresh.
 */
package com.cyvenor.tv.vod.player.controllers;

import com.cyvenor.tv.vod.data.model.EPG.BaseEpgModel;
import com.cyvenor.tv.vod.data.model.EPG.VideoListDataModel;
import com.cyvenor.tv.vod.data.model.EPG.VideoListModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoCategoryModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoRelatedPlayModel;
import app.job.base.EpgJobListener;
import app.job.base.JobResult;
import app.job.EpgInfoJob;
import vod.VodDataManagerHolder;
import log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum EpgPageCache {
    INSTANCE;

    /**
     * Keyed by a model's data type, with one EpgPageList per type; entries are created in
     * obtainPage and removed by clear or invalidateRefreshed.
     */
    private Map<Integer, EpgPageList> pageCache = new ConcurrentHashMap<>();

    /**
     * Source of the category list that loadPages searches; until setCachedVideoInfo is called,
     * loadPages finds no category and returns without loading.
     */
    private VideoInfoModel cachedVideoInfo;

    /**
     * Builds the list for a data type from this model the first time the type is seen. For an
     * existing list, the model's page is merged by loadPage only when isPageMissing reports false
     * for its page number. Returns null only for a null model.
     */
    public EpgPageList obtainPage(BaseEpgModel epgModel) {
        if (null == epgModel) {
            return null;
        }

        int dataType = epgModel.getDataType();
        EpgPageList epgPageList = pageCache.get(dataType);
        if (null == epgPageList) {
            epgPageList = new EpgPageList(epgModel);
            pageCache.put(dataType, epgPageList);
        } else {
            if (!epgPageList.isPageMissing(epgModel.getPageNo())) {
                epgPageList.loadPage(epgModel);
            }
        }

        return epgPageList;
    }

    public void clear() {
        if (null != pageCache) {
            pageCache.clear();
        }
    }

    public EpgPageList getCachedPage(int pageType) {
        return pageCache.get(pageType);
    }

    public VideoInfoRelatedPlayModel getRelatedPlay(int dataType) {
        BaseEpgModel epgModel = VodDataManagerHolder.getInstance().getPrimaryManager().getEpgModel(dataType);
        if (epgModel instanceof VideoListModel) {
            VideoListDataModel dataModel = ((VideoListModel) epgModel).getData();
            return null == dataModel ? null : dataModel.getRelatedPlay();
        }
        return null;
    }

    public void loadPages(int rootDataType, final int startPageNumber,
            boolean isNext, final EpgLoadCallback loadCallback) {
        // Only logged; with no info the lookup below finds no category and the method returns at
        // the next check.
        if (null == cachedVideoInfo) {
            Logger.error("VodEPGDataHelper", "You must setCachedVideoInfoModel first.");
        }
        VideoInfoModel genreModel = cachedVideoInfo;
        VideoInfoCategoryModel dataType = null;
        if (null != genreModel && null != genreModel.getData()
                && null != genreModel.getData().getCategoryList()) {
            for (VideoInfoCategoryModel scrollEpgType : genreModel.getData().getCategoryList()) {
                if (scrollEpgType.getDataType() == rootDataType) {
                    dataType = scrollEpgType;
                    break;
                }
            }
        }

        // Reached when no category in the cached info has the requested data type, so no callback
        // is made.
        if (null == dataType) {
            Logger.error("VodEPGDataHelper", "loadEPGData but data is incorrect.");
            return;
        }

        // Backward loads step one block of 100 before the start and clamp at zero, e.g. start 150
        // gives 50 and start 40 gives 0; forward loads use the start unchanged.
        int newPageNumber = startPageNumber;
        if (!isNext) {
            newPageNumber -= 100;
            if (newPageNumber < 0) {
                newPageNumber = 0;
            }
        }

        loadCategoryPage(genreModel, dataType, newPageNumber,
                100,
                loadCallback);
    }

    public void loadCategoryPage(VideoInfoModel videoInfo, VideoInfoCategoryModel category,
                                 final int startIndex, final int loadSize,
                                 final EpgLoadCallback cb) {
        // Any null argument ends the call here, before a callback is made.
        if (null == videoInfo || null == category || null == cb) {
            Logger.error("VodEPGDataHelper", "loadEPGData error argument.");
            return;
        }

        // A larger size is logged, but the call still goes on.
        if (loadSize > 100) {
            Logger.error("VodEPGDataHelper", "loadSize must not big than 100");
        }

        // startIndex / 100 is integer division, so ceil sees a whole number: index 0 to 99 maps to
        // page 1 and index 250 maps to page 3.
        final int loadPageNumber = 1 + (int)Math.ceil(startIndex / 100);
        final int dataType = category.getDataType();
        if (pageCache.containsKey(dataType)) {
            EpgPageList epgPageList = pageCache.get(dataType);
            // When the cached list reports isPageMissing true for this page, the items are handed
            // to the callback right away and no job is started.
            if (null != epgPageList && epgPageList.isPageMissing(loadPageNumber)) {
                cb.onLoaded(epgPageList.getItems(startIndex, loadSize));
                return;
            }
        }

        Logger.info("VodEPGDataHelper", "loadEPGData pageNumb:" + loadPageNumber +
                ",type:" + dataType);

        // The job is always asked for a full page of 100 at the computed page number, whatever
        // loadSize is; loadSize only limits the slice taken later.
        EpgInfoJob epgJob = new EpgInfoJob(videoInfo, category,
                new EpgJobListener() {
                    @Override
                    public void onJobDone(JobResult result) {
                        if (result.getStatus() == JobResult.STATUS_DONE) {
                            BaseEpgModel epgModel = (BaseEpgModel) result.getData();
                            if (epgModel != null) {
                                Logger.debug("VodEPGDataHelper", "loadEPGData pageNumb:" + loadPageNumber +
                                        ",type:" + dataType + " success.");
                                EpgPageList epgPageList = obtainPage(epgModel);
                                if (null != epgPageList) {
                                    cb.onLoaded(epgPageList.getItems(startIndex, loadSize));
                                }
                                return;
                            }
                        }

                        Logger.warn("VodEPGDataHelper", "loadEPGData pageNumb:" + loadPageNumber +
                                ",type:" + dataType + " failed.");
                        // A status other than done, or null data, reports an empty list, so every
                        // finished job leads to one callback.
                        cb.onLoaded(new ArrayList<>());
                    }
                }, loadPageNumber, 100);
        epgJob.execute();
    }

    public void invalidateRefreshed(VideoInfoModel videoInfo) {
        if (null == videoInfo.getData() || null == videoInfo.getData().getCategoryList()) {
            return;
        }

        for (VideoInfoCategoryModel dataBean : videoInfo.getData().getCategoryList()) {
            // Only categories whose refresh flag is 1 lose their cached pages; their next load
            // finds no entry and runs a job.
            if (dataBean.getIsrefresh() == 1) {
                pageCache.remove(dataBean.getDataType());
            }
        }
    }

    public void setCachedVideoInfo(VideoInfoModel videoInfoModel) {
        this.cachedVideoInfo = videoInfoModel;
    }

    public interface EpgLoadCallback {
        void onLoaded(List resultBeans);
    }

}
