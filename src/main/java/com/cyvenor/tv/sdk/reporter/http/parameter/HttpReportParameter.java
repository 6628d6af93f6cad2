/*
 * Builds the parameters of one HTTP event report. A caller fills a Builder with string values and
 * calls build, which copies them into a new HttpReportParameter. combineParams then lets the
 * parent add its entries and puts the six values under their keys. Every value is a string,
 * including the duration and both codes, so callers format numbers themselves.
 */
package com.cyvenor.tv.sdk.reporter.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

/**
 * Passport event report: the action and event, how long it took, and the HTTP and return codes.
 */
public class HttpReportParameter extends CommonReportParams {
    /**
     * Keys sent in the report; httpCode goes out as "httpcode" and retCode as "retcode", so search
     * for the key string rather than the field name.
     */
    private static final String FIELD_ACTION = "action";
    private static final String FIELD_EVENT = "event";
    private static final String FIELD_DURATION = "duration";
    private static final String FIELD_HTTP_CODE = "httpcode";
    private static final String FIELD_RET_CODE = "retcode";
    private static final String FIELD_TYPE = "type";

    private String action;
    private String event;
    private String duration;
    private String httpCode;
    private String retCode;
    private String type;

    @Override
    public BaseParameterWrapper combineParams() {
        // The parent's combineParams runs before the puts below, so its entries are added first;
        // removing this call skips whatever the parent adds.
        super.combineParams();
        // Each value passes through filterEmptyField before put, including values the builder
        // never set, which arrive as null.
        put(FIELD_ACTION, filterEmptyField(action));
        put(FIELD_EVENT, filterEmptyField(event));
        put(FIELD_DURATION, filterEmptyField(duration));
        put(FIELD_HTTP_CODE, filterEmptyField(httpCode));
        put(FIELD_RET_CODE, filterEmptyField(retCode));
        put(FIELD_TYPE, filterEmptyField(type));
        return this;
    }

    /**
     * Fields left unset stay null. Each build makes a new object from the current values, so one
     * builder can produce several reports, and later setter calls leave reports already built
     * unchanged.
     */
    public static class Builder {
        private String action;
        private String event;
        private String duration;
        private String httpCode;
        private String retCode;
        private String type;

        public HttpReportParameter build() {
            HttpReportParameter params = new HttpReportParameter();
            params.action = action;
            params.event = event;
            params.duration = duration;
            params.httpCode = httpCode;
            params.retCode = retCode;
            params.type = type;
            return params;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setEvent(String event) {
            this.event = event;
            return this;
        }

        public Builder setDuration(String duration) {
            this.duration = duration;
            return this;
        }

        public Builder setHttpCode(String httpCode) {
            this.httpCode = httpCode;
            return this;
        }

        public Builder setRetCode(String retCode) {
            this.retCode = retCode;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }
    }
}
