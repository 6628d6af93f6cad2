package app.channel.jump;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkRequest;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.reporter.bean.VodErrorObject;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;
import com.cyvenor.tv.sdk.reporter.http.parameter.RecClickParams;
import com.cyvenor.tv.sdk.reporter.http.parameter.RecShowParams;
import com.cyvenor.tv.vod.data.model.EPG.VideoLikeListModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoDataModel;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoModel;

import java.util.List;

import app.util2.StringUtils;
import app.request.PathRequest;
import app.report.ReportSender;
import app.report.ErrorReporter;
import app.report2.ReportUrls;

/**
 * Singleton with the request, error-reporting and recommendation-reporting helpers.
 */
public class VodStatReporter {

    public static VodStatReporter instance;

    private VodStatReporter() {}

    /**
     * Lazily created and synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized VodStatReporter getInstance() {
        if (instance == null) {
            instance = new VodStatReporter();
        }
        return instance;
    }

    // --- Requests whose responses are ignored ---

    /**
     * Sends a GET request via {@link PathRequest}, ignoring responses.
     *
     * @param requestUrl the request url
     * @param params     the params to attach
     */
    public void sendGetRequest(String requestUrl, BaseParameterWrapper params) {
        // An empty url or null params sends nothing and reports no error.
        if (StringUtils.isEmpty(requestUrl) || params == null) {
            return;
        }
        // Both callbacks are empty, so the response and any failure are dropped.
        new PathRequest(requestUrl, new ResponseCallback() {

                    @Override
                    public void onSuccess(NetworkResult result) {
                    }

                    @Override
                    public void onFailure(ErrorObject errorObject, String method) {
                    }
                }, params).execute(NetworkRequest.HttpMethod.GET, false);
    }

    // --- Reporting helpers ---

    /**
     * Sends a report carrying a {@link CommonReportParams} via {@link ReportSender#sendPost}.
     */
    public void report(String url, CommonReportParams parameter) {
        // Always sent as a POST.
        reportParams(url, parameter, true);
    }

    /**
     * Sends a report to {@code url} with {@link ReportSender#sendPost} or {@link ReportSender#sendGet}.
     *
     * @param url      report endpoint
     * @param parameter parameters to attach
     * @param isPost   when {@code true} uses sendPost; otherwise sendGet
     */
    public void reportParams(String url, CommonReportParams parameter, boolean isPost) {
        if (StringUtils.isEmpty(url) || parameter == null) {
            return;
        }
        if (isPost) {
            ReportSender.getInstance().sendPost(url, parameter, true);
        } else {
            ReportSender.getInstance().sendGet(url, parameter);
        }
    }

    /** Reports a server error. */
    public void reportServerError(String url, ErrorObject error, ServerErrorObject errorObject) {
        ErrorReporter.getInstance().reportError(url, error, errorObject);
    }

    /** Reports a VOD-aware error carrying {@link VodErrorObject}. */
    public void reportVodError(String url, ErrorObject error, ServerErrorObject errorObject,
            VodErrorObject vodErrorObject) {
        ErrorReporter.getInstance().reportErrorWithVod(url, error, errorObject, vodErrorObject);
    }

    /**
     * Convenience overload accepting a {@link VideoInfoDataModel}.
     */
    public void reportVideoInfoError(String url, ErrorObject error, ServerErrorObject errorObject,
            VideoInfoDataModel videoInfoDataModel) {
        VodErrorObject vodErrorObject = null;
        // A null model passes a null VodErrorObject on, so the error is still reported without
        // video details.
        if (videoInfoDataModel != null) {
            vodErrorObject = ServerErrorUtils.buildVodError(videoInfoDataModel, 0L);
        }
        reportVodError(url, error, errorObject, vodErrorObject);
    }

    /** Convenience overload accepting a {@link VideoInfoModel} wrapper. */
    public void reportVideoInfoModelError(String url, ErrorObject error, ServerErrorObject errorObject,
            VideoInfoModel videoInfoModel) {
        reportVideoInfoError(url, error, errorObject,
                videoInfoModel == null ? null : videoInfoModel.getData());
    }

