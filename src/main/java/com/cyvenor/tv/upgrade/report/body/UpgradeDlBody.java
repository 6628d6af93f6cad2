/*
 * Holds one download report for an upgrade as plain fields, with a single conversion: the
 * constructor turns its boolean into the 1/0 isres value.
 */
package com.cyvenor.tv.upgrade.report.body;

public class UpgradeDlBody {

    private long frsp;
    private long ctlg;
    private long bs;
    private long ps;
    private int hpcd;
    private long dt;
    //是否已重新下载过，1：已重新下载，0:未曾重新下载
    private int isres;

    /**
     * Argument names differ from the fields: freeSpace fills frsp, hpcdType fills hpcd and downDt
     * fills dt, while ctlg, bs and ps keep their names. The fourth argument, not the first,
     * becomes frsp.
     */
    public UpgradeDlBody(long ctlg, long bs, long ps, long freeSpace, int hpcdType, long downDt, boolean isres) {
        this.frsp = freeSpace;
        this.ctlg = ctlg;
        this.bs = bs;
        this.ps = ps;
        this.hpcd = hpcdType;
        this.dt = downDt;
        this.isres = isres ? 1 : 0;
    }

    public long getBs() {
        return bs;
    }

    public long getCtlg() {
        return ctlg;
    }

    public long getDt() {
        return dt;
    }

    public long getFrsp() {
        return frsp;
    }

    public int getHpcd() {
        return hpcd;
    }

    public int getIsres() {
        return isres;
    }

    public long getPs() {
        return ps;
    }

    public void setBs(long bs) {
        this.bs = bs;
    }

    public void setCtlg(long ctlg) {
        this.ctlg = ctlg;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public void setFrsp(long frsp) {
        this.frsp = frsp;
    }

    public void setHpcd(int hpcd) {
        this.hpcd = hpcd;
    }

    /**
     * Unlike the constructor, this stores any int as given, so values other than 1 and 0 can reach
     * getIsres.
     */
    public void setIsres(int isres) {
        this.isres = isres;
    }

    public void setPs(long ps) {
        this.ps = ps;
    }

}
