/*
 * Plain bean for the P2P block of the VOD config, filled field by field through its setters, as
 * fastjson does when VodConfigInfo parses its p2pDetails string. Only one value is derived:
 * isP2pSdkEnable treats any proxystatus other than 0 as enabled.
 */
package com.cyvenor.tv.proxy.appconfig.bean;

public class VodConfigP2pDetail {

    private static final int PROXYSTATUS_0 = 0;

    private int    enablePCDN;
    private int    proxystatus;
    private String ditail;
    private int    p2ptype;
    private String proxydetails;
    private int    status;
    private int    uploadstatus;
    private int yfp2pofflineopen;

    public String getDitail() {
        return ditail;
    }

    public int getEnablePCDN() {
        return enablePCDN;
    }

    public int getP2ptype() {
        return p2ptype;
    }

    public String getProxydetails() {
        return proxydetails;
    }

    public int getProxystatus() {
        return proxystatus;
    }

    public int getStatus() {
        return status;
    }

    public int getUploadstatus() {
        return uploadstatus;
    }

    public int getYfp2pofflineopen() {
        return yfp2pofflineopen;
    }

    /**
     * Example: JSON with proxystatus 1 or 2 gives true; JSON without proxystatus leaves the int at
     * Java's default 0 and gives false, as does an explicit 0.
     */
    public boolean isP2pSdkEnable() {
        return proxystatus != PROXYSTATUS_0;
    }

    public void setDitail(String ditail) {
        this.ditail = ditail;
    }

    public void setEnablePCDN(int enablePCDN) {
        this.enablePCDN = enablePCDN;
    }

    public void setP2ptype(int p2ptype) {
        this.p2ptype = p2ptype;
    }

    public void setProxydetails(String proxydetails) {
        this.proxydetails = proxydetails;
    }

    public void setProxystatus(int proxystatus) {
        this.proxystatus = proxystatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUploadstatus(int uploadstatus) {
        this.uploadstatus = uploadstatus;
    }

    public void setYfp2pofflineopen(int yfp2pofflineopen) {
        this.yfp2pofflineopen = yfp2pofflineopen;
    }
}
