/*
 * Common request-side fields shared by the ad info containers FloatAdsInfo, MidAdsInfo and
 * OriginAdsInfo: the requested video info, a suuid and a vid. Each is held as given, with no
 * checks.
 */
package com.cyvenor.tv.sdk.ad.parse.model;

import com.cyvenor.tv.sdk.ad.http.ReqVideoInfo;

public class BaseAdsInfo {
    private ReqVideoInfo reqVideoInfo;
    private String suuid;
    private String vid;

    public ReqVideoInfo getReqVideoInfo() {
        return this.reqVideoInfo;
    }

    public String getSuuid() {
        return this.suuid;
    }

    public String getVid() {
        return this.vid;
    }

    public void setReqVideoInfo(ReqVideoInfo reqVideoInfo) {
        this.reqVideoInfo = reqVideoInfo;
    }

    public void setSuuid(String suuid) {
        this.suuid = suuid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
