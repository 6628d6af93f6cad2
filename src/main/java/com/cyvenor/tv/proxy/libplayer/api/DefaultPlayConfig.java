/*
 * Baseline IPlayConfig. P2P, DRM, CDN auth, alpha video view and self error handling are off and
 * the timeout is fixed, while player type, soft play and the video-view API flag are read from the
 * helper in CorePlayerProxy on every call. Those three methods dereference getProxy() directly, so
 * a helper class must be injected before they run.
 */
package com.cyvenor.tv.proxy.libplayer.api;

import android.util.Pair;

import com.cyvenor.tv.proxy.libplayer.CorePlayerProxy;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;

public class DefaultPlayConfig implements IPlayConfig {
    /**
     * 60 * 1000 = 60000, returned unchanged by getPlayerTimeout.
     */
    private static final int DEFAULT_PLAYER_TIMEOUT = 60 * 1000;
    
    /**
     * Null until setAdjustType is called; setting null again restores the fallback.
     */
    private AdjustType type;
    
    @Override
    public boolean isUseP2p() {
        return false;
    }

    @Override
    public Pair<PlayerType, Boolean> getPlayerType() {
        return CorePlayerProxy.getProxy().getPlayerType();
    }

    @Override
    public boolean dealErrorBySelf() {
        return false;
    }

    @Override
    public boolean isSoft() {
        // Result equals the helper's server soft-play flag at the moment of the call.
        if (CorePlayerProxy.getProxy().isServerSoftPlayEnable()){
            return true;
        }
        return false;
    }

    @Override
    public boolean isUseDrm() {
        return false;
    }

    @Override
    public boolean isUseCdnAuth() {
        return false;
    }

    @Override
    public int getPlayerTimeout() {
        return DEFAULT_PLAYER_TIMEOUT;
    }

    @Override
    public AdjustType getAdjustType() {
        // With no type set, each call builds a new AdjustType(ADJUST_AUTO), so changes to the returned
        // object are not kept.
        return type == null ? new AdjustType(AdjustType.ADJUST_AUTO) : type;
    }

    @Override
    public boolean isUseAlphaVideoView() {
        return false;
    }

    @Override
    public boolean isVideoViewApiEnable() {
        return CorePlayerProxy.getProxy().isServerVideoViewApiEnable();
    }

    @Override
    public void setAdjustType(AdjustType type) {
        this.type = type;
    }
}
