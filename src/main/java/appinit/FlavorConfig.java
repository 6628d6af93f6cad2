package appinit;

import com.cyvenor.tv.adapter.config.bean.AppConfigInfo;

/**
 * Values of the build flavour that the application reads at start.
 */
public class FlavorConfig {

    public static final String channelName = "googleplay";

    public static final int defaultPlayerType = 1;

    public static final int defaultPlayerViewType = AppConfigInfo.PLAYER_VIEW_TYPE_SURFACE;

    public static final boolean touchModeSupported = false;

    public static final boolean touchModeDefault = false;

    /**
     * The pay centre comes with the app, so none is installed.
     */
    public static final int installUserPay = 0;
}
