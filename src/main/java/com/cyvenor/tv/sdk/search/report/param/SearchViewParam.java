/*
 * Builds the report parameters for a search exposure. The rpt string is split into key=value pairs
 * once in the constructor, and combineParams puts those pairs first, then the fixed act and bid,
 * and returns the parent's combineParams result.
 */
package com.cyvenor.tv.sdk.search.report.param;

import com.cyvenor.tv.base.network.BaseParameterWrapper;
import com.cyvenor.tv.sdk.reporter.http.parameter.CommonReportParams;

import java.util.HashMap;
import java.util.Map;

import app.util2.StringUtils;

/**
 * 搜索曝光上报
 *
 */

public class SearchViewParam extends CommonReportParams {
    private static final String FIELD_BID = "bid";
    protected static final String FIELD_ACT = "act";

    private static final String VALUE_ACT = "tvappview";
    private static final String VALUE_BID = "3.2.23";

    private Map<String, String> mParamMap;

    public SearchViewParam(String rpt) {
        mParamMap = parseRpt(rpt);
    }

    @Override
    public BaseParameterWrapper combineParams() {
        // 将rpt转换的参数装入
        if (mParamMap != null) {
            putAll(mParamMap);
        }
        // 将外层封装参数装入
        put(FIELD_ACT, VALUE_ACT);
        put(FIELD_BID, VALUE_BID);

        return super.combineParams();
    }

    private static final String STR_SYMBOL_AND = "&";
    private static final String STR_SYMBOL_EQUALS = "=";

    /**
     * 解析rpt参数
     */
    private Map<String, String> parseRpt(String rpt) {
        Map<String, String> paramMap = new HashMap<String, String>();
        // 参数为空
        if (StringUtils.isEmpty(rpt)) {
            return paramMap;
        }
        // &切分
        String[] params = rpt.split(STR_SYMBOL_AND);
        // =切分
        for (String param : params) {
            if (StringUtils.isEmpty(param)) {
                continue;
            }
            // Each piece is split on every =, but only the first two parts are used: "k=v=w"
            // stores k to v, "=v" stores an empty key, and "k" or "k=" is dropped because split
            // removes trailing empty strings.
            String[] datas = param.split(STR_SYMBOL_EQUALS);
            if (datas.length > 1) {
                paramMap.put(datas[0], datas[1]);
            }
        }
        return paramMap;
    }
}
