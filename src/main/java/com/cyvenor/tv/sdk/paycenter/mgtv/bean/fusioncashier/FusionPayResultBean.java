/*
 * Holds the result of a fusion payment: login and scan flags, an order number and its status, a
 * ticket, and a list of product items. Every value is stored and returned exactly as given, with
 * no defaults, so any of them may be null.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean.fusioncashier;

import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;

import java.util.List;

public class FusionPayResultBean extends PayCenterBaseBean {
    /**
     * This flag and isScan are strings, not booleans, so compare their text rather than treating
     * them as true or false.
     */
    private String isLogin;
    private String isScan;
    private String orderNo;
    private String orderStatus;
    /**
     * Returned by reference and null unless set; changes to the returned list change this bean.
     */
    private List<FusionProductItemBean> productInfo;
    private String ticket;

    public String getIsLogin() {
        return isLogin;
    }

    public String getIsScan() {
        return isScan;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public List<FusionProductItemBean> getProductInfo() {
        return productInfo;
    }

    public String getTicket() {
        return ticket;
    }

    public void setIsLogin(final String isLogin) {
        this.isLogin = isLogin;
    }

    public void setIsScan(final String isScan) {
        this.isScan = isScan;
    }

    public void setOrderNo(final String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(final String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setProductInfo(final List<FusionProductItemBean> productInfo) {
        this.productInfo = productInfo;
    }

    public void setTicket(final String ticket) {
        this.ticket = ticket;
    }
}
