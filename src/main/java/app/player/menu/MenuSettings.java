/*
 * Reads and writes the player menu's settings (barrage switches, quality, scaling mode and
 * skipping of head and tail) as key-value entries in AdCacheStore. Each getter supplies its own
 * default when nothing is stored, and each setter overwrites the same key its getter reads.
 */
package app.player.menu;

import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.sdk.playerframework.model.BitStream;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;

import app.util2.AdCacheStore;

public abstract class MenuSettings {

  public static boolean isBarrageEnabled() {
    return AdCacheStore.getBoolean(null, "sdkplayer_menu_barrage_enable", true);
  }

  public static boolean isBarrageSettingOn() {
    return AdCacheStore.getBoolean(null, "sdkplayer_menu_barrage_setting", false);
  }

  public static QualityInfo getQualityInfo() {
    // -999 marks "never stored", so null is returned and callers keep their own quality. A stored
    // quality without a stored name gets BitStream's name for that quality.
    int quality = AdCacheStore.getInt(null, "sdkplayer_menu_quality", -999);
    if (quality == -999) {
      return null;
    }
    String name =
        AdCacheStore.getString(
            null, "sdkplayer_menu_quality_name", BitStream.getString(quality));
    return new QualityInfo(quality, name);
  }

  public static AdjustType getScaling() {
    // This is the same key that setAdjustType writes; the type is 0 when nothing is stored.
    int type = AdCacheStore.getInt(null, "sdkplayer_menu_scaling", 0);
    return new AdjustType(type);
  }

  public static boolean isSkipHeadAndTail() {
    return AdCacheStore.getBoolean(null, "sdkplayer_menu_skip_head_and_tail", true);
  }

  public static void setBarrageEnabled(boolean enabled) {
    AdCacheStore.putBoolean(null, "sdkplayer_menu_barrage_enable", enabled);
  }

  public static void setBarrageSettingOn(boolean on) {
    AdCacheStore.putBoolean(null, "sdkplayer_menu_barrage_setting", on);
  }

  public static void setQualityInfo(QualityInfo info) {
    // Without a quality info, stream 2 is stored as the default.
    int quality = info == null ? 2 : info.getStream();
    AdCacheStore.putInt(null, "sdkplayer_menu_quality", quality);
    // With a null info, the stored name is BitStream's name for stream 2, so the stored quality
    // and name stay consistent.
    AdCacheStore.putString(
        null,
        "sdkplayer_menu_quality_name",
        info == null ? BitStream.getString(quality) : info.getName());
  }

  public static void setAdjustType(int adjustType) {
    AdCacheStore.putInt(null, "sdkplayer_menu_scaling", adjustType);
  }

  public static void setSkipHeadAndTail(boolean skip) {
    AdCacheStore.putBoolean(null, "sdkplayer_menu_skip_head_and_tail", skip);
  }
}
