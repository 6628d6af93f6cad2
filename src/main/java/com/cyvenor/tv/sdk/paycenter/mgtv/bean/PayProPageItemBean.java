/*
 * Holds one page of products: a type with its display name and tip texts, a page url, and the list
 * of PayProductsBean offered under it. All the text fields are plain strings, null until set.
 * Serializing the bean also serializes the list and each element, so they must be serializable as
 * well.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

import java.io.Serializable;
import java.util.List;

public class PayProPageItemBean implements Serializable {
    private String type;
    private String type_name;
    private String type_tips;
    private String pre_tips;
    private String next_tips;
    private String page_url;
    /**
     * The getter returns the very list the setter stored, with no copy, so changes made through it
     * show up in the bean; it is null, not empty, when never set.
     */
    private List<PayProductsBean> products;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getType_tips() {
        return type_tips;
    }

    public void setType_tips(String type_tips) {
        this.type_tips = type_tips;
    }

    public String getPre_tips() {
        return pre_tips;
    }

    public void setPre_tips(String pre_tips) {
        this.pre_tips = pre_tips;
    }

    public String getNext_tips() {
        return next_tips;
    }

    public void setNext_tips(String next_tips) {
        this.next_tips = next_tips;
    }

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public List<PayProductsBean> getProducts() {
        return products;
    }

    public void setProducts(List<PayProductsBean> products) {
        this.products = products;
    }
}
