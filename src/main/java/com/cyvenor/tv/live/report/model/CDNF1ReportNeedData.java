package com.cyvenor.tv.live.report.model;

/**
 * What a CDN F1 report of the live player needs, carried by CDNApiResultEvent. No caller reads a
 * field of it yet.
 */
public class CDNF1ReportNeedData {
}
