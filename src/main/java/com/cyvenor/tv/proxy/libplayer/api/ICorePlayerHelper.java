/*
 * Base for the helper that CorePlayerProxy instantiates and hands out. It bundles error, buffer
 * and bitstream constants with two concrete checks, and leaves the rest as abstract hooks for a
 * subclass: factories for players, audio players and default configs, reading and storing user
 * settings, holding the app, system, setting and API config beans pushed in by the init methods,
 * and server-side feature flags. DefaultPlayConfig reads getPlayerType, isServerSoftPlayEnable and
 * isServerVideoViewApiEnable on every call.
 */
package com.cyvenor.tv.proxy.libplayer.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.cyvenor.tv.proxy.libplayer.bean.PlayerApiConfigData;
import com.cyvenor.tv.proxy.libplayer.bean.PlayerAppConfigInfo;
import com.cyvenor.tv.proxy.libplayer.bean.PlayerSettingConfigInfo;
import com.cyvenor.tv.proxy.libplayer.bean.PlayerSysConfigInfo;
import com.cyvenor.tv.proxy.libplayer.bean.PlayerSysPlayerInfo;

import app.util2.ParseUtils;
import app.util2.StringUtils;

public abstract class ICorePlayerHelper {
    public static final int MEDIA_ERROR_PLAYER_TIMEOUT = 7002002;
    public static final int MEDIA_ERROR_SELF_H265_HW = 7002003;
    public static final int MEDIA_ERROR_PLAY_H265_SYS_PLAYER = 7002004;
    public static final int MEDIA_ERROR_SELF_ERR_COMPLETE = 7002005;
    public static final int MEDIA_ERROR_FIRST_FRAME_TIMEOUT = 7002001;
    public static final int MEDIA_ERROR_HDR10_VIDEO_ERR = 7002008;
    /**
     * Matched against the first "_" field of an error extra, not against the what code.
     */
    public static final int COMPLETED_HW_UNSUPPORT = 30030;
    /**
     * This what code together with the extra "100606" is the second case isHwUnSupportErr accepts.
     */
    public static final int MEDIA_ERROR_WHAT_200003 = 200003;
    public static final String MEDIA_ERROR_EXTRA_100606 = "100606";

    final public static int BUFFER_TYPE_FIRST = 1;
    final public static int BUFFER_TYPE_NORMAL = 2;
    final public static int BUFFER_TYPE_SEEK = 3;
    final public static int BUFFER_TYPE_OTHER = 4;
    final public static int BUFFER_TYPE_EXIT = 5;

    /**
     * Bitstream codes 0 to 5 run consecutively, but 9, 10, 11 and 101 break the run, so these
     * values cannot serve as a dense range or array index.
     */
    final public static int BISTREAM_TOPSPEED = 0;
    final public static int BITSTREAM_STANDARD = 1;
    final public static int BITSTREAM_HIGH = 2;
    final public static int BITSTREAM_VERY_HIGH = 3;
    final public static int BITSTREAM_BLUE_HIGH = 4;
    final public static int BITSTREAM_PANORAMIC_SOUND = 5;

    final public static int BITSTREAM_4K = 9;

    final public static int BITSTREAM_ZREAL = 101;

    final public static int BITSTREAM_4K_50P = 10;
    final public static int BISTREAM_H265_HDR10 = 11;

    /**
     * Separator isHwUnSupportErr uses to split an error extra.
     */
    public static final String SPLITE = "_";
    /**
     * Three-state int settings: -1 unset, 0 off, 1 on. getDualPlayerCheckedEnable returns an int
     * although its setter takes a boolean.
     */
    public static final int VALUE_NULL = -1;
    public static final int VALUE_OFF = 0;
    public static final int VALUE_ON = 1;

    /**
     * 判断是否为硬件不支持导致的错误
     */
    public boolean isHwUnSupportErr(int what, String extra){
        // An empty or null extra ends the check first, so even what 200003 needs the exact extra
        // "100606".
        if (StringUtils.isEmpty(extra)){
            return false;
        }
        // Example: what 7002003 with extra "30030_5" splits into two parts whose first parses to
        // 30030, giving true; "30030" alone or "30030_5_1" fail the two-part check, and any other
        // what code falls through to false.
        if (what == MEDIA_ERROR_SELF_H265_HW){
            String[] arr = extra.split(SPLITE);
            if (arr.length == 2){
                if (ParseUtils.parseIntOrDefault(arr[0], -1) == COMPLETED_HW_UNSUPPORT){
                    return true;
                }
            }
        } else if (what == MEDIA_ERROR_WHAT_200003 && MEDIA_ERROR_EXTRA_100606.equals(extra)){
            return true;
        }
        return false;
    }

    /**
     * Static, so usable without a helper instance; true only for 11.
     */
    public static boolean isVideoHDR10(int type) {
        return BISTREAM_H265_HDR10 == type;
    }

    public abstract boolean isClientWhatErr(int what);

    public abstract boolean isForceAvc(IPlayConfig playConfig);

    public abstract boolean isVodP2PEnable();

    public abstract boolean isCarouselP2PEnable();

    public abstract boolean isPlayerSupportHDR10();

    public abstract int transBufferType(IPlayConfig.PlayerType playerType, int bufferType);

    public abstract ICorePlayer createCorePlayer();

    public abstract IAudioPlayer createAudioPlayer();

    public abstract IPlayConfig createDefaultConfig();

    /**
     * DefaultPlayConfig.getPlayerType returns this pair unchanged.
     */
    public abstract Pair<IPlayConfig.PlayerType, Boolean> getPlayerType();

    public abstract int getSettingDefinition();

    public abstract int getSettingDefinitionWithOutDef();

    public abstract int getSettingSkipHeadAndTail();

    public abstract int getVideoRatio();

    public abstract void putVideoRatio2Setting(int videoRatio);

    public abstract void putDefinition2Setting(int settingDefinition);

    public abstract void putSkipHeadAndTail2Setting(boolean settingSkipHeadAndTail);

    public abstract PlayerAppConfigInfo getAppConfigInfo();

    public abstract PlayerSysConfigInfo getSysConfigInfo();

    public abstract PlayerSysPlayerInfo getSysPlayerInfo();

    public abstract PlayerSettingConfigInfo getSettingInfo();

    public abstract PlayerApiConfigData getApiConfigData();

    public abstract void initAppConfig(PlayerAppConfigInfo appConfig);

    public abstract void initSysConfigInfo(PlayerSysConfigInfo sysConfigInfo);

    public abstract void initSysPlayerInfo(PlayerSysPlayerInfo sysPlayerInfo);

    public abstract void initSettingInfo(PlayerSettingConfigInfo appConfig);

    public abstract void initApiConfigData(PlayerApiConfigData appConfig);

    public abstract BroadcastReceiver createPlayerSettingReceiver();

    public abstract int getDualPlayerCheckedEnable();

    public abstract void setDualPlayerCheckedEnable(boolean enable);

    /**
     * Read live by DefaultPlayConfig.isSoft, so a change here affects the next config query.
     */
    public abstract boolean isServerSoftPlayEnable();

    public abstract boolean isServerVideoViewApiEnable();

    public abstract String getZRealJStr();

    public abstract void setZRealJStr(boolean isDts, boolean is8channel,
                                      boolean isZreal, boolean isAc3);

    public abstract void resetZRealJStr();

    public abstract boolean isVideoH265(String filePath);

    public abstract Rect getAlphaH265MaxSize(@NonNull Context context);

    public abstract Rect getAlphaH264MaxSize(@NonNull Context context);

    public abstract String getServerSettingConnectUs();


}
