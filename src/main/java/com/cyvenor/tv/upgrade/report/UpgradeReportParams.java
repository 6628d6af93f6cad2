/*
 * Holds the parameters of one upgrade report sent by UpgradeReporter, with the outcome supplied by
 * the caller rather than inferred. combineParams writes the fixed bid and act values, the action,
 * trigger type, body JSON, count, result, report id and error details. It then lets the base class
 * combine its own parameters, and only after that adds the app version under aver when one was
 * given. It returns this object itself as the wrapper.
 */
package com.cyvenor.tv.upgrade.report;

import app.util2.StringUtils;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;

public class UpgradeReportParams extends CommonReportParams {

    // constants
    public static final int VALUE_RES_SUCCESS = 0;
    public static final int VALUE_RES_FAILED = 1;

    public static final String VALUE_UACT_PUP = "pup";
    public static final String VALUE_UACT_INST = "inst";
    public static final String VALUE_UACT_ISSP = "issp";
    public static final String VALUE_UACT_RQ = "rq";
    public static final String VALUE_UACT_DL = "dl";
    public static final String VALUE_UACT_MD5 = "md5";
    public static final String VALUE_UACT_CRC = "crc";

    public static final String VALUE_UT_AUTO = "auto";
    public static final String VALUE_UT_MANUAL = "manual";

    private static final String VALUE_BID = "3.1.31";
    private static final String VALUE_ACT = "downup";

    private static final String FIELD_BID = "bid";
    private static final String FIELD_ACT = "act";
    private static final String FIELD_UACT = "uact";
    private static final String FIELD_UT = "ut";
    private static final String FIELD_BODY = "body";
    private static final String FIELD_COUNT = "count";
    private static final String FIELD_RES = "res";
    private static final String FIELD_UPID = "upid";
    private static final String FIELD_ERRMSG = "errmsg";
    private static final String FIELD_ERRORCODE = "errorcode";
    private static final String FIELD_AVER = "aver";

    private String mUact;
    private String mUt;
    private String mBody;

    private String mUpid;
    private int mRes;
    private String mErrmsg;
    private int mCount;
    private String mErrCode;
    private String mApkName;

    /**
     * Stores every argument as given, and nothing here checks that res agrees with errCode;
     * UpgradeReporter's shorter getParams is what derives res from the error code.
     */
    public UpgradeReportParams(String uact, String ut, int count, String body, String upid, String errCode,
            String errorMsg, int res, String apkName) {
        mUact = uact;
        mUt = ut;
        mCount = count;
        mBody = body;
        mUpid = upid;

        mRes = res;
        mApkName = apkName;
        mErrCode = errCode;
        mErrmsg = errorMsg;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        put(FIELD_BID, VALUE_BID);
        put(FIELD_ACT, VALUE_ACT);
        put(FIELD_UACT, mUact);
        put(FIELD_UT, mUt);
        put(FIELD_BODY, mBody);
        put(FIELD_COUNT, mCount);
        put(FIELD_RES, mRes);
        put(FIELD_UPID, mUpid);
        put(FIELD_ERRMSG, mErrmsg);
        put(FIELD_ERRORCODE, mErrCode);

        super.combineParams();

        // Runs after super.combineParams(), so aver is added last and is left out entirely when
        // apkName is empty; UpgradeReporter passes a non-null apkName only for install reports.
        if (!StringUtils.isStringEmpty(mApkName)) {
            put(FIELD_AVER, filterEmptyField(mApkName));
        }
        return this;
    }
}
