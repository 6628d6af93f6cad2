package com.cyvenor.tv.vod.player.controllers.vipskip;

import com.cyvenor.tv.sdk.ad.vipskip.VipSkipAdInfo;

/**
 * Response of the VIP skip-ad entry request: a status ("200" on success) and the entry info.
 */
public class BaseVipReqBean {

    private String status;
    private VipSkipAdInfo data;

    public VipSkipAdInfo getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(VipSkipAdInfo data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
