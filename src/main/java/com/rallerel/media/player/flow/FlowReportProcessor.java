package com.rallerel.media.player.flow;

import android.net.Uri;

import com.rallerel.media.report.ReportParams;

/**
 * Marks the flow tag of play URLs for the traffic reports.
 */
public class FlowReportProcessor {
    private static final String SFTC = "sftc";
    private static final String SFTC_NO_P2P = "0";

    /**
     * A play that does not go through P2P reports its flow with sftc 0: the parameter, when the
     * URL has one, is set to 0. Plays with P2P (p2ps set) and URLs without it stay as they are.
     */
    public static String replaceUrlSftcNoP2p(String url, ReportParams reportParams) {
        if (url == null || (reportParams != null && reportParams.getP2ps() != 0)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.getQueryParameter(SFTC) == null) {
            return url;
        }
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            for (String value : uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, SFTC.equals(name) ? SFTC_NO_P2P : value);
            }
        }
        return builder.build().toString();
    }
}
