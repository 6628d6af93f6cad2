/*
 * Lazily created singleton for the user's player settings. Play type, definition, skip head/tail
 * and video ratio are read from OSPlayerSettingUtils while the OS setup is in use, and from local
 * fields otherwise. Video coding and the 4K flag are always local. The *Value setters only store a
 * value, while setDefinition, setSkipHeadAndTailEnabled and setVideoRatio also broadcast the
 * change through SettingChangeBroadcaster.
 */
package player2;

import com.cyvenor.tv.lib.coreplayer.util.OSPlayerSettingUtils;
import com.cyvenor.tv.proxy.libplayer.bean.PlayerSettingConfigInfo;

import app.coreplayer.config.SettingChangeBroadcaster;

/**
 * Holds the player settings; when the OS setup is in use, its values are returned instead.
 */
public class PlayerSettingStore {

  /**
   * Created on the first getInstance call, with no locking.
   */
  private static PlayerSettingStore instance;
  /**
   * -1 marks a setting that was never assigned; these locals are what the getters return when the
   * OS setup is not in use.
   */
  private int playType = -1;
  private int definition = -1;
  private int videoRatio = -1;
  private int skipHeadAndTail = -1;
  private int videoCoding = -1;
  private boolean quality4KEnable = false;

  private PlayerSettingStore() {
  }

  public static PlayerSettingStore getInstance() {
    if (instance == null) {
      instance = new PlayerSettingStore();
    }
    return instance;
  }

  public int getDefinition() {
    return OSPlayerSettingUtils.isUseNunaiOSSetUp()
        ? OSPlayerSettingUtils.getSettingDefinition()
        : definition;
  }

  public int getDefinitionCopy() {
    return getDefinition();
  }

  public PlayerSettingConfigInfo toConfigInfo() {
    PlayerSettingConfigInfo configInfo = new PlayerSettingConfigInfo();
    // Uses the getters, so while the OS setup is active the snapshot carries OS values, and a
    // later applyConfigInfo would store those locally.
    configInfo.setPlayType(getPlayType());
    configInfo.setDefinition(getDefinition());
    configInfo.setSkipHeadAndTail(getSkipHeadAndTail());
    configInfo.setVideoRatio(getVideoRatio());
    configInfo.setVideoCoding(videoCoding);
    configInfo.setQuality4KEnable(quality4KEnable);

    return configInfo;
  }

  public int getPlayType() {
    return OSPlayerSettingUtils.isUseNunaiOSSetUp()
        ? OSPlayerSettingUtils.getPlayerType()
        : playType;
  }

  public int getSkipHeadAndTail() {
    return OSPlayerSettingUtils.isUseNunaiOSSetUp()
        ? OSPlayerSettingUtils.getSettingSkipHeadAndTail()
        : skipHeadAndTail;
  }

  public int getVideoCoding() {
    return videoCoding;
  }

  public int getVideoRatio() {
    return OSPlayerSettingUtils.isUseNunaiOSSetUp()
        ? OSPlayerSettingUtils.getVideoRatio()
        : videoRatio;
  }

  public void applyConfigInfo(PlayerSettingConfigInfo configInfo) {
    // Null input is ignored. Only the non-broadcasting setters are used, so applying a snapshot
    // sends no change notifications.
    if (null != configInfo) {
      setPlayTypeValue(configInfo.getPlayType());
      setDefinitionValue(configInfo.getDefinition());
      setSkipHeadAndTailValue(configInfo.getSkipHeadAndTail());
      setVideoRatioValue(configInfo.getVideoRatio());
      setVideoCoding(configInfo.getVideoCoding());
      setQuality4KEnable(configInfo.isQuality4KEnable());
    }
  }

  public void setDefinition(int definition) {
    setDefinitionValue(definition);
    // Broadcast kind 2 carries the definition; kinds 3 and 4 are used for video ratio and skip
    // head/tail.
    SettingChangeBroadcaster.sendSettingChange(2,
        definition);
  }

  public void setSkipHeadAndTailEnabled(boolean enabled) {
    // true maps to the stored value 2 and false to 1, and that same value is broadcast under kind
    // 4.
    final int value =
        enabled
            ? 2
            : 1;
    setSkipHeadAndTailValue(value);
    SettingChangeBroadcaster.sendSettingChange(4,
        value);
  }

  public void setVideoRatio(int videoRatio) {
    setVideoRatioValue(videoRatio);
    SettingChangeBroadcaster.sendSettingChange(3,
        videoRatio);
  }

  public void setQuality4KEnable(boolean quality4KEnable) {
    this.quality4KEnable = quality4KEnable;
  }

  public void setDefinitionValue(int definition) {
    this.definition = definition;
  }

  public void setPlayTypeValue(int playType) {
    this.playType = playType;
  }

  public void setSkipHeadAndTailValue(int skipHeadAndTail) {
    this.skipHeadAndTail = skipHeadAndTail;
  }

  public void setVideoCoding(int videoCoding) {
    this.videoCoding = videoCoding;
  }

  public void setVideoRatioValue(int videoRatio) {
    this.videoRatio = videoRatio;
  }
}
