/*
 * Assembles CDNF1PenetrateData report records from a request's outcome, timing, play step and
 * proxy type, and sends request URLs without looking at the response. The two public builders
 * share createPenetrateData for the common fields. They differ only in how the IP and error code
 * are set: one takes the code as given, the other derives it with getErrorCode. joinDataTypes
 * formats category data types through mapDataType. sendRequests fans out to sendRequest. All
 * methods are static and keep no state.
 */
package app.channel.jump;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.base.network.ResponseCallback;
import com.cyvenor.tv.sdk.reporter.player.cdn.CDNErrorCode;
import com.cyvenor.tv.sdk.reporter.player.cdn.PlayStep;
import com.cyvenor.tv.vod.data.model.CDNF1PenetrateData;
import com.cyvenor.tv.vod.data.model.videoInfo.VideoInfoCategoryModel;

import java.util.List;

import app.request.PathRequest;
import app.util2.StringUtils;

public abstract class CdnPenetrateUtils {
    /**
     * Used when the caller already has a resolved IP and a ready error code; both are copied onto
     * the shared base record as given.
     */
    public static CDNF1PenetrateData buildPenetrateDataWithIp(boolean isSuccess, boolean isFinalInvoke, String requestUrl, String ip, long consumeTime, PlayStep step, String errorCode, int proxyType) {
        CDNF1PenetrateData data = createPenetrateData(isSuccess, isFinalInvoke, requestUrl, consumeTime, step, proxyType);
        data.setIp(ip);
        data.setErrorCode(errorCode);
        return data;
    }

    /**
     * Unlike buildPenetrateDataWithIp, this sets no IP and derives the error code from the media
     * error and vvType through getErrorCode.
     */
    public static CDNF1PenetrateData buildPenetrateData(boolean isSuccess, boolean isFinalInvoke, String requestUrl, long consumeTime, PlayStep step, int mediaError, int vvType, int proxyType) {
        CDNF1PenetrateData data = createPenetrateData(isSuccess, isFinalInvoke, requestUrl, consumeTime, step, proxyType);
        data.setErrorCode(getErrorCode(mediaError, vvType));
        return data;
    }

    private static CDNF1PenetrateData createPenetrateData(boolean isSuccess, boolean isFinalInvoke, String requestUrl, long consumeTime, PlayStep step, int proxyType) {
        CDNF1PenetrateData data = new CDNF1PenetrateData();
        data.setConsumeTime(consumeTime);
        data.setFinalInvoke(isFinalInvoke);
        data.setProxyType(proxyType);
        data.setSuccess(isSuccess);
        data.setPlayStep(step);
        data.setRequestUrl(requestUrl);
        return data;
    }

    /**
     * vvType takes priority over the media error: 3 and 1 return fixed codes and ignore mError. -1
     * asks CDNErrorCode for its unknown-media variant, and any other vvType uses the regular
     * media-error lookup on mError as text.
     */
    public static String getErrorCode(int mError, int vvType) {
        if (vvType == 3) {
            return "103000";
        }
        if (vvType == 1) {
            return "102000";
        }
        if (vvType == -1) {
            return CDNErrorCode.getMediaUnknownError(String.valueOf(mError));
        }
        return CDNErrorCode.getMediaError(String.valueOf(mError));
    }

    // data type 9 is reported as 6
    public static String mapDataType(int dataType) {
        if (dataType == 9) {
            return String.valueOf(6);
        }
        return String.valueOf(dataType);
    }

    /**
     * Gives a comma-separated list with no trailing comma, e.g. category data types 1, 9, 3 give
     * "1,6,3". A null or empty list gives "". Every element is cast to VideoInfoCategoryModel, so
     * any other element type throws ClassCastException.
     */
    public static String joinDataTypes(List list) {
        if (list == null || list.size() <= 0) {
            return "";
        }
        StringBuilder dataTypeBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String dataType = mapDataType(((VideoInfoCategoryModel) list.get(i)).getDataType());
            if (i == list.size() - 1) {
                dataTypeBuilder.append(dataType);
            } else {
                dataTypeBuilder.append(dataType);
                dataTypeBuilder.append(",");
            }
        }
        return dataTypeBuilder.toString();
    }

    /**
     * Fire-and-forget: both callbacks are empty, so success and failure are ignored and nothing is
     * returned. Empty URLs are skipped.
     */
    public static void sendRequest(String requestUrl) {
        if (!StringUtils.isEmpty(requestUrl)) {
            new PathRequest(requestUrl, new ResponseCallback() {
                @Override
                public void onFailure(ErrorObject errorObject, String url) {
                }

                @Override
                public void onSuccess(NetworkResult networkResult) {
                }
            }, null).execute();
        }
    }

    /**
     * The raw list is iterated as strings, so a non-String element throws ClassCastException when
     * it is reached.
     */
    public static void sendRequests(List requestUrls) {
        if (requestUrls != null && requestUrls.size() > 0) {
            for (String requestUrl : (List<String>) requestUrls) {
                sendRequest(requestUrl);
            }
        }
    }
}
