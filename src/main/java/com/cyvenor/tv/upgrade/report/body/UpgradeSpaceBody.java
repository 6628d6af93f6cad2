/*
 * Holds a free-space report for an upgrade with the url, ctlg and frsp values, set once in the
 * constructor or later through setters.
 */
package com.cyvenor.tv.upgrade.report.body;

public class UpgradeSpaceBody {

    private String url;
    private long ctlg;
    private long frsp;

    /**
     * The freeSpace argument is stored in frsp; no range or null check is made on any argument.
     */
    public UpgradeSpaceBody(String url, long ctlg, long freeSpace) {
        this.url = url;
        this.ctlg = ctlg;
        this.frsp = freeSpace;
    }

    public long getCtlg() {
        return ctlg;
    }

    public long getFrsp() {
        return frsp;
    }

    public String getUrl() {
        return url;
    }

    public void setCtlg(long ctlg) {
        this.ctlg = ctlg;
    }

    public void setFrsp(long frsp) {
        this.frsp = frsp;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
