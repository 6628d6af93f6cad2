/*
 * Builds the parameter set for one DRM report: combineParams adds the fixed bid, act, firm and
 * stype values alongside the stored playback fields, then returns the common report parameters
 * from the superclass.
 */
package com.cyvenor.tv.sdk.reporter.coreplay;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;

import app.util2.StringUtils;

public class DrmReportParams extends CommonReportParams {

    private static final String FIELD_BID = "bid";
    private static final String VALUE_BID = "3.1.20";

    private static final String FIELD_ACT = "act";
    private static final String VALUE_ACT_DRM = "drm";

    private static final String FIELD_DEF = "def";
    private int mDef;

    private static final String FIELD_SUUID = "suuid";
    private String mSuuid;

    /**
     * 视频ID
     */
    private static final String FIELD_VID = "vid";
    private int mVid;

    /**
     * 播放列表ID
     */
    private static final String FIELD_PLID = "plid";
    private int mPlid;

    private static final String FIELD_CID = "cid";
    private int mCid;

    /**
     * 第几次重试
     */
    private static final String FIELD_RETRY = "retry";
    private int mRetry;

    /**
     * 错误码
     */
    private static final String FIELD_EC = "ec";
    private String mEc;

    /**
     * 错误描述
     */
    private static final String FIELD_EM = "em";
    private String mEm;

    /**
     * DRM调用类型
     */
    private static final String FIELD_LIC = "lic";
    public static final int VALUE_LIC_CHECK_LICENSE = 0;
    public static final int VALUE_LIC_GET_TOKEN = 1;
    public static final int VALUE_LIC_OTHER = 2;
    private int mLic;

    private static final String FIELD_FIRM = "firm";
    private static final int VALUE_FIRM_INTERTRUST = 0;

    private static final String FIELD_STYPE = "stype";
    public static final String VALUE_STYPE_OTT="ott";

    /**
     * 来源
     */
    private static final String FIELD_CANL = "canl";
    /**
     * Source values a caller can pass in; VALUE_CANL_OTT is also the fallback when none is given.
     */
    public static final String VALUE_CANL_OTT="4";
    public static final String VALUE_CANL_FTX="6";
    private String mCanl;

    /**
     * Use this form when a retry count must be reported.
     */
    public DrmReportParams(int def, String suuid, int vid, int plid, int cid, int retry, String ec, String em, int lic,String canl) {
        mDef = def;
        mSuuid = suuid;
        mVid = vid;
        mPlid = plid;
        mCid = cid;
        mRetry = retry;
        mEc = ec;
        mEm = em;
        mLic = lic;
        mCanl=canl;
    }

    /**
     * Same as the ten-argument form, with the retry fixed at 0.
     */
    public DrmReportParams(int def, String suuid, int vid, int plid, int cid, String ec, String em, int lic,String canl) {
        mDef = def;
        mSuuid = suuid;
        mVid = vid;
        mPlid = plid;
        mCid = cid;
        mEc = ec;
        mEm = em;
        mRetry = 0;
        mLic = lic;
        mCanl=canl;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(FIELD_BID, VALUE_BID);
        put(FIELD_ACT, VALUE_ACT_DRM);
        put(FIELD_DEF, mDef);
        put(FIELD_SUUID, filterEmptyField(mSuuid));
        put(FIELD_VID, mVid);
        put(FIELD_PLID, mPlid);
        put(FIELD_CID, mCid);
        put(FIELD_RETRY, mRetry);
        // An empty or null error code is sent as "0", and the field itself is updated, so later
        // calls send the same value.
        if (StringUtils.isEmpty(mEc)) {
            mEc = "0";
        }
        put(FIELD_EC, mEc);
        put(FIELD_EM, filterEmptyField(mEm));
        put(FIELD_LIC, mLic);
        put(FIELD_FIRM, VALUE_FIRM_INTERTRUST);
        // Only null falls back to the OTT source; an empty string is kept and goes through
        // filterEmptyField.
        if (mCanl==null){
            mCanl = VALUE_CANL_OTT;
        }
        put(FIELD_STYPE,VALUE_STYPE_OTT);
        put(FIELD_CANL,filterEmptyField(mCanl));
        return super.combineParams();
    }
}
