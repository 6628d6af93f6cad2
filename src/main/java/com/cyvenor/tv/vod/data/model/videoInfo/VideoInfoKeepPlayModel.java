package com.cyvenor.tv.vod.data.model.videoInfo;

/**
 * Continue-watching data of the video info, kept as given.
 */
public class VideoInfoKeepPlayModel {
}
