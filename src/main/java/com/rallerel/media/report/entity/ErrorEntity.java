package com.rallerel.media.report.entity;

/**
 * The report sent when a play fails: the error, the source and the decoder. FieldCollector turns
 * the fields that are set into report parameters.
 */
public class ErrorEntity {
    public CommonEntity common;
    public String cdtp;
    public String cip;
    public String dectp;
    public String et;
    public String exr;
    public String hddc;
    public String licurl;
    public String ptst;
    public String sc;
    public String surl;
}
