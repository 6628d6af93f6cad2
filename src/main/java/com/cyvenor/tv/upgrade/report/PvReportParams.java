/*
 * Builds the parameter set for an upgrade report whose result is inferred from its error code. The
 * constructor fixes the action, trigger type, attempt count, body and outcome. combineParams then
 * writes these, along with the fixed bid and act values, under their field keys and hands the
 * filled set to the base class, whose wrapper it returns. Unlike UpgradeReportParams, instances
 * carry no report id.
 */
package com.cyvenor.tv.upgrade.report;

import app.util2.StringUtils;
import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;

public class PvReportParams extends CommonReportParams {
    private static final String VALUE_BID = "3.1.31";
    private static final String VALUE_ACT = "downup";
    
    public static final String VALUE_UACT_PUP = "pup";
    public static final  String VALUE_UACT_ISSP = "issp";
    public static final  String VALUE_UACT_RQ = "rq";//Package download
    public static final  String VALUE_UACT_DL = "dl";
    public static final  String VALUE_UACT_MD5 = "md5";//MD5 check
    public static final  String VALUE_UACT_CRC = "crc";//crc check
    
    public static final String VALUE_UT_AUTO = "auto";//mandatory
    public static final String VALUE_UT_MANUAL = "manual";//Non-mandatory
    
    /**
     * Values written to the res field: 0 when the error code is empty, 1 otherwise.
     */
    private static final int VALUE_Res_SUCCESS = 0;
    private static final int VALUE_Res_FAILED = 1;

    private static final String FIELD_BID = "bid";
    private static final String FIELD_ACT = "act";
    private static final String FIELD_UACT = "uact";
    private static final String FIELD_UT = "ut";
    private static final String FIELD_BODY = "body";
    private static final String FIELD_RES = "res";
    private static final String FIELD_ERRMSG = "errmsg";
    private static final String FIELD_COUNT = "count";
    private static final String FIELD_ERRORCODE = "errorcode";
    private static final String FIELD_UPID = "upid";
  
    private String mUact;
    private String mUt;
    private String mBody;

    private int mRes;
    private String mErrmsg;
    private int mCount;
    private String mErrCode;
    
    /**
     * An empty errCode marks success and discards errorMsg, so errmsg and errorcode stay null; for
     * example errCode "E1" with message "timeout" gives res 1 and keeps both.
     */
    public PvReportParams(String uact, String ut, int count, String body, String errCode, String errorMsg) {
        mUact = uact;
        mUt = ut;
        mCount = count;
        mBody = body;
        if(StringUtils.isStringEmpty(errCode)){
            mRes = VALUE_Res_SUCCESS;
        }else{
            mRes = VALUE_Res_FAILED;
            mErrCode = errCode;
            mErrmsg = errorMsg;
        }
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
        put(FIELD_ERRMSG, mErrmsg);
        put(FIELD_ERRORCODE, mErrCode);
        // This class's own fields are put before the base class combines its parameters, and the
        // base class's wrapper is what gets returned.
        return super.combineParams();
    }
}
