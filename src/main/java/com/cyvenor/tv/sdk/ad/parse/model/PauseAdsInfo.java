package com.cyvenor.tv.sdk.ad.parse.model;

/**
 * A pause ad known only by its id; the pause ad itself is requested when the player pauses.
 */
public class PauseAdsInfo extends BaseAdsInfo {
    private int id;

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "PauseAdsInfo{id=" + this.id + '}';
    }
}
