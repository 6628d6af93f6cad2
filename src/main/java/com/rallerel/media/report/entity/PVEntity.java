package com.rallerel.media.report.entity;

/**
 * The report sent when a play view opens. FieldCollector turns the fields that are set into report
 * parameters.
 */
public class PVEntity {
    public CommonEntity common;
}
