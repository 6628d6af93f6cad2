package com.cyvenor.tv.sdk.ad.api;

/**
 * Receives the events of a boot ad player.
 */
public interface BootAdEventListener {

    void onEvent(BootAdEventType type, Object... objs);
}
