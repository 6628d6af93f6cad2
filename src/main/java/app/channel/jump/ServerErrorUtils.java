/*
 * Builds the reporting objects ServerErrorObject and VodErrorObject, and maps numeric play and
 * network error codes to report codes. The four ServerErrorObject builders differ only in where
 * their fields come from: a NetworkResult, a mix of arguments and a NetworkResult, or plain
 * strings with an optional response. All methods are static and keep no state.
 */
package app.channel.jump;

import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.reporter.bean.VodErrorObject;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoDataModel;

import app.util2.StringUtils;

public abstract class ServerErrorUtils {
    /**
     * Apart from the two codes, every field comes from the NetworkResult: its cache tag fills the
     * error message and its message the request method. Its URL, redirect URL and content type
     * fill the URL, trace id and response. networkResult must be non-null.
     */
    public static ServerErrorObject buildServerError(String serverCode, NetworkResult networkResult, String errorCode) {
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        builder.buildErrorCode(errorCode);
        builder.buildServerCode(serverCode);
        builder.buildErrorMessage(networkResult.getCacheTag());
        builder.buildRequestMethod(networkResult.getMessage());
        builder.buildRequestUrl(networkResult.getUrl());
        builder.buildTraceId(networkResult.getRedirectUrl());
        builder.buildResponse(networkResult.getContentType());
        return builder.build();
    }

    public static ServerErrorObject buildServerErrorWithMessage(String serverCode, String errorMessage, NetworkResult networkResult, String errorCode) {
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        builder.buildErrorCode(errorCode);
        builder.buildServerCode(serverCode);
        builder.buildErrorMessage(errorMessage);
        builder.buildRequestMethod(networkResult.getMessage());
        builder.buildRequestUrl(networkResult.getUrl());
        builder.buildTraceId(networkResult.getRedirectUrl());
        builder.buildResponse(networkResult.getContentType());
        return builder.build();
    }

    public static ServerErrorObject buildServerErrorFromStrings(String serverCode, String errorMessage, String requestMethod, String requestUrl, String traceId, String errorCode) {
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        builder.buildErrorCode(errorCode);
        builder.buildServerCode(serverCode);
        builder.buildErrorMessage(errorMessage);
        builder.buildRequestMethod(requestMethod);
        builder.buildRequestUrl(requestUrl);
        builder.buildTraceId(traceId);
        return builder.build();
    }

    /**
     * Unlike buildServerErrorFromStrings, which sets no response, this adds the response when it
     * is non-empty.
     */
    public static ServerErrorObject buildServerErrorWithResponse(String serverCode, String errorMessage, String requestMethod, String requestUrl, String traceId, String errorCode, String response) {
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        builder.buildErrorCode(errorCode);
        builder.buildServerCode(serverCode);
        builder.buildErrorMessage(errorMessage);
        builder.buildRequestMethod(requestMethod);
        builder.buildRequestUrl(requestUrl);
        builder.buildTraceId(traceId);
        if (!StringUtils.isEmpty(response)) {
            builder.buildResponse(response);
        }
        return builder.build();
    }

    /**
     * Returns null without video info. pTime fills both ct and the left side of the play position,
     * e.g. 120 with duration 3600 gives "120/3600". The clip id goes to both oplid and soplid and
     * the video id to both ovid and vid.
     */
    public static VodErrorObject buildVodError(VideoInfoDataModel videoInfo, long pTime) {
        if (videoInfo == null) {
            return null;
        }
        VodErrorObject.Builder builder = new VodErrorObject.Builder();
        builder.buildCt(String.valueOf(pTime));
        builder.buildLn(videoInfo.getTitle());
        builder.buildOplid(videoInfo.getClipId());
        builder.buildOvid(videoInfo.getVideoId());
        builder.buildPlayPos(pTime + "/" + videoInfo.getDuration());
        builder.buildPlid(videoInfo.getPlId());
        builder.buildPt("0");
        builder.buildSoplid(videoInfo.getClipId());
        builder.buildVid(videoInfo.getVideoId());
        return builder.build();
    }

    /**
     * Codes 2040340–2040342 and 2040350–2040352 map to null, so callers must handle null. 2040303,
     * 2040304 and 2040353 share one code, and every other code gets "2010204".
     */
    public static String getPlayErrorCode(int errorCode) {
        switch (errorCode) {
            case 2040303:
            case 2040304:
                return "2010261";
            case 2040340:
            case 2040341:
            case 2040342:
                return null;
            case 2040350:
            case 2040351:
            case 2040352:
                return null;
            case 2040353:
                return "2010261";
            default:
                return "2010204";
        }
    }

    /**
     * Codes 10000 to 10013 inclusive give "2010261"; every other code gives "2010204", the same
     * default as getPlayErrorCode.
     */
    public static String getNetworkErrorCode(int errorCode) {
        String errorCodeString;
        switch (errorCode) {
            case 10000:
            case 10001:
            case 10002:
            case 10003:
            case 10004:
            case 10005:
            case 10006:
            case 10007:
            case 10008:
            case 10009:
            case 10010:
            case 10011:
            case 10012:
            case 10013:
                errorCodeString = "2010261";
                break;
            default:
                errorCodeString = "2010204";
                break;
        }
        return errorCodeString;
    }
}
