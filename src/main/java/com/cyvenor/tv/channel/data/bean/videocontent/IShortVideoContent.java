/*
 * Declares what a short-video entry must expose beyond JumpTarget: its several ids, the fpa and
 * fpos values, and a display name and image.
 */
package com.cyvenor.tv.channel.data.bean.videocontent;

import com.cyvenor.tv.channel.jump.model.JumpTarget;

public interface IShortVideoContent extends JumpTarget {
    String getVid();

    String getVideoId();

    String getCid();

    String getPlId();

    String getClipId();

    String getFpa();

    String getFpos();

    String getShowName();

    String getShowImage();
}
