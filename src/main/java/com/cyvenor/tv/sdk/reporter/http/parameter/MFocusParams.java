/*
 * Builds the parameter set for an "mfocus" report entirely in the constructor. The fixed act and
 * bid pairs go in first. Each caller-supplied value is then added under its key only when
 * StringUtils.isStringEmpty says it is not empty, so blank arguments leave their keys out instead
 * of sending empty values. Last, fpn and fpid are read from the InfoManager singleton at
 * construction time, so they reflect that moment and not the moment the report is sent. No other
 * method of this class adds to the map.
 */
package com.cyvenor.tv.sdk.reporter.http.parameter;

import app.util2.InfoManager;
import app.util2.StringUtils;

public class MFocusParams extends CommonReportParams {
    public static final String VALUE_ACT = "mfocus";
    public static final String VALUE_BID = "3.1.21";

    private static final String KEY_VER = "ver";
    private static final String KEY_VPOS = "vpos";
    private static final String KEY_HPOS = "hpos";
    private static final String KEY_PNAME = "pname";
    private String jumpuriKey;
    private final String mdataKey;
    private String aidKey;
    private final String cidKey;
    private static final String KEY_MID = "mId";
    private static final String KEY_MTYPE = "mtype";
    private final String rcTypeKey;
    private final String rcTagKey;
    private static final String KEY_CPID = "cpid";
    private static final String KEY_CPN = "cpn";
    private static final String KEY_RCTYPE = "rctype";
    private static final String KEY_RCTAG = "rctag";
    private static final String KEY_PID = "pid";
    private static final String KEY_VID = "vid";
    private static final String KEY_ACT = "act";
    private static final String KEY_BID = "bid";
    private String payKey;
    private String fpnKey;
    private String fpidKey;

    public MFocusParams(String version, String vpos, String hpos, String pname, String pid,
                        String cid, String rctype, String rctag, String mId, String mtype,
                        String cpid, String cpn, String aid, String jumpuri, String pay,
                        String mdata) {
        // The key names for cid, rcType, rcTag, aid, jumpuri, pay, fpn, fpid and mdata are held in
        // instance fields and must be assigned here, before the puts below read them. As a result,
        // the recommendation type and tag go out under the camel-case keys "rcType" and "rcTag".
        cidKey = "cid";
        rcTypeKey = "rcType";
        rcTagKey = "rcTag";
        aidKey = "aid";
        jumpuriKey = "jumpuri";
        payKey = "pay";
        fpnKey = "fpn";
        fpidKey = "fpid";
        mdataKey = "mdata";
        // act and bid are written unconditionally, so every instance carries them even when all
        // arguments are null or empty.
        put(KEY_ACT, VALUE_ACT);
        put(KEY_BID, VALUE_BID);
        if (!StringUtils.isStringEmpty(version)) {
            put(KEY_VER, version);
        }
        if (!StringUtils.isStringEmpty(vpos)) {
            put(KEY_VPOS, vpos);
        }
        if (!StringUtils.isStringEmpty(hpos)) {
            put(KEY_HPOS, hpos);
        }
        if (!StringUtils.isStringEmpty(pname)) {
            put(KEY_PNAME, pname);
        }
        if (!StringUtils.isStringEmpty(mdata)) {
            put(mdataKey, mdata);
        }
        if (!StringUtils.isStringEmpty(cid)) {
            put(cidKey, cid);
        }
        if (!StringUtils.isStringEmpty(mId)) {
            put(KEY_MID, mId);
        }
        if (!StringUtils.isStringEmpty(mtype)) {
            put(KEY_MTYPE, mtype);
        }
        if (!StringUtils.isStringEmpty(rctype)) {
            put(rcTypeKey, rctype);
        }
        if (!StringUtils.isStringEmpty(rctag)) {
            put(rcTagKey, rctag);
        }
        if (!StringUtils.isStringEmpty(cpid)) {
            put(KEY_CPID, cpid);
        }
        if (!StringUtils.isStringEmpty(cpn)) {
            put(KEY_CPN, cpn);
        }
        if (!StringUtils.isStringEmpty(pid)) {
            put(KEY_PID, pid);
        }
        if (!StringUtils.isStringEmpty(aid)) {
            put(aidKey, aid);
        }
        if (!StringUtils.isStringEmpty(jumpuri)) {
            put(jumpuriKey, jumpuri);
        }
        if (!StringUtils.isStringEmpty(pay)) {
            put(payKey, pay);
        }

        // getInstance may return null here. The check leaves fpn and fpid null in that case, and
        // the empty checks below then skip both keys.
        InfoManager instance = InfoManager.getInstance();
        String fpn = null;
        String fpid = null;
        if (instance != null) {
            fpn = instance.getFpn();
            fpid = instance.getFpid();
        }
        if (!StringUtils.isStringEmpty(fpn)) {
            put(fpnKey, fpn);
        }
        // fpn and fpid name the source page, as in the click report. Either is skipped when
        // blank.
        if (!StringUtils.isStringEmpty(fpid)) {
            put(fpidKey, fpid);
        }
    }
}
