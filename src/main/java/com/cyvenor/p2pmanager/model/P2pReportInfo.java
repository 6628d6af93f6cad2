/*
 * Collects the fields of one report item as strings and flattens them into a key/value map.
 * Callers fill the fields through the setters and then call getMap, which pairs each field with
 * its fixed key and adds two constant entries. toString renders the fields for logging. The public
 * constants give ready values for the act, openp and code fields.
 */
package com.cyvenor.p2pmanager.model;

/**
 * JM端上报项
 * <p>
 * action 数据类型
 */
public class P2pReportInfo {

    public static final String VALUE_OPENP_ON = "1";      // 打开p2p 下载
    public static final String VALUE_OPENP_OFF = "0";     // 不启用p2p 下载

    public static final String VALUE_ACT_SDKLOAD = "sdkload";
    public static final String VALUE_ACT_PERROR = "perror";

    /**
     * Error code strings that callers can pass to setCode; nothing here checks that code holds one
     * of them.
     */
    public static final String P2P_SERVER_DISABLE_CODE = "500";
    public static final String P2P_API_ERROR_CODE = "502";
    public static final String P2P_PARSE_EXCEPTION_CODE = "503";

    /**
     * Map keys used by getMap; changing one changes the key that whoever receives the map will
     * see.
     */
    private static final String FIELD_BID = "bid";
    private static final String FIELD_DM = "dm";
    private static final String FIELD_ACT = "act";
    private static final String FIELD_STATUS = "status";
    private static final String FIELD_VID = "vid";
    private static final String FIELD_CODE = "code";
    private static final String FIELD_SDK_VER = "sdkver";
    private static final String FIELD_FREECACHE = "freecache";
    private static final String FIELD_PCACHE = "pcache";
    private static final String FIELD_OPENP = "openp";
    private static final String FIELD_DETAIL = "detail";
    private static final String FIELD_PERROR = "perror";


    /**
     * Constants written into every map from getMap, whatever the setters have been given.
     */
    private static final String VALUE_BID = "3.1.33";
    private static final String VALUE_DM = "cyvenor.com";


    /**
     * Every field starts null and stays null until its setter runs.
     */
    private String act;
    private String vid;  //媒资id
    private String code;
    private String status;
    private String sdkver;  //sdk版本
    private String freecache; // 命中空闲本地缓存大小
    private String pcache; // p2p命中缓存
    private String openp; // 是否开启p2p下载
    private String perror;
    private String detail; // url api返回内容

    public P2pReportInfo() {
    }

    public String getAct() {
        return act;
    }

    public String getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public String getFreecache() {
        return freecache;
    }

    /**
     * Builds a new map on each call, so edits to the returned map never reach this object, and
     * later setter calls never reach an earlier map. The map always has 12 keys: a field that was
     * never set is stored with a null value, which HashMap accepts, rather than being left out.
     * For example, after only setAct(VALUE_ACT_SDKLOAD), the map has act=sdkload plus the constant
     * bid and dm entries, with null under code and status.
     */
    public SerializableHashMap<String, String> getMap() {
        SerializableHashMap<String, String> map = new SerializableHashMap<>();
        map.put(FIELD_BID, VALUE_BID);
        map.put(FIELD_DM, VALUE_DM);
        map.put(FIELD_ACT, act);
        map.put(FIELD_STATUS, status);
        map.put(FIELD_VID, "0");

        map.put(FIELD_CODE, code);
        map.put(FIELD_SDK_VER, sdkver);
        map.put(FIELD_FREECACHE, freecache);
        map.put(FIELD_PCACHE, pcache);
        map.put(FIELD_OPENP, openp);
        map.put(FIELD_PERROR, perror);
        map.put(FIELD_DETAIL, detail);

        return map;
    }

    public String getOpenp() {
        return openp;
    }

    public String getPcache() {
        return pcache;
    }

    public String getPerror() {
        return perror;
    }

    public String getSdkver() {
        return sdkver;
    }

    public String getStatus() {
        return status;
    }

    public String getVid() {
        return vid;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFreecache(String freecache) {
        this.freecache = freecache;
    }

    public void setOpenp(String openp) {
        this.openp = openp;
    }

    public void setPcache(String pcache) {
        this.pcache = pcache;
    }

    public void setPerror(String perror) {
        this.perror = perror;
    }

    public void setSdkver(String sdkver) {
        this.sdkver = sdkver;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public String toString() {
        // Renders the ten instance fields for logging; the constant bid and dm entries appear only
        // in getMap's output.
        return "P2pReportInfo{" +
                "act='" + act + '\'' +
                ", sdkver='" + sdkver + '\'' +
                ", vid='" + vid + '\'' +
                ", code='" + code + '\'' +
                ", status='" + status + '\'' +
                ", freecache='" + freecache + '\'' +
                ", pcache='" + pcache + '\'' +
                ", openp='" + openp + '\'' +
                ", perror='" + perror + '\'' +
                ", detail='" + detail + '\'' +
                '}';
    }
}
