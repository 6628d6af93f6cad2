/*
 * Response bean for order creation, carrying `boid` and a nested `PayOrderPayInfo` besides the
 * base fields.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

/**
 * $ CP方创建订单上报信息
 *
 */
public class PayCenterOrderCreateBean extends PayCenterBaseBean {

    private String boid;

    private PayOrderPayInfo pay_info;

    public String getBoid() {
        return boid;
    }

    public PayOrderPayInfo getPay_info() {
        return pay_info;
    }

    public void setBoid(String boid) {
        this.boid = boid;
    }

    public void setPay_info(PayOrderPayInfo pay_info) {
        this.pay_info = pay_info;
    }

    @Override
    public String toString() {
        // `pay_info` is printed through its own `toString` but wrapped in single quotes, like the
        // string fields.
        return "PayCenterOrderCreateBean{" +
                "boid='" + boid + '\'' +
                ", pay_info='" + pay_info + '\'' +
                '}';
    }
}
