package app.player.menu;

import com.cyvenor.tv.adapter.config.setting.SettingConfigManager;
import com.cyvenor.tv.proxy.libplayer.model.AdjustType;
import com.cyvenor.tv.sdk.playerframework.ui.model.QualityInfo;

/**
 * Helper class for retrieving and updating player settings.
 * Handles both user preferences and system configuration.
 */
public abstract class PlayerSettingsHelper {

    /**
     * Checks if the barrage feature is enabled.
     * @return true if barrage is enabled, false otherwise
     */
    public static boolean isBarrageEnabled() {
        return MenuSettings.isBarrageEnabled();
    }

    /**
     * Checks if the barrage setting is turned on.
     * @return true if the barrage setting is on, false otherwise
     */
    public static boolean isBarrageSettingOn() {
        return MenuSettings.isBarrageSettingOn();
    }

    /**
     * Gets the default video definition stream ID.
     * @return default definition stream ID
     */
    public static int getDefaultDefinition() {
        // setDefinition uses the same literal 2 for a null quality. Keep both in step.
        return 2;
    }

    /**
     * Gets the current video definition setting.
     * Prioritizes system config, then user preference, then default.
     * @return QualityInfo object containing definition settings
     */
    public static QualityInfo getDefinition() {
        SettingConfigManager configManager = SettingConfigManager.getInstance();
        int streamId = configManager.getSettingDefinition();
        // -1 from the config means nothing is set there, so the menu setting is used instead.
        if (streamId != -1) {
            return new QualityInfo(streamId);
        }
        QualityInfo qualityInfo = MenuSettings.getQualityInfo();
        return qualityInfo == null ? new QualityInfo(getDefaultDefinition()) : qualityInfo;
    }

    /**
     * Gets the current video definition setting without applying defaults.
     * @return QualityInfo object or null if not set
     */
    public static QualityInfo getDefinitionWithoutDefault() {
        SettingConfigManager configManager = SettingConfigManager.getInstance();
        int streamId = configManager.getSettingDefinitionWithOutDef();
        if (streamId != -1) {
            return new QualityInfo(streamId);
        }
        QualityInfo qualityInfo = MenuSettings.getQualityInfo();
        // May be null when neither the config nor the menu holds a value.
        return qualityInfo;
    }

    /**
     * Gets the current video aspect ratio setting.
     * @return AdjustType object containing ratio settings
     */
    public static AdjustType getVideoRatio2() {
        SettingConfigManager configManager = SettingConfigManager.getInstance();
        int ratioType = configManager.getVideoRatio();
        if (ratioType != -1) {
            return new AdjustType(ratioType);
        }
        return MenuSettings.getScaling();
    }

    /**
     * Checks if skip head and tail feature is enabled.
     * @return true if skip head/tail is enabled, false otherwise
     */
    public static boolean isSkipHeadAndTail() {
        int value = SettingConfigManager.getInstance().getSettingSkipHeadAndTail();
        if (value != -1) {
            // Only 2 counts as on. Any other value that is not -1 counts as off and does not fall
            // through to the menu setting.
            return value == 2;
        }
        return MenuSettings.isSkipHeadAndTail();
    }

    /**
     * Enables or disables the barrage feature.
     * @param enabled true to enable, false to disable
     */
    public static void setBarrageEnabled(boolean enabled) {
        MenuSettings.setBarrageEnabled(enabled);
    }

    /**
     * Turns the barrage setting on or off.
     * @param enabled true to turn on, false to turn off
     */
    public static void setBarrageSettingOn(boolean enabled) {
        MenuSettings.setBarrageSettingOn(enabled);
    }

    /**
     * Sets the video definition quality.
     * @param qualityInfo QualityInfo object containing the desired settings
     */
    public static void setDefinition(QualityInfo qualityInfo) {
        // A null quality still writes stream 2 to the config, while null itself goes to
        // MenuSettings.
        int streamId = qualityInfo == null ? 2 : qualityInfo.getStream();
        // Written to both stores, because the getters check the config first and then the menu
        // setting.
        SettingConfigManager.getInstance().putDefinition2Setting(streamId);
        MenuSettings.setQualityInfo(qualityInfo);
    }

    /**
     * Sets the video aspect ratio.
     * @param adjustType AdjustType object containing the desired ratio settings
     */
    public static void setVideoRatio(AdjustType adjustType) {
        // A null value changes neither store.
        if (adjustType == null) {
            return;
        }
        SettingConfigManager.getInstance().putVideoRatio2Setting(adjustType.getType());
        MenuSettings.setAdjustType(adjustType.getType());
    }

    /**
     * Enables or disables the skip head and tail feature.
     * @param enabled true to enable, false to disable
     */
    public static void setSkipHeadAndTail(boolean enabled) {
        MenuSettings.setSkipHeadAndTail(enabled);
        SettingConfigManager.getInstance().putSkipHeadAndTail2Setting(enabled);
    }
}
