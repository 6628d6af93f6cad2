// Stand-in for the easydatasource SDK's flow reporter (com.cyvenor.easydatasource.FlowReporter, backed
// by the native library), which no registry serves. It wraps nothing and reports nothing: URLs pass
// through unchanged and no report ever reaches the callback.
package com.cyvenor.easydatasource;

import android.util.Pair;

public class FlowReporter {

    public interface onReportCallBack {
        void onReportInfo(String report);
    }

    private static onReportCallBack reportCallBack;
    private static String globalConfig = "";

    public static Pair init() {
        return new Pair(Boolean.TRUE, null);
    }

    public static void setReportCallBack(onReportCallBack callBack) {
        reportCallBack = callBack;
    }

    public static void setGlobalConfig(String config) {
        globalConfig = config;
    }

    public static String packThirdLayerUrl(String url, int mode) {
        return url;
    }

    public static String getTsFlowTagWithUrl(String url, int mode) {
        return "";
    }
}
