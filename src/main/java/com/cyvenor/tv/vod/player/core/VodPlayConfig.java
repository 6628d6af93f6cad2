/*
 * Play configuration that always requests DRM and CDN authentication, and enables P2P only when
 * the core player proxy reports it on for VOD.
 */
package com.cyvenor.tv.vod.player.core;

import com.cyvenor.tv.proxy.libplayer.CorePlayerProxy;
import com.cyvenor.tv.proxy.libplayer.api.DefaultPlayConfig;

public class VodPlayConfig extends DefaultPlayConfig {

    @Override
    public boolean isUseDrm() {
        return true;
    }

    @Override
    public boolean isUseP2p() {
        return CorePlayerProxy.getProxy().isVodP2PEnable();
    }

    @Override
    public boolean isUseCdnAuth() {
        return true;
    }
}
