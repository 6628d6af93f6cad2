/*
 * Tallies traffic byte counts for CDN downloads, P2P downloads and P2P uploads. The two add
 * methods accumulate deltas onto the running totals, while the setters replace a total outright.
 */
package com.cyvenor.p2pmanager.model;

import androidx.annotation.Keep;

@Keep
public class P2pFlowInfo {
    private long cdn_down_size;
    private long p2p_down_size;
    private long p2p_upload_size;

    /**
     * Nothing bounds the delta: a negative delta lowers the total, and a sum past Long.MAX_VALUE
     * wraps to a negative number.
     */
    public void addCdnDownSize(long delta) {
        cdn_down_size += delta;
    }

    public void addP2pDownSize(long delta) {
        p2p_down_size += delta;
    }

    public long getCdn_down_size() {
        return cdn_down_size;
    }

    public long getP2p_down_size() {
        return p2p_down_size;
    }

    public long getP2p_upload_size() {
        return p2p_upload_size;
    }

    public void setCdn_down_size(long cdn_down_size) {
        this.cdn_down_size = cdn_down_size;
    }

    public void setP2p_down_size(long p2p_down_size) {
        this.p2p_down_size = p2p_down_size;
    }

    public void setP2p_upload_size(long p2p_upload_size) {
        this.p2p_upload_size = p2p_upload_size;
    }
}
