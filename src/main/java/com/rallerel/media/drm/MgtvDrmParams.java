package com.rallerel.media.drm;

/**
 * The DRM description that comes with a protected source.
 */
public class MgtvDrmParams {

    /** One DRM option of a source: its type, the firm behind it and the license solution code. */
    public static class DrmInfo {
        public String drmType;
        public String drmFirm;
        public String drmSolution;
    }
}
