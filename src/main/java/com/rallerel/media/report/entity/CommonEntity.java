/*
 * Holds the fields shared by every play report as public Strings, all null until set, plus a
 * ServiceEntity created with the object. Both classes carry ReportNested, so FieldCollector goes
 * from a report entity's common field into these fields and then on into service. It puts each
 * non-null String into the parameters under its own field name. Fields left null are simply absent
 * from the report. No ReportPrefix is present here, so names are used unchanged.
 */
package com.rallerel.media.report.entity;

import com.rallerel.media.report.annotation.ReportNested;

/**
 * The fields every play report carries: device, app, source and player state. Each report entity
 * holds one as common; its service part rides along as service. FieldCollector turns the fields
 * that are set into report parameters.
 */
@ReportNested
public class CommonEntity {
    /**
     * Created with the object, so it is never null unless reassigned, and FieldCollector always
     * goes into it; setting it to null drops every service field from the report.
     */
    public ServiceEntity service = new ServiceEntity();
    public String abt;
    public String addrty;
    public String afmt;
    public String appgn;
    public String aver;
    public String cdpf;
    public String chash;
    public String dcpf;
    /**
     * def, url and vid also exist in ServiceEntity, and both land under the same key in one
     * HashMap, so when both are set the one collected later replaces the other.
     */
    public String def;
    public String devci;
    public String devmf;
    public String did;
    public String dnst;
    public String drmdi;
    public String drmt;
    public String drmveri;
    public String dsc;
    public String encinfo;
    /**
     * A plain String, so FieldCollector emits it as one parameter under its own name rather than
     * spreading entries the way it does for a Map field.
     */
    public String exCommonFields;
    public String fhash;
    public String flowt;
    public String fstime;
    public String has_ad;
    public String imp4d;
    public String iskid;
    public String isndn;
    public String lastretry;
    public String logver;
    public String mf;
    public String mfosver;
    public String mod;
    public String mpx;
    public String net;
    public String p2ps;
    public String p2pt;
    public String pbox;
    public String pcdnf;
    public String pptp;
    public String prottp;
    public String proxy;
    public String prst;
    public String psdkv;
    public String pshdrt;
    public String psuuid;
    public String ptp;
    public String pver;
    public String rdtp;
    public String renvtp;
    public String reschg;
    public String retry;
    public String s2;
    public String s3;
    public String s4k;
    public String s4kmf;
    public String scid;
    public String sctp;
    public String sfhdamf;
    public String sfhdhmf;
    public String shdrt;
    public String snum1;
    public String sptp;
    public String srpf;
    public String srplh;
    public String srpll;
    public String sshdr;
    public String suuid;
    public String svds;
    public String sver;
    public String svtp;
    public String taver;
    public String time;
    public String tldls;
    public String url;
    public String vfmt;
    public String vfps;
    public String vid;
    public String vsri;
    public String vtp;
    public String wadls;
    public String waev;
}
