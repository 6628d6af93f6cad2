/*
 * Moves eighteen string values from a Builder into the parameters of one error report. The class
 * has no setters and only two getters, for the error code and message, so the other values are
 * read back only through combineParams. combineParams adds the parent's fields first, then the act
 * key with its fixed value, then each of the eighteen values after filterEmptyField, in the order
 * the fields are declared, and returns this same object. Builder.build is the only code shown that
 * fills the fields.
 */
package com.cyvenor.tv.sdk.reporter.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

/**
 * Error report (act "error"). Built once by its Builder; the values are put when the report is
 * combined, after the common fields. It is kept on disk as is when a crash report cannot be sent.
 */
public class ErrorReportParameter extends CommonReportParams {
    /**
     * FIELD_ constants are the parameter keys. VALUE_ACT is the one value not taken from the
     * Builder, so every combined report carries act set to error whatever the Builder held.
     */
    private static final String FIELD_ACT = "act";
    private static final String VALUE_ACT = "error";
    private static final String FIELD_ERROR_CODE = "errorcode";
    private static final String FIELD_ERROR_MESSAGE = "errormsg";
    private static final String FIELD_SERVER_CODE = "servercode";
    private static final String FIELD_HTTP_CODE = "httpcode";
    private static final String FIELD_SERVER_ADDRESS = "serveraddr";
    private static final String FIELD_REQUEST_DOMAIN = "domain";
    private static final String FIELD_API_NAME = "apiname";
    private static final String FIELD_REPORT_TAG = "tag";
    private static final String FIELD_PING_INFO = "pinginfo";
    /**
     * Short keys are used as they stand; each pairs with the field and setter of the same name.
     */
    private static final String FIELD_PT = "pt";
    private static final String FIELD_CT = "ct";
    private static final String FIELD_VID = "vid";
    private static final String FIELD_OVID = "ovid";
    private static final String FIELD_SOVID = "sovid";
    private static final String FIELD_PLID = "plid";
    private static final String FIELD_OPLID = "oplid";
    private static final String FIELD_SOPLID = "soplid";
    private static final String FIELD_LN = "ln";

    /**
     * Private and set only by Builder.build, so an object made with the implicit constructor keeps
     * all eighteen null.
     */
    private String errorCode;
    private String errorMessage;
    private String serverCode;
    private String httpCode;
    private String serverAddress;
    private String requestDomain;
    private String apiName;
    private String reportTag;
    private String pingInfo;
    private String pt;
    private String ct;
    private String vid;
    private String ovid;
    private String sovid;
    private String plid;
    private String oplid;
    private String soplid;
    private String ln;

    /**
     * Both getters return the stored value, not the filterEmptyField result, so they give null
     * when the Builder left the value unset.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public BaseParameterWrapper combineParams() {
        // The parent runs first so its common fields are in place before act and the error values
        // are added.
        super.combineParams();
        // A constant, so it goes in unfiltered, unlike every value after it.
        put(FIELD_ACT, VALUE_ACT);
        put(FIELD_ERROR_CODE, filterEmptyField(errorCode));
        put(FIELD_ERROR_MESSAGE, filterEmptyField(errorMessage));
        put(FIELD_SERVER_CODE, filterEmptyField(serverCode));
        put(FIELD_HTTP_CODE, filterEmptyField(httpCode));
        put(FIELD_SERVER_ADDRESS, filterEmptyField(serverAddress));
        put(FIELD_REQUEST_DOMAIN, filterEmptyField(requestDomain));
        put(FIELD_API_NAME, filterEmptyField(apiName));
        put(FIELD_REPORT_TAG, filterEmptyField(reportTag));
        put(FIELD_PING_INFO, filterEmptyField(pingInfo));
        put(FIELD_PT, filterEmptyField(pt));
        put(FIELD_CT, filterEmptyField(ct));
        put(FIELD_VID, filterEmptyField(vid));
        put(FIELD_OVID, filterEmptyField(ovid));
        put(FIELD_SOVID, filterEmptyField(sovid));
        put(FIELD_PLID, filterEmptyField(plid));
        put(FIELD_OPLID, filterEmptyField(oplid));
        put(FIELD_SOPLID, filterEmptyField(soplid));
        put(FIELD_LN, filterEmptyField(ln));
        return this;
    }

    /**
     * Holds values until build and checks nothing, so a null or empty code is passed on as it is
     * and only meets filterEmptyField when the report is combined.
     */
    public static class Builder {
        private String errorCode;
        private String errorMessage;
        private String serverCode;
        private String httpCode;
        private String serverAddress;
        private String requestDomain;
        private String apiName;
        private String reportTag;
        private String pingInfo;
        private String pt;
        private String ct;
        private String vid;
        private String ovid;
        private String sovid;
        private String plid;
        private String oplid;
        private String soplid;
        private String ln;

        /**
         * Each call makes a new object from the current values, so one Builder can produce several
         * reports, and setter calls made after build leave reports already built unchanged.
         */
        public ErrorReportParameter build() {
            ErrorReportParameter params = new ErrorReportParameter();
            params.errorCode = errorCode;
            params.errorMessage = errorMessage;
            params.serverCode = serverCode;
            params.httpCode = httpCode;
            params.serverAddress = serverAddress;
            params.requestDomain = requestDomain;
            params.apiName = apiName;
            params.reportTag = reportTag;
            params.pingInfo = pingInfo;
            params.pt = pt;
            params.ct = ct;
            params.vid = vid;
            params.ovid = ovid;
            params.sovid = sovid;
            params.plid = plid;
            params.oplid = oplid;
            params.soplid = soplid;
            params.ln = ln;
            return params;
        }

        /**
         * Each setter stores its value and returns this Builder so calls chain; calling one twice
         * keeps only the last value, and one never called leaves its field null.
         */
        public Builder setErrorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        public Builder setServerCode(String serverCode) {
            this.serverCode = serverCode;
            return this;
        }

        public Builder setHttpCode(String httpCode) {
            this.httpCode = httpCode;
            return this;
        }

        public Builder setServerAddress(String serverAddress) {
            this.serverAddress = serverAddress;
            return this;
        }

        public Builder setRequestDomain(String requestDomain) {
            this.requestDomain = requestDomain;
            return this;
        }

        public Builder setApiName(String apiName) {
            this.apiName = apiName;
            return this;
        }

        public Builder setReportTag(String reportTag) {
            this.reportTag = reportTag;
            return this;
        }

        public Builder setPingInfo(String pingInfo) {
            this.pingInfo = pingInfo;
            return this;
        }

        /**
         * These values go under keys with the same spelling as the setter name, with no conversion
         * on the way.
         */
        public Builder setPt(String pt) {
            this.pt = pt;
            return this;
        }

        public Builder setCt(String ct) {
            this.ct = ct;
            return this;
        }

        public Builder setVid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder setOvid(String ovid) {
            this.ovid = ovid;
            return this;
        }

        public Builder setSovid(String sovid) {
            this.sovid = sovid;
            return this;
        }

        public Builder setPlid(String plid) {
            this.plid = plid;
            return this;
        }

        public Builder setOplid(String oplid) {
            this.oplid = oplid;
            return this;
        }

        public Builder setSoplid(String soplid) {
            this.soplid = soplid;
            return this;
        }

        /**
         * The last field in the chain. A new value needs a Builder field, a setter, a copy in
         * build and a put in combineParams, or it never reaches the report.
         */
        public Builder setLn(String ln) {
            this.ln = ln;
            return this;
        }
    }
}
