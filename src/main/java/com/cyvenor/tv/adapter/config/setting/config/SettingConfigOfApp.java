/*
 * Keeps every setting inside the app. Shared boolean flags go through CommonConfigHelper, and the
 * int-valued settings are written directly to the same "tvapp_setting" AdCacheStore file under
 * keys declared here. A key that was never written reads back as a default: -1 for definition and
 * player type, SettingConfigConstants values for language and ratio, and skip enabled. One
 * instance is created on the first getInstance() call.
 */
package com.cyvenor.tv.adapter.config.setting.config;

import com.cyvenor.tv.adapter.config.setting.SettingConfigConstants;

import app.util2.AdCacheStore;

/**
 * 设置项App侧的实现方式
 */
public class SettingConfigOfApp implements ISettingConfig{
    private static final String TAG = "SettingConfigOfApp";
    private final String TVAPP_SETTING_FILE_NAME = "tvapp_setting";
    private final String TVAPP_KEY_DEFINITION = "tvapp_key_definition";
    private final String TVAPP_KEY_RATIO = "tvapp_key_ratio";
    private final String TVAPP_KEY_SKIP_HEAD_AND_TAIL = "tvapp_key_skip_head_and_tail";
    private final String TVAPP_KEY_PLAYER_TYPE = "tvapp_key_player_type";
    private final String TVAPP_KEY_LANGUAGE_TYPE = "tvapp_key_language_type";
    private static SettingConfigOfApp sInstance;

    private SettingConfigOfApp() {

    }

    public static SettingConfigOfApp getInstance(){
        if(null == sInstance){
            sInstance = new SettingConfigOfApp();
        }
        return sInstance;
    }
    @Override
    public void putScreenSaverEnable(boolean openScreenSaver){
        CommonConfigHelper.putScreenSaverEnable(openScreenSaver);
    }
    @Override
    public boolean getScreenSaverEnable(){
        return CommonConfigHelper.getScreenSaverEnable();
    }
    @Override
    public void putPush2Setting(boolean open) {
        CommonConfigHelper.putPush2Setting(open);
    }
    @Override
    public boolean isSettingPush() {
        return CommonConfigHelper.isSettingPush();
    }
    @Override
    public void putSelfStart2Setting(boolean self) {
        CommonConfigHelper.putSelfStart2Setting(self);
    }
    @Override
    public void putShowSubtitle(boolean enable){
        CommonConfigHelper.putShowSubtitle(enable);
    }

    @Override
    public boolean getShowSubtitle(){
        return CommonConfigHelper.getShowSubtitle();
    }
    @Override
    public boolean isSettingSelfStart() {
        return CommonConfigHelper.isSettingSelfStart();
    }
    @Override
    public int getCurrentLanguageType() {
        // LANGUAGE_SYSTEM is returned until putLanguageType2Setting has stored a value.
        return AdCacheStore.getInt(
                TVAPP_SETTING_FILE_NAME, TVAPP_KEY_LANGUAGE_TYPE, SettingConfigConstants.LANGUAGE_SYSTEM);
    }
    @Override
    public void putLanguageType2Setting(int languageType) {
        AdCacheStore.putInt(TVAPP_SETTING_FILE_NAME, TVAPP_KEY_LANGUAGE_TYPE, languageType);
    }

    @Override
    public void putVideoRatio2Setting(int ratio){
        AdCacheStore.putInt(TVAPP_SETTING_FILE_NAME, TVAPP_KEY_RATIO, ratio);
    }

    @Override
    public int getVideoRatio(){
        // The default is fetched from SettingConfigConstants.getDefaultRatio() on every read, so
        // an unset ratio follows whatever that method returns at call time.
        int ratioVal = AdCacheStore.getInt(TVAPP_SETTING_FILE_NAME,
                TVAPP_KEY_RATIO, SettingConfigConstants.getDefaultRatio());
        return ratioVal;
    }

    @Override
    public int getPlayerType(){
        // -1 means no player type was ever stored. getSettingDefinition uses the same marker.
        int playerVal = AdCacheStore.getInt(TVAPP_SETTING_FILE_NAME,
                TVAPP_KEY_PLAYER_TYPE, -1);
        return playerVal;
    }

    @Override
    public void putPlayerType2Setting(int playerType){
        AdCacheStore.putInt(TVAPP_SETTING_FILE_NAME, TVAPP_KEY_PLAYER_TYPE, playerType);
    }

    @Override
    public void putDefinition2Setting(int def){
        AdCacheStore.putInt(TVAPP_SETTING_FILE_NAME, TVAPP_KEY_DEFINITION, def);
    }

    @Override
    public int getSettingDefinition() {
        int definition = AdCacheStore.getInt(TVAPP_SETTING_FILE_NAME,
                TVAPP_KEY_DEFINITION, -1);
        return definition;
    }
    @Override
    public void putSkipHeadAndTail2Setting(boolean skip){
        AdCacheStore.putBoolean(TVAPP_SETTING_FILE_NAME, TVAPP_KEY_SKIP_HEAD_AND_TAIL, skip);
    }

    @Override
    public int getSettingSkipHeadAndTail(){
        // The default is true, so a fresh store reports skip enabled. The boolean becomes the code
        // 2 for true and 1 for false; for example, after putSkipHeadAndTail2Setting(false) this
        // returns 1.
        boolean skipHeadAndTail = AdCacheStore.getBoolean(TVAPP_SETTING_FILE_NAME, TVAPP_KEY_SKIP_HEAD_AND_TAIL, true);
        return skipHeadAndTail?2:1;
    }
    @Override
    public String getUserCharacter(){
        // User character is not kept on the app side: this always returns null and
        // putUserCharacter discards its argument.
        return null;
    }
    @Override
    public void putUserCharacter(String usrCharacter){
    }

}
