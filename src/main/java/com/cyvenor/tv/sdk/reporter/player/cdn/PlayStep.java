package com.cyvenor.tv.sdk.reporter.player.cdn;

/**
 * The play step a CDN F1 report is about; the report sends getValue.
 */
public enum PlayStep {
    ACCESS_CMS_ADSERVER(1),
    ACCESS_CACHE(2);

    private final int value;

    PlayStep(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
