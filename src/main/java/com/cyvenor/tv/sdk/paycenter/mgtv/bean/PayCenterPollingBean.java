/*
 * Response bean for the order status query, holding an `action` string and nested `buy_info` and
 * `login_info` objects.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

/**
 * $ 订单状态查询返回
 *
 */
public class PayCenterPollingBean extends PayCenterBaseBean {

    /**
     * There is no `toString` override, so printing uses the inherited one, which omits `action`,
     * `buy_info` and `login_info`.
     */
    private String action;

    private PayCenterPollingBuyInfoBean buy_info;

    private PayCenterPollingLoginInfoBean login_info;

    public String getAction() {
        return action;
    }

    public PayCenterPollingBuyInfoBean getBuy_info() {
        return buy_info;
    }

    public PayCenterPollingLoginInfoBean getLogin_info() {
        return login_info;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBuy_info(PayCenterPollingBuyInfoBean buy_info) {
        this.buy_info = buy_info;
    }

    public void setLogin_info(PayCenterPollingLoginInfoBean login_info) {
        this.login_info = login_info;
    }
}
