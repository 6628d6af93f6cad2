/*
 * Loads one page of a video's episode or category list for a given category model and stores it as
 * this job's result. run checks the category, builds a paged request from it and from the optional
 * video info, and sends it. The callback sets an error or, on success, copies the category's
 * index, data type and play order onto the page. It then caches a non-empty page before finishing.
 * On invalid object type or network failure the job gets an empty placeholder page carrying the
 * category index.
 */
package app.job;

import app.channel.jump.PlayerUtils;
import app.channel.jump.VodStatReporter;
import app.job.base.AuthErrorInfo;
import app.job.base.EpgJobListener;
import app.job.base.JobResult;
import log.Logger;
import app.report.ErrorCodeMapper;
import app.report.ServerErrorUtils;
import app.request.params.EpgInfoParameter;
import app.ui.helper.ErrorMessageHelper;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.vod.data.model.EPG.BaseEpgModel;
import com.cyvenor.tv.vod.data.model.EPG.VideoListModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoCategoryModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;
import com.cyvenor.tv.vod.data.tasks.EpgInfoTask;
import com.cyvenor.tv.vod.player.controllers.EpgPageCache;

import vod.VodDataManagerHolder;

import java.util.List;

public class EpgInfoJob extends JobResult {
    private int pageNum;
    private int pageSize;
    /**
     * Kept apart from the job's model, which is the category; it supplies the plId, show mode and
     * report context and may be null.
     */
    private VideoInfoModel videoInfo;// used to keep VideoInfoModel

    public EpgInfoJob(VideoInfoModel videoInfo, VideoInfoCategoryModel model, EpgJobListener
            listener) {
        // Defaults to page 1 with 100 items per page.
        this(videoInfo, model, listener, 1, 100);
    }

