/*
 * Builds the report parameters for a search request. Values are gathered in the nested
 * SearchQueryParamBuilder, whose build copies them into a new instance. combineParams first runs
 * the parent's combineParams, then adds fixed _client, act and bid values and puts each of the ten
 * search fields after passing it through filterEmptyField. Unlike the click and view params, it
 * returns this rather than the parent's result.
 */
package com.cyvenor.tv.sdk.search.report.param;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;

/**
 * 搜索请求上报
 *
 */

public class SearchQueryParam extends CommonReportParams {
    private static final String FIELD_BID = "bid";

    private static final String VALUE_ACT = "tvappsearch";
    private static final String VALUE_BID = "3.2.23";
    private static final String VALUE_CLIENT = "tvapp";
    private static final String FIELD_CLIENT = "_client";
    protected static final String FIELD_ACT = "act";
    private static final String FIELD_QUERY = "query";
    private static final String FIELD_INPUT = "input";
    private static final String FIELD_SUG = "suggest";
    private static final String FIELD_LAST_QUERY = "lastQuery";
    private static final String FIELD_SUGGESTIDX = "suggestIdx";
    private static final String FIELD_HW = "hw";
    /**
     * Public so other code can refer to the key, "h", under which the history value is sent.
     */
    public static final String FIELD_HISTORY = "h";
    private static final String FIELD_TY = "ty";
    private static final String FIELD_HAS = "has";
    private static final String FIELD_PAGE = "page";

    /**
     * These ten fields have no setters and are filled only by the builder's build; an instance
     * made with the implicit constructor keeps them all null.
     */
    private String query;
    private String input;
    private String suggest;
    private String lastQuery;
    private String suggestIdx;
    private String hw;
    private String history;
    private String type;
    private String has;
    private String page;


    /**
     * Adds no behaviour of its own and delegates straight to the parent's buildParameter.
     */
    @Override
    public String buildParameter() {
        return super.buildParameter();
    }

    @Override
    public BaseParameterWrapper combineParams() {
        // The parent's combineParams runs first and its return value is ignored, so the fields
        // below are put after whatever it contributes.
        super.combineParams();
        put(FIELD_CLIENT, VALUE_CLIENT);
        put(FIELD_ACT, VALUE_ACT);
        put(FIELD_BID, VALUE_BID);

        // Each search field is put under its short key once filterEmptyField has processed the raw
        // value; for example, type goes out under the key "ty".
        put(FIELD_QUERY, filterEmptyField(query));
        put(FIELD_INPUT, filterEmptyField(input));
        put(FIELD_SUG, filterEmptyField(suggest));
        put(FIELD_LAST_QUERY, filterEmptyField(lastQuery));
        put(FIELD_SUGGESTIDX, filterEmptyField(suggestIdx));
        put(FIELD_HW, filterEmptyField(hw));
        put(FIELD_HISTORY, filterEmptyField(history));
        put(FIELD_TY, filterEmptyField(type));
        put(FIELD_HAS, filterEmptyField(has));
        put(FIELD_PAGE, filterEmptyField(page));
        return this;
    }

    /**
     * Chainable builder: each setter stores one value and returns the same builder, and values
     * never set stay null. Example: new
     * SearchQueryParamBuilder().setQuery("q").setPage("2").build() gives a param with query "q",
     * page "2" and the other eight fields null.
     */
    public static class SearchQueryParamBuilder {
        private String query;
        private String input;
        private String suggest;
        private String lastQuery;
        private String suggestIdx;
        private String hw;
        private String history;
        private String type;
        private String has;
        private String page;

        /**
         * Creates a fresh SearchQueryParam on every call and copies all ten values into it, so one
         * builder can produce several independent params and later setter calls do not affect
         * params already built.
         */
        public SearchQueryParam build() {
            SearchQueryParam searcParam = new SearchQueryParam();
            searcParam.query = this.query;
            searcParam.input = this.input;
            searcParam.suggest = this.suggest;
            searcParam.lastQuery = this.lastQuery;
            searcParam.suggestIdx = this.suggestIdx;
            searcParam.hw = this.hw;
            searcParam.history = this.history;
            searcParam.type = this.type;
            searcParam.has = this.has;
            searcParam.page = this.page;

            return searcParam;
        }

        public SearchQueryParamBuilder setHistory(String history) {
            this.history = history;
            return this;
        }

        public SearchQueryParamBuilder setHas(String has) {
            this.has = has;
            return this;
        }

        public SearchQueryParamBuilder setHw(String hw) {
            this.hw = hw;
            return this;
        }

        public SearchQueryParamBuilder setInput(String input) {
            this.input = input;
            return this;
        }

        public SearchQueryParamBuilder setLastQuery(String lastQuery) {
            this.lastQuery = lastQuery;
            return this;
        }

        public SearchQueryParamBuilder setPage(String page) {
            this.page = page;
            return this;
        }

        public SearchQueryParamBuilder setQuery(String query) {
            this.query = query;
            return this;
        }

        public SearchQueryParamBuilder setSuggest(String suggest) {
            this.suggest = suggest;
            return this;
        }

        public SearchQueryParamBuilder setSuggestIdx(String suggestIdx) {
            this.suggestIdx = suggestIdx;
            return this;
        }

        public SearchQueryParamBuilder setType(String type) {
            this.type = type;
            return this;
        }

    }
}
