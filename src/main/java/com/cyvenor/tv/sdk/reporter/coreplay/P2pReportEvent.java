/*
 * Handles two kinds of P2P reports. dealFlowReport sends the map's data value to a URL that the
 * map itself supplies, using GET or POST. dealReport wraps the whole map in P2pReportParams and
 * posts it to the dispatcher URL.
 */
package com.cyvenor.tv.sdk.reporter.coreplay;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.base.network.NetworkRequest;

import app.report.ReportSender;
import app.report2.ReportUrls;
import app.request.PathRequest;

import java.util.HashMap;

import app.util2.StringUtils;

public class P2pReportEvent {

    private static final String FIELD_DATA = "data";

    private static final String FIELD_URL = "url";
    private static final String FIELD_METHOD = "method";
    private static final String METHOD_GET = "get";

    public static void dealFlowReport(HashMap<String, String> params) {
        // The map must have both a non-empty url and non-empty data; otherwise nothing is sent.
        if (params == null || StringUtils.isEmpty(params.get(FIELD_URL)) || StringUtils.isEmpty(params.get(FIELD_DATA))) {
            return;
        }

        String data = params.get(FIELD_DATA);
        // Only the exact lowercase "get" selects GET; a missing or different method value sends a
        // POST.
        boolean isGet = METHOD_GET.equals(params.get(FIELD_METHOD));
        String url = params.get(FIELD_URL);
        BaseParameterWrapper parameterWrapper = new BaseParameterWrapper();
        parameterWrapper.put(FIELD_DATA,data);

        // The callback is null, so the response is not observed here.
        PathRequest request = new PathRequest(url,null,parameterWrapper);

        if (!isGet) {
            request.execute(NetworkRequest.HttpMethod.POST,false);
        }else {
            request.execute();
        }
    }


    public static void dealReport(HashMap<String, String> params) {
        // The map is not checked; a null map reaches P2pReportParams, which then adds only the
        // common parameters.
        report(new P2pReportParams(params));
    }

    private static void report(P2pReportParams p2pReportParams) {
        ReportSender.getInstance().sendPost(ReportUrls.ottDispatcherUrl, p2pReportParams, true);
    }

}
