package com.cyvenor.tv.sdk.playerframework.player.data;

/**
 * A video of a program: besides the basic play data, the ids of its clip, part and playlist.
 */
public interface IPlayerModel extends IBasicVideoModel {
    int getClipId();

    int getPartId();

    int getPllid();
}
