package common;

import com.cyvenor.tv.proxy.libplayer.bean.PlayerAppConfigInfo;

import player2.PlayerConfigHolder;

/**
 * The player choices the app config makes: player type (1 system, 2 self), decode type (1 forced
 * hardware, 0 left to the device) and render type (PlayerAppConfigInfo's view types, 1 surface,
 * 2 texture). Read from PlayerConfigHolder on each call, so a newer config is seen at once.
 */
public class PlayerConfig {
    private static final int DECODE_TYPE_DEVICE = 0;
    private static final int DECODE_TYPE_HARDWARE = 1;

    private static final PlayerConfig INSTANCE = new PlayerConfig();

    private PlayerConfig() {
    }

    public static PlayerConfig getInstance() {
        return INSTANCE;
    }

    public int getPlayerType() {
        return PlayerConfigHolder.getDefaultPlayerType();
    }

    public int getDecodeType() {
        return PlayerConfigHolder.isForceDecodeHW() ? DECODE_TYPE_HARDWARE : DECODE_TYPE_DEVICE;
    }

    public int getRenderType() {
        PlayerAppConfigInfo appConfig = PlayerConfigHolder.getAppConfig();
        return appConfig.getDefaultPlayerViewType();
    }
}
