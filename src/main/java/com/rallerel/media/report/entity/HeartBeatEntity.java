package com.rallerel.media.report.entity;

/**
 * The periodic report while a play goes on: position and duration. FieldCollector turns the fields
 * that are set into report parameters.
 */
public class HeartBeatEntity {
    public CommonEntity common;
    public String current_position;
    public String duration;
}
