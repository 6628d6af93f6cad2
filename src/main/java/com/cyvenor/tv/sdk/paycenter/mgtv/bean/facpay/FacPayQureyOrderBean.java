/*
 * Holds three order-query values as raw strings: a day count, a status and an end date. None is
 * parsed or checked here, so callers must convert and null-check them.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean.facpay;

import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;

public class FacPayQureyOrderBean extends PayCenterBaseBean {
    /**
     * Kept as a string, so numeric use needs parsing by the caller.
     */
    private String service_days;
    private String status;
    private String vip_end_date;

    public String getService_days() {
        return service_days;
    }

    public String getStatus() {
        return status;
    }

    public String getVip_end_date() {
        return vip_end_date;
    }

    public void setService_days(final String serviceDays) {
        this.service_days = serviceDays;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setVip_end_date(final String vipEndDate) {
        this.vip_end_date = vipEndDate;
    }
}
