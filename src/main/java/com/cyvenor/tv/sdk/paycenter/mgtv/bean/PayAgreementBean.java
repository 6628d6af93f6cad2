/*
 * Response bean carrying two agreement text fields, `auto_renew_proto` and `vip_proto`, on top of
 * the status and request fields inherited from `PayCenterBaseBean`.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

/**
 * 协议返回Bean
 *
 */
public class PayAgreementBean extends PayCenterBaseBean {

    private String auto_renew_proto;
    private String vip_proto;

    public String getAuto_renew_proto() {
        return auto_renew_proto;
    }

    public String getVip_proto() {
        return vip_proto;
    }

    public void setAuto_renew_proto(String auto_renew_proto) {
        this.auto_renew_proto = auto_renew_proto;
    }

    public void setVip_proto(String vip_proto) {
        this.vip_proto = vip_proto;
    }
}
