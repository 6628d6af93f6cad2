/*
 * Carries one CRC check report for an upgrade: the pn and aver1 strings plus two long values,
 * crc_std and crc_cal, filled through the constructor and readable or replaceable through plain
 * accessors.
 */
package com.cyvenor.tv.upgrade.report.body;

public class UpgradeCrcBody {

    private long crc_std;
    private long crc_cal;
    private String pn;
    private String aver1;

    /**
     * The last two arguments are both longs, so swapping crcStd and crcCal still compiles; crcStd
     * always lands in crc_std and crcCal in crc_cal.
     */
    public UpgradeCrcBody(String pn, String aver1, long crcStd, long crcCal) {
        this.pn = pn;
        this.aver1 = aver1;
        this.crc_std = crcStd;
        this.crc_cal = crcCal;
    }

    public String getAver1() {
        return aver1;
    }

    public long getCrc_cal() {
        return crc_cal;
    }

    public long getCrc_std() {
        return crc_std;
    }

    public String getPn() {
        return pn;
    }

    public void setAver1(String aver1) {
        this.aver1 = aver1;
    }

    public void setCrc_cal(long crc_cal) {
        this.crc_cal = crc_cal;
    }

    public void setCrc_std(long crc_std) {
        this.crc_std = crc_std;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }
}
