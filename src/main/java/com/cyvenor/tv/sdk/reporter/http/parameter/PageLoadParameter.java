/*
 * Builds the parameters of one page load report. A Builder collects seven string values, build
 * copies them into a new PageLoadParameter, and combineParams lets the parent add its entries
 * first, then puts each value under its short key. The keys "cpn" and "pt" are the same ones
 * ReportParameter sends for its page name and time.
 */
package com.cyvenor.tv.sdk.reporter.http.parameter;

import com.cyvenor.tv.base.network.BaseParameterWrapper;

/**
 * Page load report: the page (type and id), how long it took to load, the result ("1" loaded,
 * "2" failed) and the device.
 */
public class PageLoadParameter extends CommonReportParams {
    /**
     * Short keys sent in the report. pageType goes out as "cpn", pageTime as "pt" and result as
     * "lot", so search for the key string, not the field name.
     */
    private static final String FIELD_PAGE_TYPE = "cpn";
    private static final String FIELD_PAGE_ID = "cpid";
    private static final String FIELD_PAGE_TIME = "pt";
    private static final String FIELD_RESULT = "lot";
    private static final String FIELD_DEVICE_MODEL = "model";
    private static final String FIELD_IMEI = "imei";
    private static final String FIELD_BRAND = "brand";

    private String pageType;
    private String pageId;
    private String pageTime;
    private String result;
    private String deviceModel;
    private String imei;
    private String brand;

    @Override
    public BaseParameterWrapper combineParams() {
        // Runs before the puts, so the parent's entries come first; removing it skips them.
        super.combineParams();
        // Each value passes through filterEmptyField before put, including values a builder never
        // set, which arrive as null.
        put(FIELD_PAGE_TYPE, filterEmptyField(pageType));
        put(FIELD_PAGE_ID, filterEmptyField(pageId));
        put(FIELD_PAGE_TIME, filterEmptyField(pageTime));
        put(FIELD_RESULT, filterEmptyField(result));
        put(FIELD_DEVICE_MODEL, filterEmptyField(deviceModel));
        put(FIELD_IMEI, filterEmptyField(imei));
        put(FIELD_BRAND, filterEmptyField(brand));
        return this;
    }

    /**
     * Unset fields stay null. build makes a new object each time from the current values, so a
     * builder can be reused, and later setters leave earlier reports unchanged.
     */
    public static class Builder {
        private String pageType;
        private String pageId;
        private String pageTime;
        private String result;
        private String deviceModel;
        private String imei;
        private String brand;

        public PageLoadParameter build() {
            PageLoadParameter params = new PageLoadParameter();
            params.pageType = pageType;
            params.pageId = pageId;
            params.pageTime = pageTime;
            params.result = result;
            params.deviceModel = deviceModel;
            params.imei = imei;
            params.brand = brand;
            return params;
        }

        public Builder setPageType(String pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder setPageTime(String pageTime) {
            this.pageTime = pageTime;
            return this;
        }

        public Builder setResult(String result) {
            this.result = result;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }
    }
}
