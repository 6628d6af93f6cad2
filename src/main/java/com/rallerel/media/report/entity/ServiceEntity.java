package com.rallerel.media.report.entity;

import com.rallerel.media.report.annotation.ReportNested;

/**
 * The business fields of a play report: ids of the video and page, pay and trial state.
 * FieldCollector turns the fields that are set into report parameters.
 */
@ReportNested
public class ServiceEntity {
    public String acp;
    public String idx;
    public String td;
    public String ap;
    public String bdid;
    public String bsid;
    public String cdnip;
    public String cf;
    public String cid;
    public String cpn;
    public String ct;
    public String datano;
    public String def;
    public String et;
    public String exServiceFields;
    public String fpa;
    public String fpid;
    public String fpn;
    public String isad;
    public String istry;
    public String pay;
    public String plid;
    public String pt;
    public String refmdid;
    public String submit;
    public String switcher;
    public String url;
    public String vid;
    public String vts;
}
