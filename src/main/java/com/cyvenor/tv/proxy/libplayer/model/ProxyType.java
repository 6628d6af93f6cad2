/*
 * Proxy kinds with fixed int codes returned by getValue; the codes are sparse (-1, 1 to 6, 10,
 * 41), not ordinal positions.
 */
package com.cyvenor.tv.proxy.libplayer.model;

public enum ProxyType {
    PT_UNKNOWN(-1), PT_P2P(1), PT_OTT(2), PT_ORIGINAL(3), PT_OTT_SELF(4), PT_OTT_HR(5), PT_OTT_LIVE_SDK(6),
    PT_THIRD_SDK(10), PT_SELF_P2P(41);

    private int value;

    ProxyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
