/*
 * Contract for reading and writing user preferences as one put/get pair per setting. It is
 * implemented here by SettingConfigOfApp, which uses an app-local store, and SettingConfigOfOS,
 * which uses another package. The skip getter returns an int code even though its setter takes a
 * boolean.
 */
package com.cyvenor.tv.adapter.config.setting.config;

/**
 * 设置项接口:播放画质、字幕、跳过片头片尾、播放比例、播放器类型
 */
public interface ISettingConfig {

    void putScreenSaverEnable(boolean openScreenSaver);

    boolean getScreenSaverEnable();

    void putPush2Setting(boolean open);

    boolean isSettingPush();

    void putSelfStart2Setting(boolean self);

    boolean isSettingSelfStart();

    void putVideoRatio2Setting(int ratio);

    int getVideoRatio();

    void putDefinition2Setting(int def);

    int getSettingDefinition();

    void putSkipHeadAndTail2Setting(boolean skip);

    int getSettingSkipHeadAndTail();

    String getUserCharacter();

    void putUserCharacter(String usrCharacter);

    void putPlayerType2Setting(int playerType);

    int getPlayerType();

    void putLanguageType2Setting(int languageType);

    int getCurrentLanguageType();

    void putShowSubtitle(boolean enable);

    boolean getShowSubtitle();

}
