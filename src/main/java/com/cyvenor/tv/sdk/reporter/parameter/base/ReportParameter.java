/*
 * Builds the parameters of a page report that also names the page before it. Values go through the
 * Builder into a new ReportParameter. combineParams then adds the parent's entries and these five
 * values under short keys. "cpn" and "pt" match the keys PageLoadParameter uses.
 */
package com.cyvenor.tv.sdk.reporter.parameter.base;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;

/**
 * Page load report: the page, the page before it (name and parameter), how long the load took
 * and the load type ("1" first load, "2" a later one).
 */
public class ReportParameter extends CommonReportParams {
    /**
     * lastPageName and lastPageParam go out as "fpn" and "fpa", time as "pt" and loadType as
     * "ltype".
     */
    private static final String FIELD_PAGE_NAME = "cpn";
    private static final String FIELD_LAST_PAGE_NAME = "fpn";
    private static final String FIELD_LAST_PAGE_PARAM = "fpa";
    private static final String FIELD_TIME = "pt";
    private static final String FIELD_LOAD_TYPE = "ltype";

    private String pageName;
    private String lastPageName;
    private String lastPageParam;
    private String time;
    private String loadType;

    @Override
    public BaseParameterWrapper combineParams() {
        // The parent's entries are added before these puts; removing the call skips them.
        super.combineParams();
        put(FIELD_PAGE_NAME, filterEmptyField(pageName));
        put(FIELD_LAST_PAGE_NAME, filterEmptyField(lastPageName));
        put(FIELD_LAST_PAGE_PARAM, filterEmptyField(lastPageParam));
        put(FIELD_TIME, filterEmptyField(time));
        put(FIELD_LOAD_TYPE, filterEmptyField(loadType));
        return this;
    }

    public static class Builder {
        private String pageName;
        private String lastPageName;
        private String lastPageParam;
        private String time;
        private String loadType;

        /**
         * Copies the five current values into a new object; fields never set stay null and reach
         * filterEmptyField as null.
         */
        public ReportParameter build() {
            ReportParameter params = new ReportParameter();
            params.pageName = pageName;
            params.lastPageName = lastPageName;
            params.lastPageParam = lastPageParam;
            params.time = time;
            params.loadType = loadType;
            return params;
        }

        public Builder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setLastPageName(String lastPageName) {
            this.lastPageName = lastPageName;
            return this;
        }

        public Builder setLastPageParam(String lastPageParam) {
            this.lastPageParam = lastPageParam;
            return this;
        }

        public Builder setTime(String time) {
            this.time = time;
            return this;
        }

        public Builder setLoadType(String loadType) {
            this.loadType = loadType;
            return this;
        }
    }
}
