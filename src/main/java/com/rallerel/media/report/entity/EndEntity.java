package com.rallerel.media.report.entity;

/**
 * The report sent when a play ends: why, on which decoder, how long it played. FieldCollector
 * turns the fields that are set into report parameters.
 */
public class EndEntity {
    public CommonEntity common;
    public String cdtp;
    public String cip;
    public String dectp;
    public String endtp;
    public String hddc;
    public String ptst;
    public String umaxs;
    public String vsravgt;
    public String vsrcount;
    public String vsrmaxt;
    public String vsrmint;
}
