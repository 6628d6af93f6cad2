/*
 * Holds app-level player options: a default view type, a default player type and two boolean
 * switches. All of them use plain getters and setters with no range checks.
 */
package com.cyvenor.tv.proxy.libplayer.bean;

/**
 * 应用播放器相关配置
 * 
 */
public class PlayerAppConfigInfo {
    /**
     * The three view-type constants are the intended values for defaultPlayerViewType. That field
     * has no initializer, so it starts at 0, which equals PLAYER_VIEW_TYPE_NULL.
     */
    public static final int PLAYER_VIEW_TYPE_NULL = 0;
    public static final int PLAYER_VIEW_TYPE_SURFACE = 1;
    public static final int PLAYER_VIEW_TYPE_TEXTURE = 2;
    private int defaultPlayerViewType;

    private boolean acquireWeakLock;
    private boolean isNeedListenerVoiceFocus = true;
    /**
     * This starts at 1 rather than the int default of 0.
     */
    private int defaultPlayerType = 1;

    public int getDefaultPlayerType() {
        return this.defaultPlayerType;
    }

    public int getDefaultPlayerViewType() {
        return this.defaultPlayerViewType;
    }

    public boolean isAcquireWeakLock() {
        return this.acquireWeakLock;
    }

    public boolean isNeedListenerVoiceFocus() {
        return this.isNeedListenerVoiceFocus;
    }

    public void setAcquireWeakLock(boolean acquireWeakLock) {
        this.acquireWeakLock = acquireWeakLock;
    }

    public void setDefaultPlayerType(int defaultPlayerType) {
        this.defaultPlayerType = defaultPlayerType;
    }

    public void setDefaultPlayerViewType(int defaultPlayerViewType) {
        this.defaultPlayerViewType = defaultPlayerViewType;
    }

    public void setNeedListenerVoiceFocus(boolean isNeedListenerVoiceFocus) {
        this.isNeedListenerVoiceFocus = isNeedListenerVoiceFocus;
    }
    
}
