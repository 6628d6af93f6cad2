/*
 * Carries one string flag, open_factory_pay, on top of the base bean. It stays null until its
 * setter runs, and nothing here parses it.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean.facpay;

import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;

public class FacPayCheckBean extends PayCenterBaseBean {
    private String open_factory_pay;

    public String getOpen_factory_pay() {
        return open_factory_pay;
    }

    public void setOpen_factory_pay(final String openFactoryPay) {
        this.open_factory_pay = openFactoryPay;
    }
}
