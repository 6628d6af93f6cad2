package vodplay;

import android.os.RemoteException;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.intl.IGetVodPlayUrlCallback;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;
import com.cyvenor.tv.vod.data.model.auth.AuthDataModel;
import com.cyvenor.tv.vod.data.tasks.AuthTask;

import app.report.ErrorCodeMapper;
import app.report.ReportSender;
import app.report2.ReportUrls;
import app.request.params.AuthParameter;
import app.util2.DateUtils;
import app.util2.StringUtils;
import log.Logger;

/**
 * Plays for the H5 page: finds the play url of a video by auth, and sends the page's view, stay
 * and play reports under the page name "H5".
 */
public class VodPlayPresenter {
    private static final String TAG = "VodPlayPresenter";
    private static final String PAGE_NAME = "H5";
    private static final String FIELD_ACT = "act";
    private static final String FIELD_CPN = "cpn";
    private static final String VALUE_ACT_VV = "vv";

    private long loadTime;

    public void reportLoadPv() {
        loadTime = DateUtils.now();
        PageViewParams.Builder builder = new PageViewParams.Builder();
        builder.setCpn(PAGE_NAME);
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }

    /**
     * The stay runs from the last load report; without one no stay time is known and a page view
     * is sent instead.
     */
    public void reportExitPv() {
        PageViewParams.Builder builder = new PageViewParams.Builder();
        builder.setCpn(PAGE_NAME);
        if (loadTime > 0) {
            builder.setStaytime(String.valueOf(DateUtils.now() - loadTime));
        }
        loadTime = 0;
        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }

    public void reportVv() {
        CommonReportParams params = new CommonReportParams();
        params.put(FIELD_ACT, VALUE_ACT_VV);
        params.put(FIELD_CPN, PAGE_NAME);
        ReportSender.getInstance().sendGet(ReportUrls.pvvUrl, params);
    }

    /**
     * Asks auth for the video at the given definition; fromId is the collection it plays from.
     * The callback gets the url and its type, or the server errno (the mapped network error code
     * when the request fails).
     */
    public void fetchPlayUrl(int definition, int videoId, int fromId, final IGetVodPlayUrlCallback callback) {
        AuthParameter params = new AuthParameter(videoId, fromId, 0, definition);
        new AuthTask(new ResponseCallback() {
            @Override
            public void onSuccess(NetworkResult result) {
                AuthDataModel data = result == null ? null : (AuthDataModel) result.getData();
                String errno = result == null ? null : result.getCacheKey();
                boolean ok = data != null && !StringUtils.isEmpty(data.getUrl())
                        && (StringUtils.isEmpty(errno) || "0".equals(errno));
                try {
                    if (ok) {
                        callback.onGetPlayUrlSuccess(data.getUrl(), data.getUrlType());
                    } else {
                        callback.onGetPlayUrlFail(errno);
                    }
                } catch (RemoteException e) {
                    Logger.e(TAG, "fetchPlayUrl callback failed", e);
                }
            }

            @Override
            public void onFailure(ErrorObject error, String responseBody) {
                String code = error == null ? null : ErrorCodeMapper.getErrorCode(error.getErrorType());
                try {
                    callback.onGetPlayUrlFail(code);
                } catch (RemoteException e) {
                    Logger.e(TAG, "fetchPlayUrl callback failed", e);
                }
            }
        }, params).execute();
    }
}
