package com.cyvenor.tv.sdk.playerframework.player.data;

/**
 * What a player needs to know of any video it plays: where it is, how long it is and where
 * playing starts.
 */
public interface IBasicVideoModel {
    String getPlayUrl();

    int getPlayLength();

    int getVideoPlayTime();
}
