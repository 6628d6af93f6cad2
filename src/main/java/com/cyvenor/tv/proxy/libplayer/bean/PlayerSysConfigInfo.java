/*
 * Holds two cache settings: a fraction that defaults to 0.2 and a size that defaults to 0. Both
 * are stored as given, without range checks.
 */
package com.cyvenor.tv.proxy.libplayer.bean;

/**
 * sdk系统默认配置
 * <p>
 */
public class PlayerSysConfigInfo {

    private float cachePercent = 0.2f;
    
    private int cacheSize;

    public float getCachePercent() {
        return this.cachePercent;
    }
    
    public int getCacheSize() {
        return this.cacheSize;
    }
    
    public void setCachePercent(float cachePercent) {
        this.cachePercent = cachePercent;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

}
