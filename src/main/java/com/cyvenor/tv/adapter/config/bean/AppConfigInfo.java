/*
 * Holds app and device settings as a mutable bean whose values are set one at a time and read back
 * through getters, with no validation beyond two conversions. setAutoStartApp turns an integer
 * flag into a boolean, and getChannelName replaces null with an empty string. The other fields
 * start at Java defaults, except defaultPlayerType (1) and platform (3).
 */
package com.cyvenor.tv.adapter.config.bean;

public class AppConfigInfo {
    /**
     * Possible values for defaultPlayerViewType. The field starts at 0, which equals
     * PLAYER_VIEW_TYPE_NULL until a setter changes it, and setDefaultPlayerViewType stores any int
     * without checking it against these three.
     */
    public static final int PLAYER_VIEW_TYPE_NULL = 0;
    public static final int PLAYER_VIEW_TYPE_SURFACE = 1;
    public static final int PLAYER_VIEW_TYPE_TEXTURE = 2;

    private int defaultPlayerType = 1;
    private boolean isShowMessageSwitch;
    private boolean isAutoStartApp;
    private int platform = 3;
    private String deviceId;
    private String channelName;
    private String patchVersion;
    private String appVerName;
    private String appType;
    private String solveLorVerName;
    private int defaultPlayerViewType;

    public String getAppType() {
        return appType;
    }

    public String getAppVerName() {
        return appVerName;
    }

    public String getSolveLorVerName() {
        return solveLorVerName;
    }

    /**
     * Never returns null: an unset or null channel name comes back as "", so callers can compare
     * or concatenate without a null check.
     */
    public String getChannelName() {
        return channelName == null ? "" : channelName;
    }

    public int getDefaultPlayerType() {
        return defaultPlayerType;
    }

    public int getDefaultPlayerViewType() {
        return defaultPlayerViewType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPatchVersion() {
        return patchVersion;
    }

    public int getPlatform() {
        return platform;
    }

    public boolean isAutoStartApp() {
        return isAutoStartApp;
    }

    public boolean isShowMessageSwitch() {
        return isShowMessageSwitch;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAppVerName(String appVerName) {
        this.appVerName = appVerName;
    }

    /**
     * Only the value 1 enables auto start; 0, 2 or -1 all store false, and each call overwrites
     * the previous flag.
     */
    public void setAutoStartApp(int autoStartApp) {
        isAutoStartApp = autoStartApp == 1;
    }

    public void setSolveLorVerName(String solveLorVerName) {
        this.solveLorVerName = solveLorVerName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDefaultPlayerType(int defaultPlayerType) {
        this.defaultPlayerType = defaultPlayerType;
    }

    public void setDefaultPlayerViewType(int defaultPlayerViewType) {
        this.defaultPlayerViewType = defaultPlayerViewType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPatchVersion(String patchVersion) {
        this.patchVersion = patchVersion;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setShowMessageSwitch(boolean showMessageSwitch) {
        isShowMessageSwitch = showMessageSwitch;
    }
}
