/*
 * Holds an upgrade request report: the url, ctlg and hpcd as passed in, plus two flags that the
 * constructor turns from booleans into ints.
 */
package com.cyvenor.tv.upgrade.report.body;

public class UpgradeRqBody {

    private String url;
    private long ctlg;
    private int hpcd;
    //是否已重新请求过，1：已重新请求，0:未曾重新请求
    private int isres;
    private int is_mas;

    /**
     * 升级请求信息
     *
     * @param ctlg       升级大类代码
     * @param hpcd       宏平台码
     * @param isReUpdate 是否已依次重新升级。是-1，否-0
     */
    public UpgradeRqBody(String url, long ctlg, int hpcd, boolean isReUpdate, boolean isMas) {
        this.url = url;
        this.ctlg = ctlg;
        this.hpcd = hpcd;
        this.isres = isReUpdate ? 1 : 0;
        // Same conversion as UpgradeMd5Body's is_mas, so both reports encode one isMas value with
        // the same int.
        this.is_mas = isMas ? 0 : 1;
    }

    public long getCtlg() {
        return ctlg;
    }

    public int getHpcd() {
        return hpcd;
    }

    public int getIs_mas() {
        return is_mas;
    }

    public int getIsres() {
        return isres;
    }

    public String getUrl() {
        return url;
    }

    public void setCtlg(long ctlg) {
        this.ctlg = ctlg;
    }

    public void setHpcd(int hpcd) {
        this.hpcd = hpcd;
    }

    public void setIs_mas(int is_mas) {
        this.is_mas = is_mas;
    }

    /**
     * setIsres and setIs_mas store any int, bypassing the constructor's boolean conversions.
     */
    public void setIsres(int isres) {
        this.isres = isres;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
