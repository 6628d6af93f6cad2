/*
 * Holds an MD5 check report for an upgrade: pn, aver1, two MD5 strings named md5_std and md5_cal,
 * and the is_mas flag kept as an int.
 */
package com.cyvenor.tv.upgrade.report.body;

public class UpgradeMd5Body {
    private String md5_std;
    private String md5_cal;
    private int is_mas;
    private String pn;
    private String aver1;

    /**
     * stdMd5 goes to md5_std and calMd5 to md5_cal; both strings are kept exactly as passed, with
     * no comparison or case change.
     */
    public UpgradeMd5Body(String pn, String aver1, String stdMd5, String calMd5, boolean isMas) {
        this.pn = pn;
        this.aver1 = aver1;
        this.md5_std = stdMd5;
        this.md5_cal = calMd5;
        // is_mas is derived from the boolean only here; setIs_mas stores any int unchanged, so
        // code that uses the setter chooses the int itself.
        this.is_mas = isMas ? 0 : 1;
    }

    public String getAver1() {
        return aver1;
    }

    public int getIs_mas() {
        return is_mas;
    }

    public String getMd5_cal() {
        return md5_cal;
    }

    public String getMd5_std() {
        return md5_std;
    }

    public String getPn() {
        return pn;
    }

    public void setAver1(String aver1) {
        this.aver1 = aver1;
    }

    public void setIs_mas(int is_mas) {
        this.is_mas = is_mas;
    }

    public void setMd5_cal(String md5_cal) {
        this.md5_cal = md5_cal;
    }

    public void setMd5_std(String md5_std) {
        this.md5_std = md5_std;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }
}
