package com.rallerel.media.report.entity;

/**
 * A buffering report: what kind of buffering happened. FieldCollector turns the fields that are
 * set into report parameters.
 */
public class BufferEntity {
    public CommonEntity common;
    public String buffer_kind;
    public String buffer_type;
}