    @Override
    public void run() {
        VideoInfoCategoryModel model = (VideoInfoCategoryModel) getModel();
        if (model == null) {
            Logger.error("EpgInfoJob", "source data is NULL !!!");
            final int errorCode = PlayerUtils.parseIntOrDefault("2010201");
            setError(new AuthErrorInfo("EpgInfoJob", errorCode, ErrorMessageHelper.errorMessageFor
                    ("2010201")));
            return;
        }
        // An unsupported object type ends the run after a log entry: no request, the empty
        // placeholder as result and a null error.
        if (!PlayerUtils.isValidPlayType(model.getObjectType())) {
            Logger.warn("EpgInfoJob", "ObjectType is not valid !!!");
            setResult(emptyResult());
            setError(null);
            return;
        }
        Logger.info("EpgInfoJob", "onRun data = " + model.toString());
        EpgInfoParameter infoParams = new EpgInfoParameter(model.getUrl(), model.getObjectType());
        infoParams.setPageSize(pageSize);
        infoParams.setPageNum(pageNum);
        // Ascending sort is requested whenever video info or its data is missing; otherwise the
        // order comes from the show mode and category.
        infoParams.setSortAsc(videoInfo == null || videoInfo.getData() == null || PlayerUtils.isReversedOrder
                (videoInfo.getData().getShowMode(), model));
        infoParams.setShowType(model.getShowtype());
        // The playlist id is sent only when video data exists.
        if (videoInfo != null && videoInfo.getData() != null) {
            infoParams.setPlId(videoInfo.getData().getPlId());
        }
        new EpgInfoTask(new ResponseCallback() {
            @Override
            public void onFailure(ErrorObject errorObject, String content) {
                // Set before the error is checked, so every failure leaves a result for the
                // category's index.
                setResult(emptyResult());
                // A null error object ends the job with the empty result and a null error.
                if (null == errorObject) {
                    Logger.error("EpgInfoJob", " onFailure and network errorType is null !!!");
                    setError(null);
                    return;
                }
                Logger.error("EpgInfoJob", " onFailure errorType : " + errorObject.getStatusCode() + ", " +
                        "msg: " + content);
                errorObject.setRequestTag(VodDataManagerHolder.getInstance().getUserToken());
                errorObject.setExtraInfo(VodDataManagerHolder.getInstance().getUserId());
                errorObject.setErrorTag(VodDataManagerHolder.getInstance().getUserType());
                VodStatReporter.getInstance().reportVideoInfoModelError("IF", errorObject, null, videoInfo);
                final String streamCode = ErrorCodeMapper.getErrorCode(errorObject.getErrorType());
                setError(new AuthErrorInfo("EpgInfoJob", PlayerUtils.parseIntOrDefault(streamCode),
                        ErrorMessageHelper.errorMessageFor(streamCode)));
            }

            @Override
            public void onSuccess(NetworkResult resultObject) {
                // A response with no data sets error 2010201 and leaves no result.
                if (resultObject.getData() == null) {
                    Logger.error("EpgInfoJob", "result is null ");
                    final int errorCode = PlayerUtils.parseIntOrDefault("2010201");
                    setError(new AuthErrorInfo("EpgInfoJob", errorCode, ErrorMessageHelper
                            .errorMessageFor("2010201")));
                    return;
                }
                BaseEpgModel modelCbk = (BaseEpgModel) resultObject.getData();
                // Codes 0 and 200 count as success; any other code is reported as server error
                // 2010204 with the server's code and message attached.
                if (modelCbk.getCode() != 0 && modelCbk.getCode() !=
                200) {
                    final String streamCode = "2010204";
                    final String messageCode = String.valueOf(((BaseEpgModel) resultObject.getData()).getCode());
                    final String message = ((BaseEpgModel) resultObject.getData()).getMsg();
                    ServerErrorObject errorObject = ServerErrorUtils.fromResponseWithBody(
                            streamCode, messageCode, message, resultObject);
                    VodStatReporter.getInstance().reportVideoInfoModelError("IF", null, errorObject, videoInfo);
                    final int errorCode = PlayerUtils.parseIntOrDefault(streamCode);
                    setError(new AuthErrorInfo("EpgInfoJob", errorCode, ErrorMessageHelper
                            .errorMessageFor(streamCode)));
                    return;
                }
                Logger.info("EpgInfoJob", " onSuccess : " + modelCbk.toString());
                // The page takes the category's index, data type and play order so listeners can
                // match it to its category.
                modelCbk.setIndex(((VideoInfoCategoryModel) getModel()).getIndex());
                modelCbk.setDataType(((VideoInfoCategoryModel) getModel()).getDataType());
                modelCbk.setPlayerOrder(((VideoInfoCategoryModel) getModel()).getPlayorder());
                if (modelCbk instanceof VideoListModel) {
                    PlayerUtils.removeSpecialItems((VideoListModel) modelCbk);
                }
                setResult(modelCbk);
                // Only a page with at least one item goes into the data manager cache and the page
                // cache; an empty page is still the result.
                if (modelCbk.getDataList() != null && modelCbk.getDataList().size() > 0) {
                    VodDataManagerHolder.getInstance().cacheEpgModel(modelCbk);
                    EpgPageCache.INSTANCE.obtainPage(modelCbk);
                } else {
                    Logger.warn("EpgInfoJob", "index is null, do not cache");
                }
                // finish is reached only on this path, after the result is set.
                finish();
            }
        }, infoParams, model.getObjectType(), model.getUrl()).execute();
    }

    /**
     * Placeholder with a null data list and page 0, so the listener still gets a result for this
     * category when no page is loaded.
     */
    private BaseEpgModel emptyResult() {
        BaseEpgModel emptyModel = new BaseEpgModel() {
            @Override
            public List getDataList() {
                return null;
            }

            @Override
            public int getPageNo() {
                return 0;
            }

            @Override
            public void setDataList(List dataList) {
                // nothing to do
            }
        };
        // Only the index is copied; data type and play order keep their defaults on the
        // placeholder.
        emptyModel.setIndex(((VideoInfoCategoryModel) getModel()).getIndex());
        return emptyModel;
    }

    /**
     * @param videoInfo  VideoInfoModel.
     * @param model      VideoInfoCategoryModel.
     * @param listener   EpgJobListener.
     * @param pageNum    Page number of target VideoListModel.
     * @param pageSize   Page size of target VideoListModel.
     */
    public EpgInfoJob(VideoInfoModel videoInfo, VideoInfoCategoryModel model, EpgJobListener
            listener, int pageNum, int pageSize) {
        // The category model is the job's model, read by run; the video info is kept separately.
        super("EpgInfoJob", model, listener);
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.videoInfo = videoInfo;
    }
}
