package com.cyvenor.tv.lib.coreplayer.p2p.model;

import java.util.HashMap;

/**
 * A flow report that the P2P SDK hands over as JSON: where to send it (url, and method "get" or
 * another for POST) and the payload (data). getMap gives the keys P2pReportEvent reads.
 */
public class P2pFlowReportInfo {
    private String url;
    private String data;
    private String method;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public HashMap<String, String> getMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("url", url);
        map.put("data", data);
        map.put("method", method);
        return map;
    }
}
