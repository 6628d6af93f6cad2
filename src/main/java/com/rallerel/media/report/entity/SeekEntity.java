package com.rallerel.media.report.entity;

/**
 * The report sent after a seek. FieldCollector turns the fields that are set into report
 * parameters.
 */
public class SeekEntity {
    public CommonEntity common;
    public String seek_type;
}
