package com.rallerel.media.global;

/**
 * Build-wide switches of the player library.
 */
public class Constants {

    /** How reports leave the process: a system broadcast, or a local one inside the app. */
    public enum ReportWay {
        BROADCAST, LOCAL_BROADCAST
    }

    /** This build is the OTT (TV) build. */
    public static final boolean FOR_OTT = true;

    public static final ReportWay REPORT_WAY = ReportWay.LOCAL_BROADCAST;
}
