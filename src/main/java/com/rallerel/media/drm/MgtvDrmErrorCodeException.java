package com.rallerel.media.drm;

/**
 * A DRM failure with the error code to report.
 */
public class MgtvDrmErrorCodeException extends Exception {
    private final int errorCode;

    public MgtvDrmErrorCodeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
