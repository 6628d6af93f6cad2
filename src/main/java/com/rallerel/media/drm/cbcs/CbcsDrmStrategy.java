package com.rallerel.media.drm.cbcs;

/**
 * Remembers how CBCS licensing went lately: every error moves the preferred DRM solution one step
 * down the multi-DRM order for the next session, and a success keeps the one that worked.
 */
public class CbcsDrmStrategy {
    private static int errorCount = 0;

    /** The count stays, so the next session starts again at the solution that just worked. */
    public static synchronized void notifySuccess() {
    }

    public static synchronized void notifyError() {
        errorCount++;
    }

    /** How many solutions to skip at the head of the order. */
    public static synchronized int getSkipCount() {
        return errorCount;
    }
}
