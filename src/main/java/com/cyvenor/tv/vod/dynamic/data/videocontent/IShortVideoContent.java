/*
 * Adds clip, playlist and video ids plus a display image and name to an exposure item.
 */
package com.cyvenor.tv.vod.dynamic.data.videocontent;

public interface IShortVideoContent extends IExposureItemData {
    String getClipId();

    String getPlId();

    String getShowImage();

    String getShowName();

    String getVid();

    String getVideoId();
}
