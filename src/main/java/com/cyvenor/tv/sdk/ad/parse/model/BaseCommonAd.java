/*
 * Base of the parsed ad models. It holds the common ad bean plus request data such as the fetch
 * timeout, ids, ptype and request URL. Every member is a plain accessor except getBaseAd, which
 * creates its bean lazily.
 */
package com.cyvenor.tv.sdk.ad.parse.model;

import com.cyvenor.tv.sdk.ad.parse.xml.BaseCommAdBean;

public class BaseCommonAd {
    private BaseCommAdBean baseAd;
    private int adGetTimeout;
    private String suuid;
    private String vid;
    private String mainAssetId;
    private String ptype;
    private String reqUrl;

    public int getAdGetTimeout() {
        return this.adGetTimeout;
    }

    /**
     * Lazily creates and stores an empty BaseCommAdBean, so this never returns null and subclasses
     * can chain calls on the result. setBaseAd(null) only clears the bean, and the next read
     * creates a new one.
     */
    public BaseCommAdBean getBaseAd() {
        if (this.baseAd == null) {
            this.baseAd = new BaseCommAdBean();
        }
        return this.baseAd;
    }

    public String getMainAssetId() {
        return this.mainAssetId;
    }

    public String getPtype() {
        return this.ptype;
    }

    public String getReqUrl() {
        return this.reqUrl;
    }

    public String getSuuid() {
        return this.suuid;
    }

    public String getVid() {
        return this.vid;
    }

    public void setAdGetTimeout(int adGetTimeout) {
        this.adGetTimeout = adGetTimeout;
    }

    public void setBaseAd(BaseCommAdBean baseCommAdBean) {
        this.baseAd = baseCommAdBean;
    }

    public void setMainAssetId(String mainAssetId) {
        this.mainAssetId = mainAssetId;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }

    public void setReqUrl(String reqUrl) {
        this.reqUrl = reqUrl;
    }

    public void setSuuid(String suuid) {
        this.suuid = suuid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public String toString() {
        // Reads the bean field directly, so it prints null when no bean has been created yet. It
        // also leaves out ptype and reqUrl.
        return "BaseCommonAd{baseAd=" + this.baseAd + ", adGetTimeout=" + this.adGetTimeout + ", suuid='" + this.suuid + "', vid='" + this.vid + "', mainAssetId='" + this.mainAssetId + "'}";
    }
}
