/*
 * Serializable group of products inside a `PayCenterBuyVipBean`'s `productList`, carrying an int
 * type, the products, a page URL and pre and next tip strings.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PayCenterProductListBean implements Serializable {
    /**
     * `type` is a primitive int, so if it is never set it reads 0 rather than null.
     */
    private int type;
    private List<PayCenterProductBean> products;
    @JSONField(name = "page_url")
    private String pageUrl;

    @JSONField(name = "pre_tips")
    private String preTips;
    @JSONField(name = "next_tips")
    private String nextTips;

    public String getNextTips() {
        return nextTips;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPreTips() {
        return preTips;
    }

    public List<PayCenterProductBean> getProducts() {
        return products;
    }

    public int getType() {
        return type;
    }

    public void setNextTips(String nextTips) {
        this.nextTips = nextTips;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPreTips(String preTips) {
        this.preTips = preTips;
    }

    public void setProducts(List<PayCenterProductBean> products) {
        this.products = products;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Output is labelled `OttPayProductList` and leaves out `preTips` and `nextTips`.
        return "OttPayProductList{" +
                "type=" + type +
                ", products=" + products +
                ", pageUrl='" + pageUrl + '\'' +
                '}';
    }
}
