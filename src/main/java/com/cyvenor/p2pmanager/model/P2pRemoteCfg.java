/*
 * Carries a remote P2P configuration as seven int settings. Each has a default that stays in place
 * until its setter is called, so a freshly built object already reads as a complete configuration.
 */
package com.cyvenor.p2pmanager.model;

import androidx.annotation.Keep;

@Keep
public class P2pRemoteCfg {
    /**
     * The switch and mode fields start at 0, and the setters accept any int without checking it
     * against the values the defaults use.
     */
    private int rootSwitch = 0;
    private int turnP2PSwitch = 0;
    /**
     * Both percentage limits start at 30 and are not clamped, so a setter can store a value
     * outside 0 to 100.
     */
    private int cacheDiskMaxPct = 30;
    private int cacheMemMaxPct = 30;
    private int flowReportMode = 0;
    private int customDiskMaxSize = 4096;
    private int useUniformP2p = 0;

    public int getCacheDiskMaxPct() {
        return cacheDiskMaxPct;
    }

    public int getCacheMemMaxPct() {
        return cacheMemMaxPct;
    }

    public int getCustomDiskMaxSize() {
        return customDiskMaxSize;
    }

    public int getFlowReportMode() {
        return flowReportMode;
    }

    public int getRootSwitch() {
        return rootSwitch;
    }

    public int getTurnP2PSwitch() {
        return turnP2PSwitch;
    }

    public int getUseUniformP2p() {
        return useUniformP2p;
    }

    public void setCacheDiskMaxPct(int cacheDiskMaxPct) {
        this.cacheDiskMaxPct = cacheDiskMaxPct;
    }

    public void setCacheMemMaxPct(int cacheMemMaxPct) {
        this.cacheMemMaxPct = cacheMemMaxPct;
    }

    public void setCustomDiskMaxSize(int customDiskMaxSize) {
        this.customDiskMaxSize = customDiskMaxSize;
    }

    public void setFlowReportMode(int flowReportMode) {
        this.flowReportMode = flowReportMode;
    }

    public void setRootSwitch(int rootSwitch) {
        this.rootSwitch = rootSwitch;
    }

    public void setTurnP2PSwitch(int turnP2PSwitch) {
        this.turnP2PSwitch = turnP2PSwitch;
    }

    public void setUseUniformP2p(int useUniformP2p) {
        this.useUniformP2p = useUniformP2p;
    }
}
