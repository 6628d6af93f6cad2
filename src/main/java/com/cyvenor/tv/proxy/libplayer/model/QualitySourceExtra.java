/*
 * Serializable bundle of per-quality extras: a quality code defaulting to -1, a seek file path and
 * hash, and a p2p hash. QualitySourceInfo keeps one as its extra and reads its own quality from
 * it.
 */
package com.cyvenor.tv.proxy.libplayer.model;

import java.io.Serializable;

public class QualitySourceExtra implements Serializable {

    private int quality = -1;
    private String seekFilePath;
    private String seekFileHash;
    private String p2pHash;

    public String getP2pHash() {
        return p2pHash;
    }

    public int getQuality() {
        return quality;
    }

    public String getSeekFileHash() {
        return seekFileHash;
    }

    public String getSeekFilePath() {
        return seekFilePath;
    }

    public void setP2pHash(String p2pHash) {
        this.p2pHash = p2pHash;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setSeekFileHash(String seekFileHash) {
        this.seekFileHash = seekFileHash;
    }

    public void setSeekFilePath(String seekFilePath) {
        this.seekFilePath = seekFilePath;
    }

    @Override
    public String toString() {
        // Prints the quality, seek path and p2p hash; seekFileHash is not included.
        return "QualitySourceExtra{" +
                "quality=" + quality +
                ", seekFilePath='" + seekFilePath + '\'' +
                ", p2pHash='" + p2pHash + '\'' +
                '}';
    }
}
