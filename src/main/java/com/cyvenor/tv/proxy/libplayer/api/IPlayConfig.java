/*
 * Per-playback settings an ICorePlayer can be initialised with, covering feature switches, player
 * type, timeout and video adjust mode.
 */
package com.cyvenor.tv.proxy.libplayer.api;

import android.util.Pair;

import com.cyvenor.tv.proxy.libplayer.model.AdjustType;

public interface IPlayConfig {

    AdjustType getAdjustType();

    boolean isUseP2p();

    /**
     * Declares CorePlayerException; DefaultPlayConfig's override drops the throws clause, which
     * Java allows.
     */
    Pair<PlayerType, Boolean> getPlayerType() throws CorePlayerException;

    boolean dealErrorBySelf();

    boolean isSoft();

    boolean isUseDrm();

    boolean isUseCdnAuth();

    int getPlayerTimeout();

    boolean isUseAlphaVideoView();

    boolean isVideoViewApiEnable();

    void setAdjustType(AdjustType adjustType);

    enum PlayerType {
        PLAYER_TYPE_SELF, PLAYER_TYPE_SYSTEM, PLAYER_TYPE_THIRD
    }

    enum PlayerViewType {
        TYPE_SURFACE_VIEW, TYPE_TEXTURE_VIEW
    }

}
