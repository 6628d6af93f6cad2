/*
 * Loads a video's info and then the episode-list data for each of its categories, reporting
 * results to a CardDataListener. fetchVideoInfo starts a VideoInfoJob. Its VideoInfoJobListener
 * caches the returned VideoInfoModel and passes it to the listener. For each category it then
 * either reuses the cached EPG model or chains an EpgInfoJob onto the same JobResult. Each
 * EpgInfoJobListener turns a finished page into a CardInitModel for the listener. Both listeners
 * read the shared cancelled flag, so after cancel their onJobDone results are dropped.
 */
package com.cyvenor.tv.vod.player.controllers;

import android.app.Activity;

import com.cyvenor.tv.vod.data.model.EPG.BaseEpgModel;
import com.cyvenor.tv.vod.data.model.EPG.CardInitModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoCategoryModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;

import java.util.List;

import callback.Resettable;
import app.channel.jump.PlayerUtils;
import app.job.EpgInfoJob;
import app.job.VideoInfoJob;
import callback2.CardDataListener;
import log.Logger;
import player.vod.VodPlayerData;
import app.job.base.AuthErrorInfo;
import app.job.base.EpgJobListener;
import app.job.base.JobResult;
import vod.VodDataManagerHolder;

public class EpgJobController {


    private CardDataListener listener;

    /**
     * Set only by cancel and never cleared, so an instance cannot resume after cancelling; both
     * listeners check it first in onJobDone.
     */
    private boolean cancelled;

    /**
     * Used only as the host for the authorization error dialog.
     */
    private Activity activity;

    public EpgJobController(Activity context, CardDataListener listener) {
        this.activity = context;
        this.listener = listener;
        cancelled = false;
    }


    public void cancel(){
        cancelled = true;
    }


    /**
     * On null data it logs and returns without starting any job, so the listener gets no callback
     * at all.
     */
    public void fetchVideoInfo(VodPlayerData vodPlayerData) {
        if( vodPlayerData == null){
            Logger.error("EPGJobController", "fetchVideoInfo data is null or invaild");
            return;
        }
      Logger.info("EPGJobController", "fetchVideoInfo data : " + vodPlayerData.toString());
        Logger.info("EPGJobController", "try to fetch video subtitle firstly and then is video info");
        new VideoInfoJob(vodPlayerData, new VideoInfoJobListener()).execute();
    }

    public class VideoInfoJobListener implements Resettable {

        /**
         * The video info is cached and delivered through onVideoInfo before any category is
         * processed, so onVideoInfo comes before every onCardInit made from this method.
         */
        @Override
        public void onJobDone(JobResult jobResult) {
            if (cancelled) {
                return;
            }
            // Result code 3 carries AuthErrorInfo. The dialog is shown only when that info exists,
            // and either way nothing is cached and no category is loaded.
            if (jobResult.getCode() == 3) {
                AuthErrorInfo errorInfo = jobResult.getErrorInfo();
                if (errorInfo != null) {
                    PlayerUtils.showActivityDialogByCode(activity, errorInfo.getCode(), errorInfo.getTitle(), errorInfo.getContent());
                }
                return;
            }
            if (jobResult.getData() == null || ((VideoInfoModel) jobResult.getData()).getData() == null) {
                Logger.error("EPGJobController", "GetVideoInfoJobListener onJobDone data is error");
                return;
            }

            VodDataManagerHolder.getInstance().cacheVideoInfo((VideoInfoModel) jobResult.getData());

            if(listener != null){
                listener.onVideoInfo((VideoInfoModel) jobResult.getData());
            }

            List<VideoInfoCategoryModel> cateList = ((VideoInfoModel) jobResult.getData()).getData().getCategoryList();
            if (cateList != null && cateList.size() > 0) {
                for (VideoInfoCategoryModel model : cateList) {
                    // indexOf gives the position of the first equal element in the category list,
                    // and that position becomes the card index for this category.
                    int index = ((VideoInfoModel) jobResult.getData()).getData().getCategoryList().indexOf(model);
                    Logger.info("EPGJobController", "EPG :" + model.getTitle() + "show index : " + index +
                            " isreFresh : " + model.getIsrefresh() + "model showType = " + model.getShowtype());
                    // An isrefresh value of 0 lets a cached EPG model of the same data type be
                    // reused, which skips the network job. Any other value, or no cached model,
                    // falls through to fetching.
                    if (model.getIsrefresh() == 0) {
                        BaseEpgModel baseEpgModel = VodDataManagerHolder.getInstance().getEpgModel(model.getDataType());
                        if (baseEpgModel != null) {
                            Logger.debug("EPGJobController", "getEpgData by cache");
                            baseEpgModel.setIndex(index);
                            CardInitModel cardInitModel = new CardInitModel(baseEpgModel, index, baseEpgModel.getDataType());
                            if(listener != null){
                                listener.onCardInit(cardInitModel);
                            }
                            continue;
                        }
                    }

                    model.setIndex(index);

                    int realVid = PlayerUtils.calcEpisodeIndex(((VideoInfoModel) jobResult.getData()).getData(), model);
                    // Pages hold 100 episodes and are 1-based. realVid 250 gives 249 / 100 + 1 =
                    // page 3, and realVid 100 gives page 1. realVid 0 gives -1 / 100 + 1 = page 1,
                    // because Java integer division truncates toward zero.
                    int page = (realVid - 1) / 100 + 1;

                    // The EPG job is queued on this JobResult rather than executed here, using a
                    // page size of 100 to match the page calculation above.
                    jobResult.addJob(new EpgInfoJob((VideoInfoModel) jobResult.getData(), model,new EpgInfoJobListener() , page, 100));
                }
            }
        }

        /**
         * Reports onCardLoaded whenever the job runner resets this listener; this path does not
         * check cancelled.
         */
        @Override
        public void reset() {
            if(listener != null){
                listener.onCardLoaded();
            }
        }
    }


    private class EpgInfoJobListener implements EpgJobListener {

        @Override
        public void onJobDone(JobResult jobResult) {
            // cancelled is checked together with null data, so results that arrive after cancel
            // are logged as errors and ignored.
            if (jobResult == null || jobResult.getData() == null || cancelled) {
                Logger.error("EPGJobController", " GetEPGInfoJobListener onJobDone data is error");
                return;
            }

            if (listener != null) {

                BaseEpgModel newDataModel = null;
                // An empty or null data list leaves the model null, but the CardInitModel still
                // carries the index and data type, so a card is reported for that index even when
                // it has no items.
                if (((BaseEpgModel) jobResult.getData()).getDataList() != null &&
                        ((BaseEpgModel) jobResult.getData()).getDataList().size() > 0) {
                    newDataModel = ((BaseEpgModel) jobResult.getData());
                }
                CardInitModel cardInitModel = new CardInitModel(newDataModel, ((BaseEpgModel) jobResult.getData()).getIndex(),
                        ((BaseEpgModel) jobResult.getData()).getDataType());
                listener.onCardInit(cardInitModel);
            }
        }
    }

}
