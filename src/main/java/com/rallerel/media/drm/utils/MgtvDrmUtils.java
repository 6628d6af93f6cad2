package com.rallerel.media.drm.utils;

import java.util.UUID;

/**
 * DRM helpers of the player library.
 */
public class MgtvDrmUtils {

    /** A protection system header from the stream: its system id and the init data it carries. */
    public static class PSSH {
        public UUID uuid;
        public byte[] data;
    }
}
