package com.rallerel.media.player;

/**
 * Stream details that the native player reports through MediaPlayerCore.getMediaInfo(). No caller
 * reads a field of it yet.
 */
public class MediaInfo {
}
