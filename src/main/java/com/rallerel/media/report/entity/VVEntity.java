package com.rallerel.media.report.entity;

/**
 * The report sent when a play shows its first frame: the start-up times and traffic.
 * FieldCollector turns the fields that are set into report parameters.
 */
public class VVEntity {
    public CommonEntity common;
    public String ccformat;
    public String cdtp;
    public String cip;
    public String dectp;
    public String dlpt;
    public String hddc;
    public String ltst;
    public String mp;
    public String netd;
    public String p2psr;
    public String t1;
    public String t2;
    public String t3;
    public String t4;
    public String t5;
    public String t6;
    public String vsinfo;
    public String vsrnpuver;
    public String vsrver;
    public String vsrvkver;
    public String vvbt;
    public String vvs;
    public String vvt;
    public String imgovsrDeviceInfo;

    public void setImgovsrDeviceInfo(String imgovsrDeviceInfo) {
        this.imgovsrDeviceInfo = imgovsrDeviceInfo;
    }
}
