/*
 * Collects the fields of one peer-to-peer report through setters and flattens them into a
 * ReportMap with short keys. toMap adds fixed values under "bid" and "dm" and writes "vid" as "0"
 * on every call. Fields that were never set go into the map as null values. toString renders the
 * fields under the same short keys.
 */
package app.report4;

public class P2pReportInfo {
    /**
     * Every field is a string that starts null; only the setters below assign them.
     */
    private String action;
    private String sdkVersion;
    private String videoId;
    private String code;
    private String status;
    private String freeCache;
    private String playCache;
    private String openPlay;
    private String playError;
    private String detail;


    public P2pReportInfo() {
    }

    /**
     * A new map is built on each call, so later setter calls don't change a map already returned.
     */
    public ReportMap toMap() {
        ReportMap params = new ReportMap();
        params.put("bid", "3.1.33");
        params.put("dm", "cyvenor.com");
        params.put("act", action);
        params.put("status", status);
        params.put("vid","0");
        params.put("code", code);
        params.put("sdkver", sdkVersion);
        params.put("freecache", freeCache);
        params.put("pcache", playCache);
        params.put("openp", openPlay);
        params.put("perror", playError);
        params.put("detail", detail);
        return params;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFreeCache(String freeCache) {
        this.freeCache = freeCache;
    }

    public void setOpenPlay(String openPlay) {
        this.openPlay = openPlay;
    }

    public void setPlayCache(String playCache) {
        this.playCache = playCache;
    }

    public void setPlayError(String playError) {
        this.playError = playError;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "P2pReportInfo{" +
                "act='" + action + '\'' +
                ", sdkver='" + sdkVersion + '\'' +
                ", vid='" + videoId + '\'' +
                ", code='" + code + '\'' +
                ", status='" + status + '\'' +
                ", freecache='" + freeCache + '\'' +
                ", pcache='" + playCache + '\'' +
                ", openp='" + openPlay + '\'' +
                ", perror='" + playError + '\'' +
                ", detail='" + detail + '\'' +
                '}';
    }
}
