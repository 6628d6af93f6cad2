package com.cyvenor.tv.channel.data.bean.videocontent;

/**
 * One video of a PearVideoData page.
 */
public class PearVideoItem {
}
