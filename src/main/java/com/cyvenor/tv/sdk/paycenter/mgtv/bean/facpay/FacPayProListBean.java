/*
 * Holds a cashier-desk image URL and a list of product items as plain fields, with no logic beyond
 * the base bean.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean.facpay;

import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;

import java.util.List;

public class FacPayProListBean extends PayCenterBaseBean {
    private String cashierDeskImgurl;
    /**
     * The getter returns this exact list reference, so it is null until set, and edits made by
     * callers show through.
     */
    private List<FacPayProItemBean> product_list;

    public String getCashierDeskImgurl() {
        return cashierDeskImgurl;
    }

    public List<FacPayProItemBean> getProduct_list() {
        return product_list;
    }

    public void setCashierDeskImgurl(final String cashierDeskImgurl) {
        this.cashierDeskImgurl = cashierDeskImgurl;
    }

    public void setProduct_list(final List<FacPayProItemBean> productList) {
        this.product_list = productList;
    }
}
