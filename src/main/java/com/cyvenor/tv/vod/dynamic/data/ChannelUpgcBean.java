package com.cyvenor.tv.vod.dynamic.data;

import com.cyvenor.tv.channel.data.bean.BaseChannelBean;

/**
 * Response of the channel page upgc recommend request (ChannelUPGCTask).
 */
public class ChannelUpgcBean extends BaseChannelBean {
}