    // --- Recommendation reporting ---

    /**
     * Sends a "rec-click" report for an item of the recommend list.
     *
     * @param recommend  current recommendation data
     * @param position   zero-based position of the clicked item
     * @param vid        video id
     * @param cid        collection id
     * @param isWindow   whether the player was in windowed mode
     * @param cpn        cpn value
     * @param lastIndex    first argument for {@code getRcdata}
     * @param currentCount second argument for {@code getRcdata}
     */
    public void reportLikeItem(VideoLikeListModel recommend, int position, String vid, String cid,
            boolean isWindow, String cpn, int lastIndex, int currentCount) {
        // Without recommendation data no click report is sent.
        if (recommend == null) {
            return;
        }
        RecClickParams.Builder builder = new RecClickParams.Builder();
        // pos is one-based, so position 0 is sent as "1", while hitid is looked up with the
        // zero-based position. cpid repeats vid, and ap is "1" in windowed mode and "0" otherwise.
        builder.setHitid(recommend.getCollectionIdByPos(position))
                .setPos(String.valueOf(position + 1))
                .setRecver(recommend.getVer())
                .setReqid(recommend.getReqid())
                .setRegion("1")
                .setRcdata(recommend.getRcdata(lastIndex, currentCount))
                .setVid(vid)
                .setAp(isWindow ? "1" : "0")
                .setCid(cid)
                .setRctype(recommend.getRctype())
                .setCpid(vid)
                .setCpn(cpn);
        ReportSender.getInstance().sendPost(ReportUrls.ottDispatcherUrl, builder.build(), true);
    }

    /**
     * Sends a "rec-show" report for the recommend list.
     *
     * @param recommend    current recommendation data
     * @param vid          video id
     * @param cid          collection id
     * @param isWindow     whether the player was in windowed mode
     * @param cpn          cpn value
     * @param lastIndex    first argument for {@code getRcdata}
     * @param currentCount second argument for {@code getRcdata}
     */
    public void reportLikeList(VideoLikeListModel recommend, String vid, String cid,
            boolean isWindow, String cpn, int lastIndex, int currentCount) {
        if (recommend == null) {
            return;
        }
        RecShowParams.Builder builder = new RecShowParams.Builder();
        // The show report covers the whole list, so it carries no hitid or pos.
        builder.setRecver(recommend.getVer())
                .setReqid(recommend.getReqid())
                .setRegion("1")
                .setRcdata(recommend.getRcdata(lastIndex, currentCount))
                .setVid(vid)
                .setAp(isWindow ? "1" : "0")
                .setCid(cid)
                .setRctype(recommend.getRctype())
                .setCpid(vid)
                .setCpn(cpn);
        ReportSender.getInstance().sendPost(ReportUrls.ottDispatcherUrl, builder.build(), true);
    }

    /**
     * Fires a request to {@code requestUrl}, ignoring the response.
     *
     * @param requestUrl url to request
     */
    public void requestUrl(String requestUrl) {
        if (StringUtils.isEmpty(requestUrl)) {
            return;
        }
        // Unlike sendGetRequest, no parameters are attached and the no-argument execute is used.
        new PathRequest(requestUrl, new ResponseCallback() {
            @Override
            public void onSuccess(NetworkResult result) {
            }

            @Override
            public void onFailure(ErrorObject errorObject, String method) {
            }
        }, null).execute();
    }

    /**
     * Iterates over a list of URLs and calls {@link #requestUrl(String)} on each.
     *
     * @param urls URLs to request
     */
    public void requestUrls(List<String> urls) {
        // A null or empty list sends nothing.
        if (urls == null || urls.size() <= 0) {
            return;
        }
        // Each url is requested on its own, and requestUrl skips empty entries.
        for (String url : urls) {
            requestUrl(url);
        }
    }
}
