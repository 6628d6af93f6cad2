package com.cyvenor.tv.channel.listener;

import com.cyvenor.tv.sdk.templateview.item.TitleInPlayView;

/**
 * Small window play of a channel module: a focused play view starts the module's auto play video,
 * and losing focus stops it.
 */
public interface ChannelModuleListener {

    void startPlay(TitleInPlayView playView, String videoId);

    void stopPlay(boolean release);
}
