/*
 * One typed group of search results: a type id and name, a PageInfoBean for paging and the list of
 * ResultItemBean entries in that group. ResultTypeListBean holds a list of these, so the data
 * nests as type list, then group, then item.
 */
package com.cyvenor.tv.sdk.search.google.bean;

import java.util.List;

public class ResultDataListBean {

    private PageInfoBean pageInfo;
    private String uniTypeId;
    private String uniTypeName;
    /**
     * datas is null until setDatas runs, and getDatas hands back that same list object.
     */
    private List<ResultItemBean> datas;

    public List<ResultItemBean> getDatas() {
        return datas;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public String getUniTypeId() {
        return uniTypeId;
    }

    public String getUniTypeName() {
        return uniTypeName;
    }

    public void setDatas(List<ResultItemBean> datas) {
        this.datas = datas;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public void setUniTypeId(String uniTypeId) {
        this.uniTypeId = uniTypeId;
    }

    public void setUniTypeName(String uniTypeName) {
        this.uniTypeName = uniTypeName;
    }

    @Override
    public String toString() {
        return "ResultDataListBean{" +
                "pageInfo=" + pageInfo +
                ", uniTypeId='" + uniTypeId + '\'' +
                ", uniTypeName='" + uniTypeName + '\'' +
                ", datas=" + datas +
                '}';
    }
}
