/*
 * Sends the payment flow's telemetry: ping URLs, page-view logs, order audit events and error
 * reports. Network failures go to ErrorReporter as an ErrorObject. Pay-center and user-center
 * replies that carry error codes are rebuilt as a ServerErrorObject with a fixed error code. Audit
 * events share buildReportParams, which copies playback context from PayJumperParams and the VIP
 * tag from UserPayManager. The report type defaults to "P" unless the caller passes one.
 */
package app.ott.pay;

import com.cyvenor.tv.adapter.userpay.userpayobserver.UserInfo;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;
import com.cyvenor.tv.sdk.burrow.tvapp.params.PayJumperParams;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;
import com.cyvenor.tv.sdk.reporter.http.parameter.PageViewParams;
import com.cyvenor.tv.sdk.reporter.http.parameter.VipOrderParams;
import com.cyvenor.tv.sdk.usercenter.system.bean.UserCenterBaseBean;

import java.util.List;

import app.report.ErrorReporter;
import app.report.ReportSender;
import app.report2.ReportUrls;
import app.request.PathRequest;
import app.userpay.UserPayManager;
import app.util2.InfoManager;
import app.util2.StringUtils;

public abstract class PayReportUtil {
    /**
     * Fires one PathRequest per non-empty URL, with no callbacks passed. The raw list is read as
     * strings, so each element must be a String or null.
     */
    public static void pingUrls(List pingUrls) {
        if(pingUrls == null || pingUrls.size() <= 0) {
            return;
        }

        for(String url : (List<String>) (pingUrls)) {
            if(StringUtils.isEmpty(url)) {
                continue;
            }

            new PathRequest(url, null, null).execute();
        }
    }

    /**
     * Uses report type "P"; reportNetworkErrorType lets callers choose another.
     */
    public static void reportNetworkError(ErrorObject errorObject) {
        reportNetworkErrorType(errorObject, "P");
    }

    public static void reportNetworkErrorType(ErrorObject errorObject, String reportType) {
        if(errorObject == null) {
            return;
        }

        ErrorReporter.getInstance().reportError(reportType, errorObject, null);
    }

    /**
     * Device model and brand fill the fpn and fpid fields, and stay time is sent as its decimal
     * string. lot is "1" for success and "2" for failure, and the log goes as a GET to
     * ottDispatcherUrl.
     */
    public static void reportPayLog(String cpn, String cpid, long stayTime, boolean success) {
        PageViewParams.Builder builder = new PageViewParams.Builder();
        builder.setCpn(cpn);
        builder.setCpid(cpid);
        builder.setFpn(InfoManager.getInstance().getDeviceModel());
        builder.setFpid(InfoManager.getInstance().getBrand());
        builder.setStaytime(String.valueOf(stayTime));
        builder.setLot(success ? "1" : "2");

        ReportSender.getInstance().sendGet(ReportUrls.ottDispatcherUrl, builder.build());
    }

    public static void reportPayCenterError(PayCenterBaseBean baseBean) {
        reportPayCenterErrorType(baseBean, "P");
    }

    /**
     * Copies the bean's error message, server code, URL, trace id, request parameters and response
     * into a server error with a fixed error code. The ErrorObject argument is passed as null.
     */
    public static void reportPayCenterErrorType(PayCenterBaseBean baseBean, String reportType) {
        if(baseBean == null) {
            return;
        }

        ServerErrorObject.Builder errorBuilder = new ServerErrorObject.Builder();
        errorBuilder.buildErrorMessage(baseBean.getMgtvPayCenterErrorMsg());
        errorBuilder.buildRequestUrl(baseBean.getReportRequestUrl());
        errorBuilder.buildServerCode(baseBean.getMgtvPayCenterErrorCode());
        errorBuilder.buildTraceId(baseBean.getReportTraceId());
        errorBuilder.buildErrorCode("2010204");
        errorBuilder.buildRquestParam(baseBean.getBaseParameter());
        errorBuilder.buildResponse(baseBean.getResponse());
        ErrorReporter.getInstance().reportError(reportType, null, errorBuilder.build());
    }

    /**
     * Uses the same mapping for user-center replies, but leaves out request parameters and always
     * reports under type "P".
     */
    public static void reportUserCenterError(UserCenterBaseBean baseBean) {
        if(baseBean == null) {
            return;
        }

        ServerErrorObject.Builder errorBuilder = new ServerErrorObject.Builder();
        errorBuilder.buildErrorMessage(baseBean.getMgtvUserCenterErrorMsg());
        errorBuilder.buildRequestUrl(baseBean.getReportRequestUrl());
        errorBuilder.buildServerCode(baseBean.getMgtvUserCenterErrorCode());
        errorBuilder.buildTraceId(baseBean.getReportTraceId());
        errorBuilder.buildErrorCode("2010204");
        errorBuilder.buildResponse(baseBean.getResponse());
        ErrorReporter.getInstance().reportError("P", null, errorBuilder.build());
    }

    /**
     * jumperParams must be non-null, and both public callers check it first. The VIP tag is set
     * only when UserPayManager holds user info, and type and exParam go to the value and expver
     * fields.
     */
    private static VipOrderParams.Builder buildReportParams(PayJumperParams jumperParams, String type, String exParam) {
        VipOrderParams.Builder reportParams = new VipOrderParams.Builder();
        reportParams.setPagename(jumperParams.getFpn());
        reportParams.setOvid(jumperParams.getPartId());
        reportParams.setOplid(jumperParams.getVodId());
        reportParams.setLcid(jumperParams.getTvId());
        reportParams.setOlcid(jumperParams.getSourceId());
        reportParams.setDef(jumperParams.getQuality());
        reportParams.setClocation(jumperParams.getClocation());
        UserInfo facUserInfo = UserPayManager.getInstance().getUserInfo();
        if(facUserInfo != null) {
            reportParams.setVipid(facUserInfo.getVipTag());
        }
        reportParams.setActid(jumperParams.getActid());
        reportParams.setFtype(jumperParams.getFtype());
        reportParams.setPsid(jumperParams.getCurPlayId());
        reportParams.setOpsid(jumperParams.getSrcPlayId());
        reportParams.setValue(type);
        reportParams.setExpver(exParam);
        return reportParams;
    }

    public static void reportJumperParams(PayJumperParams jumperParams, String type, String exParam) {
        if (jumperParams == null) {
            return;
        }

        VipOrderParams.Builder reportParams = buildReportParams(jumperParams, type, exParam);
        ReportSender.getInstance().sendGet(ReportUrls.auditUrl, reportParams.build());
    }

    /**
     * Adds product, price, channel and order fields to the shared set before sending to the audit
     * URL. originPrice is written to the priceActual field.
     */
    public static void reportJumperParamsFull(PayJumperParams jumperParams, String type,
                                              String exParam, String proId, String price, String originPrice,
                                              String channelId, String orderId) {
        if (jumperParams == null) {
            return;
        }

        VipOrderParams.Builder reportParams = buildReportParams(jumperParams, type, exParam);
        reportParams.setChannel(channelId);
        reportParams.setProId(proId);
        reportParams.setPrice(price);
        reportParams.setPriceActual(originPrice);
        reportParams.setOrderId(orderId);
        ReportSender.getInstance().sendGet(ReportUrls.auditUrl, reportParams.build());
    }
}
