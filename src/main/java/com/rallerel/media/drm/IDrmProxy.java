package com.rallerel.media.drm;

/**
 * A local proxy that serves a protected stream to the player once its license is in place.
 */
public interface IDrmProxy {
}
