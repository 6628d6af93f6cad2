/*
 * Besides the preference overrides, the wrapper holds per-video state: whether the video is a PBS
 * gasket URL, whether it is H.265 or HDR10, and whether dual-player mode applies.
 * updateFromPlayerInfo fills this state and getPlayerType reads it, so the update must run for the
 * current video before the player type is asked for. The DRM session is only stored and returned.
 */
package player2;

import android.util.Pair;

import com.rallerel.media.drm.IDrmSession;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.lib.coreplayer.util.CommonConstants;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayerHelper;
import com.cyvenor.tv.lib.coreplayer.util.SharePreferTools;
import com.cyvenor.tv.proxy.libplayer.api.CorePlayerException;
import com.cyvenor.tv.proxy.libplayer.api.IPlayConfig;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.proxy.libplayer.model.PlayerInfo;

/**
 * Wraps an {@link IPlayConfig}; values stored in {@link SharePreferTools} take precedence over the
 * wrapped config.
 */
public class PlayerConfigWrapper implements IPlayConfig {
  private IDrmSession drmSession;
  private boolean pbsGasket;
  private boolean highDynamicVideo;
  private boolean dualPlayerEnabled;
  private IPlayConfig delegate;

  public PlayerConfigWrapper(IPlayConfig delegate) {
    this.delegate = delegate;
  }

  public IDrmSession getDrmSession() {
    return drmSession;
  }

  public boolean isDualPlayerEnabled() {
    return dualPlayerEnabled;
  }

  public void setDrmSession(IDrmSession drmSession) {
    this.drmSession = drmSession;
  }

  public void updateFromPlayerInfo(PlayerInfo playerInfo) {
    if (null == playerInfo) {
      return;
    }
    pbsGasket = CommonConstants.isPbsGasketUrl(playerInfo.getPath());
    // High-dynamic covers either an H.265 video format or an HDR10 quality, and both trigger the
    // same system-player restriction later.
    highDynamicVideo =
        CommonConstants.isVideoH265(playerInfo.getVideoFormat())
            || ICorePlayerHelper.isVideoHDR10(playerInfo.getQuality());
    String textureType = PlayerConfigHolder.getSysPlayerInfo().getDualPlayerTextureType();
    // Dual-player type 2 accepts texture types "3" or "1", while types 1 and 3 accept "2" or "1".
    // For example, type 1 with texture "3" gives false, and any other dual type always gives
    // false.
    if (playerInfo.getDualPlayerType() == 2) {
      dualPlayerEnabled =
          "3".equals(textureType)
              || "1".equals(textureType);
    } else if (playerInfo.getDualPlayerType() == 1
        || playerInfo.getDualPlayerType() == 3) {
      dualPlayerEnabled =
          "2".equals(textureType)
              || "1".equals(textureType);
    } else {
      dualPlayerEnabled = false;
    }
  }

  @Override
  public boolean dealErrorBySelf() {
    return delegate.dealErrorBySelf();
  }

  @Override
  public AdjustType getAdjustType() {
    return delegate.getAdjustType();
  }

  @Override
  public int getPlayerTimeout() {
    int timeOut = SharePreferTools.getPlayerTimeout();
    // A stored timeout of zero or below counts as unset and defers to the delegate.
    return timeOut > 0 ? timeOut : delegate.getPlayerTimeout();
  }

  @Override
  public Pair<IPlayConfig.PlayerType, Boolean> getPlayerType() throws CorePlayerException {
    // A stored 1 picks the system player and a stored 2 picks the self player. Anything else
    // leaves specType null, so the delegate's pair is returned unchanged unless the restriction
    // below applies.
    int playerType = SharePreferTools.getPlayerType();
    IPlayConfig.PlayerType specType = null;
    if (playerType == 1) {
      specType = IPlayConfig.PlayerType.PLAYER_TYPE_SYSTEM;
    } else if (playerType == 2) {
      specType = IPlayConfig.PlayerType.PLAYER_TYPE_SELF;
    }

    int forceChangePlayer = SharePreferTools.getChangePlayer();
    Pair<IPlayConfig.PlayerType, Boolean> typeChangeFlagPair = delegate.getPlayerType();
    // The restriction applies only when the server disallows H.265 on the system player and the
    // video is high-dynamic or a gasket URL.
    if (!ServerSideConfigs.isCanPlayH265WithSysPlayer() && (highDynamicVideo || pbsGasket)) {

      // The delegate's choice passes if it is the self player, or the system player with its
      // change flag set; otherwise the call fails.
      boolean selfOrForceSystem =
          typeChangeFlagPair.first == IPlayConfig.PlayerType.PLAYER_TYPE_SELF
              || (typeChangeFlagPair.first == PlayerType.PLAYER_TYPE_SYSTEM
                  && typeChangeFlagPair.second);

      if (!selfOrForceSystem) {
        int code = 0;
        if (highDynamicVideo) {
          // High-dynamic video takes precedence over the gasket case when choosing the error code.
          code = 7002004;
        } else if (pbsGasket) {
          code = 7002006;
        }
        throw new CorePlayerException(code, "can't use system player playing current video!");
      }
      // The system player can't play this video, so the self player is used
      specType = IPlayConfig.PlayerType.PLAYER_TYPE_SELF;
      // A stored -1 becomes 0 here, so the forced self player comes back with a false change flag;
      // for example, stored -1 gives (SELF, false).
      if (forceChangePlayer == -1) {
        forceChangePlayer = 0;
      }
    }

    return specType != null ? new Pair<>(specType, forceChangePlayer != 0) : typeChangeFlagPair;
  }

  @Override
  public boolean isSoft() {
    // A preference of 1 forces true, 0 forces false, and any other value defers to the delegate.
    // isUseDrm, isUseP2p and isVideoViewApiEnable follow the same three-way rule.
    int soft = SharePreferTools.getIsSoft();

    switch (soft) {
      case 1:
        return true;
      case 0:
        return false;
      default:
        return delegate.isSoft();
    }
  }

  @Override
  public boolean isUseAlphaVideoView() {
    // Unlike the other delegating methods, a null delegate yields false here instead of calling
    // through.
    return delegate != null && delegate.isUseAlphaVideoView();
  }

  @Override
  public boolean isUseCdnAuth() {
    return delegate.isUseCdnAuth();
  }

  @Override
  public boolean isUseDrm() {
    int isUseDrm = SharePreferTools.getIsUseDrm();
    switch (isUseDrm) {
      case 1:
        return true;
      case 0:
        return false;
      default:
        return delegate.isUseDrm();
    }
  }

  @Override
  public boolean isUseP2p() {
    int isUseP2P = SharePreferTools.getIsUseP2p();
    switch (isUseP2P) {
      case 1:
        return true;
      case 0:
        return false;
      default:
        return delegate.isUseP2p();
    }
  }

  @Override
  public boolean isVideoViewApiEnable() {
    int videoViewApi = SharePreferTools.getIsVideoViewApi();
    switch (videoViewApi) {
      case 1:
        return true;
      case 0:
        return false;
      default:
        return delegate.isVideoViewApiEnable();
    }
  }

  @Override
  public void setAdjustType(AdjustType adjustType) {
    delegate.setAdjustType(adjustType);
  }
}
