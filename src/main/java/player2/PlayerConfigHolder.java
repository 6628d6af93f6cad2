/*
 * Static holder for four player configuration objects: system config, system player info, app
 * config and API config. Setters replace a whole object. Getters either return the object itself
 * or read one value from it, so callers must install fresh configs to change behaviour. A few
 * getters combine values, such as the texture-view choice and the smooth-switch check. Setting the
 * system player info also switches the MG audio effect in NetPlayConfig as a side effect.
 */
package player2;

import com.rallerel.media.config.NetPlayConfig;
import com.cyvenor.tv.lib.coreplayer.util.DevicesFilter;
import com.cyvenor.tv.proxy.libplayer.bean.PlayerApiConfigData;
import com.cyvenor.tv.proxy.libplayer.bean.PlayerAppConfigInfo;
import com.cyvenor.tv.proxy.libplayer.bean.PlayerSysConfigInfo;
import com.cyvenor.tv.proxy.libplayer.bean.PlayerSysPlayerInfo;

import app.util2.StringUtils;

public abstract class PlayerConfigHolder {
  /**
   * Each config starts as a default-constructed object, and each setter swaps in a new default
   * when given null, so the read-through getters never dereference null.
   */
  private static PlayerSysConfigInfo sysConfig = new PlayerSysConfigInfo();
  private static PlayerSysPlayerInfo sysPlayerInfo = new PlayerSysPlayerInfo();
  private static PlayerAppConfigInfo appConfig = new PlayerAppConfigInfo();
  private static PlayerApiConfigData apiConfig = new PlayerApiConfigData();

  public static boolean isSelfPlayerEnabled() {
    return sysPlayerInfo.isSelfPlayerEnable();
  }

  public static boolean isSmoothSwitchQualityEnabled() {
    // True only when the API flag is on and DevicesFilter does not report smooth switching as
    // disabled; for example, API true on a filtered device gives false.
    return apiConfig.isSmoothSwitchQuality() && !DevicesFilter.isDisableSmoothSwitchSelect();
  }

  public static boolean isSoftPlayEnabled() {
    return sysPlayerInfo.isSoftPlayEnable();
  }

  public static boolean isTextureViewEnabled() {
    // The app config overrides the system player flag. View type 1 yields false and 2 yields true;
    // any other value, such as 0, falls through to the system player info.
    switch (appConfig.getDefaultPlayerViewType()) {
      case 1:
        return false;
      case 2:
        return true;
    }
    return sysPlayerInfo.isTextureViewEnable();
  }

  public static boolean isVideoViewApiEnabled() {
    return apiConfig.isVideoViewApiEnable();
  }

  /**
   * Returns the shared object itself, so changes made through it are seen by every getter here.
   */
  public static PlayerApiConfigData getApiConfig() {
    return apiConfig;
  }

  public static PlayerAppConfigInfo getAppConfig() {
    return appConfig;
  }

  public static int getDefaultPlayerType() {
    return appConfig.getDefaultPlayerType();
  }

  public static String getForcePlayer() {
    return sysPlayerInfo.getForcePlayer();
  }

  public static float getCachePercent() {
    return sysConfig.getCachePercent();
  }

  public static int getCacheSize() {
    return sysConfig.getCacheSize();
  }

  public static int getP2pDayWriteMax() {
    return apiConfig.getP2pDayWriteMax();
  }

  public static String getSettingConnectUs() {
    return apiConfig.getSettingConnectUs();
  }

  public static PlayerSysConfigInfo getSysConfig() {
    return sysConfig;
  }

  public static PlayerSysPlayerInfo getSysPlayerInfo() {
    return sysPlayerInfo;
  }

  public static String getWanosAudioConfigMd5() {
    return sysPlayerInfo.getWanosAudioConfigMd5();
  }

  public static String getWanosAudioConfigUrl() {
    return sysPlayerInfo.getWanosAudioConfigUrl();
  }

  public static void setApiConfig(PlayerApiConfigData playerApiConfigData) {
    apiConfig = playerApiConfigData;
    if (apiConfig == null) {
      apiConfig = new PlayerApiConfigData();
    }
  }

  public static void setAppConfig(PlayerAppConfigInfo playerAppConfigInfo) {
    appConfig = playerAppConfigInfo;
    if (appConfig == null) {
      appConfig = new PlayerAppConfigInfo();
    }
  }

  public static void setSysConfig(PlayerSysConfigInfo configInfo) {
    sysConfig = configInfo;
    if (sysConfig == null) {
      sysConfig = new PlayerSysConfigInfo();
    }
  }

  public static void setSysPlayerInfo(PlayerSysPlayerInfo playerInfo) {
    sysPlayerInfo = playerInfo;
    if (sysPlayerInfo == null) {
      sysPlayerInfo = new PlayerSysPlayerInfo();
    }
    // The audio effect is enabled exactly when the Wanos config URL is non-empty. This is
    // recomputed on every call, including after a null was replaced by a default.
    NetPlayConfig.setEnableMGAudioEffect(!StringUtils.isEmpty(sysPlayerInfo.getWanosAudioConfigUrl()));
  }

  public static boolean isAlphaPlayerEnabled() {
    return sysPlayerInfo.isAlphaPlayerEnable();
  }

  public static boolean isAlphaTextureEnabled() {
    return sysPlayerInfo.isAlphaTextureEnable();
  }

  public static boolean isDrmNewSwitchOn() {
    return apiConfig.isDrmNewSwitchOn();
  }

  public static boolean isH265Enabled() {
    return sysPlayerInfo.isH265Enable();
  }

  public static boolean isIpv6Enabled() {
    return sysPlayerInfo.isIpv6Enable();
  }

  public static boolean isNeedListenerVoiceFocus() {
    return appConfig.isNeedListenerVoiceFocus();
  }

  public static boolean isPlayerPreEnabled() {
    return sysPlayerInfo.isPlayerPreEnable();
  }

  public static boolean isAcquireWeakLock() {
    return appConfig.isAcquireWeakLock();
  }

  public static boolean isCdnAuthOn() {
    return apiConfig.isCdnAuthOn();
  }

  public static boolean isForceDecodeHW() {
    return sysPlayerInfo.isForceDecodeHW();
  }
}
