/*
 * Serializable membership summary inside `PayCenterBuyVipBean`: end date, id and name, mapped from
 * the JSON keys `vip_end_date`, `vip_id` and `vip_name`.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PayCenterVipinfoBean implements Serializable {

    /**
     * The end date stays a raw string; no parsing or format check happens here.
     */
    @JSONField(name = "vip_end_date")
    private String vipEndDate;
    /**
     * `vipId` is a primitive int, so it reads 0 when never set.
     */
    @JSONField(name = "vip_id")
    private int vipId;
    @JSONField(name = "vip_name")
    private String vipName;

    public String getVipEndDate() {
        return vipEndDate;
    }

    public int getVipId() {
        return vipId;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }
}
