package com.cyvenor.tv.shortvideo.data.model;

/**
 * An item of the short-video feed: its ids, what to show, and where to dispatch it.
 */
public interface IShortVideoContentItem {

    String getDispatchUrl();

    String getVideoId();

    String getClipId();

    String getPlId();

    String getShowName();

    String getShowImage();

    String getVid();
}
