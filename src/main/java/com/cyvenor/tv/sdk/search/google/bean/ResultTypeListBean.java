/*
 * Top level of the grouped search results, pairing a report data string with the list of
 * ResultDataListBean groups, each of which holds its own items.
 */
package com.cyvenor.tv.sdk.search.google.bean;

import java.util.List;

public class ResultTypeListBean {

    private String reportData;
    /**
     * Null until setTypeDataList runs, and the getter returns that same list.
     */
    private List<ResultDataListBean> typeDataList;

    public String getReportData() {
        return reportData;
    }

    public List<ResultDataListBean> getTypeDataList() {
        return typeDataList;
    }

    public void setReportData(String reportData) {
        this.reportData = reportData;
    }

    public void setTypeDataList(List<ResultDataListBean> typeDataList) {
        this.typeDataList = typeDataList;
    }

    @Override
    public String toString() {
        return "ResultTypeListBean{" +
                "reportData='" + reportData + '\'' +
                ", typeDataList=" + typeDataList +
                '}';
    }
}
