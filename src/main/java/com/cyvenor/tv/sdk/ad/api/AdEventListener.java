package com.cyvenor.tv.sdk.ad.api;

/**
 * Receives the events of an ad engine and its ad views.
 */
public interface AdEventListener {

    void onEvent(AdEventType eventType, Object... params);
}
