/*
 * Turns a map of player report fields into a URL-encoded query string and hands it to one of four
 * report endpoints, chosen by the map's "act" value. dealSelfPlayerReportData builds the query and
 * picks out act. dealReport maps act to a ReportUrls endpoint and appends the query. report logs
 * the URL and executes a CommonUrlRequest. An act outside the four known values drops the report
 * without any log.
 */
package com.cyvenor.tv.sdk.reporter.coreplay;

import log.Logger;
import app.report2.ReportUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

import app.util2.StringUtils;

public class SelfPlayerReportEvent {
    private static final String TAG = "SelfPlayerReportEvent";

    private static final String KEY_ACT = "act";
    private static final String ACT_END = "pend";
    private static final String ACT_ERR = "perr";
    private static final String ACT_PV = "ppv";
    private static final String ACT_VV = "pvv";

    /**
     * Picks the endpoint by exact match on act and stops without sending for any other value; e.g.
     * act "ppv" with params "a=1" yields ppvUrl + "?a=1".
     */
    private static void dealReport(String act, String params) {
        if (StringUtils.isEmpty(act)) {
            return;
        }
        String url;
        if (act.equals(ACT_END)) {
            url = ReportUrls.pendUrl;
        } else if (act.equals(ACT_ERR)) {
            url = ReportUrls.perrUrl;
        } else if (act.equals(ACT_PV)) {
            url = ReportUrls.ppvUrl;
        } else if (act.equals(ACT_VV)) {
            url = ReportUrls.pvvUrl;
        } else {
            return;
        }
        // With no fields the bare endpoint is reported, without a dangling "?".
        if (!StringUtils.isEmpty(params)) {
            url = url + "?" + params;
        }
        report(url);
    }

    /**
     * Each entry becomes key=UTF-8-encoded value, joined by "&". The act entry is sent in the
     * query as well as used to pick the endpoint. Order follows HashMap iteration and so is
     * unspecified. A null map gives an empty query and a null act.
     */
    public static void dealSelfPlayerReportData(HashMap<String, String> dataMap) {
        StringBuilder dataBuilder = new StringBuilder();
        String act = null;
        if (dataMap != null) {
            Set<Entry<String, String>> entrys = dataMap.entrySet();
            Iterator<Entry<String, String>> iter = entrys.iterator();
            while (iter.hasNext()) {
                try {
                    Entry<String, String> entry = iter.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // The raw, unencoded act value is what dealReport matches against.
                    if (key.equals(KEY_ACT)) {
                        act = value;
                    }
                    // Null values are kept and sent as "key=" rather than dropped.
                    if (null == value) {
                        value = "";
                    }
                    dataBuilder.append(key).append("=").append(URLEncoder.encode(value, "UTF-8"));
                    // The separator goes in only when another entry follows, so the query has no
                    // trailing "&".
                    if (iter.hasNext()) {
                        dataBuilder.append("&");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        dealReport(act, dataBuilder.toString());
    }

    /**
     * Every call logs the full URL and builds a new request.
     */
    private static void report(String url) {
        Logger.info(TAG, "report----> :" + url);
        new CommonUrlRequest(url, null).execute();
    }
}
