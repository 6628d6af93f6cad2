/*
 * Builds ServerErrorObject reports from network results and sends them to ErrorReporter.
 * fromResponse and fromResponseWithBody map a NetworkResult's fields into create. create adds the
 * device model, brand and IMEI from InfoManager, and buildErrorObject then fills every builder
 * field. report and reportWithParams sit on top of this and pass the finished object to
 * ErrorReporter.reportError with a null second argument.
 */
package app.report;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkResult;
import com.cyvenor.tv.lib.network.ServerErrorObject;

import app.util2.InfoManager;

public abstract class ServerErrorUtils {

    public static ServerErrorObject fromResponse(String errorCode, String serverCode, NetworkResult result) {
        if (result == null) {
            return null;
        }
        // The result's message is passed as requestMethod and its redirect URL as traceId, and the
        // error message is left empty. The content type is then stored as the response.
        ServerErrorObject create = create(errorCode, serverCode, "", result.getMessage(), result.getUrl(), result.getParameter(), result.getRedirectUrl());
        create.setResponse(result.getContentType());
        return create;
    }

    public static ServerErrorObject fromResponseWithBody(String errorCode, String serverCode, String errorMessage, NetworkResult result) {
        if (result == null) {
            return null;
        }
        ServerErrorObject create = create(errorCode, serverCode, errorMessage, result.getMessage(), result.getUrl(), result.getParameter(), result.getRedirectUrl());
        create.setResponse(result.getContentType());
        return create;
    }

    public static ServerErrorObject create(String errorCode, String serverCode, String errorMessage, String requestMethod, String requestUrl, BaseParameterWrapper requestParam, String traceId) {
        // Device details are read from InfoManager on every call: the model becomes fpn, the brand
        // fpid and the IMEI fpa.
        return buildErrorObject(errorCode, serverCode, errorMessage, requestMethod, requestUrl, requestParam, traceId, InfoManager.getInstance().getDeviceModel(), InfoManager.getInstance().getBrand(), InfoManager.getInstance().getImei());
    }

    public static ServerErrorObject buildErrorObject(String errorCode, String serverCode, String errorMessage, String requestMethod, String requestUrl, BaseParameterWrapper requestParam, String traceId, String fpn, String fpid, String fpa) {
        ServerErrorObject.Builder builder = new ServerErrorObject.Builder();
        builder.buildServerCode(serverCode);
        builder.buildErrorCode(errorCode);
        builder.buildErrorMessage(errorMessage);
        builder.buildRequestMethod(requestMethod);
        builder.buildRquestParam(requestParam);
        builder.buildRequestUrl(requestUrl);
        builder.buildTraceId(traceId);
        builder.buildFpid(fpid);
        builder.buildFpn(fpn);
        builder.buildFpa(fpa);
        return builder.build();
    }

    public static void report(String pageId, String source, NetworkResult result) {
        if (result == null) {
            return;
        }
        // Shifts the arguments through reportWithParams: the cache key ends up as the server code
        // and the cache tag as the error message.
        reportWithParams(pageId, source, result.getCacheKey(), result.getCacheTag(), result);
    }

    public static void reportWithParams(String pageId, String source, String serverCode, String cacheTag, NetworkResult result) {
        if (result == null) {
            return;
        }
        // Here source becomes the error code, serverCode the server code and cacheTag the error
        // message.
        ServerErrorObject fromResponseWithBody = fromResponseWithBody(source, serverCode, cacheTag, result);
        ErrorReporter.getInstance().reportError(pageId, null, fromResponseWithBody);
    }
}
