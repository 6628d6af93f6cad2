/*
 * Backs the playback settings with the package named by TARGET_PACKAGE_NAME rather than the app's
 * own store. Writes go through a content provider, one URI per key, with int values first turned
 * into strings by SettingConfigConstants. Reads open that package's SharedPreferences through a
 * package context and convert the string back. Shared flags still go to CommonConfigHelper, and
 * subtitle and language are not kept. Any failure on the read path yields null, which is then
 * passed to the conversion helpers.
 */
package com.cyvenor.tv.adapter.config.setting.config;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cyvenor.tv.adapter.config.setting.SettingConfigConstants;

import app.util2.AppContextHolder;

import log.Logger;

public class SettingConfigOfOS implements ISettingConfig{
    private final String TAG = "SettingConfigOfOS";
    /**
     * putValueToSetting appends the key name to this base; for example, KEY_DEFINITION gives the
     * base followed by "definition".
     */
    private final String PATH_CONTENT_PROVIDER = "content://com.cyvenor.provider.preferenceProvider/";
    private final String KEY_PLAY_RATIO = "play_ratio";
    private final String KEY_DEFINITION = "definition";
    private final String KEY_SKIP = "skip";
    private final String KEY_PLAYER_TYPE = "player";
    private final String KEY_USER_CHARACTER = "userCharacter";
    private final String TARGET_PACKAGE_NAME = "com.cyvenor.setting";
    private final String SYSTEM_SETTING_SP_NAME = "settingpreference";
    private static SettingConfigOfOS sInstance;

    private SettingConfigOfOS() {

    }

    public static SettingConfigOfOS getInstance(){
        if(null == sInstance){
            sInstance = new SettingConfigOfOS();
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
    public boolean isSettingSelfStart() {
        return CommonConfigHelper.isSettingSelfStart();
    }
    /**
     * Subtitle and language are not persisted on this side: their puts do nothing and their
     * getters always return false and 0.
     */
    @Override
    public void putShowSubtitle(boolean enable){
    }
    @Override
    public boolean getShowSubtitle(){
        return  false;
    }
    @Override
    public void putLanguageType2Setting(int languageType) {
    }
    @Override
    public int getCurrentLanguageType() {
        return 0;
    }
    @Override
    public void putVideoRatio2Setting(int ratio){
        // The ratio is stored as a string and getVideoRatio reverses it with getScaleInt, so the
        // two SettingConfigConstants mappings must remain inverses.
        putValueToSetting(SettingConfigConstants.getScaleStr(ratio), KEY_PLAY_RATIO);
    }

    @Override
    public int getVideoRatio(){
        String ratioVal = getStringSPFromSystemSetting(KEY_PLAY_RATIO);
        Logger.debug(TAG, "---->" + "getVideoRatio" + " , value:" + ratioVal);
        return SettingConfigConstants.getScaleInt(ratioVal);
    }

    @Override
    public void putDefinition2Setting(int def){
        putValueToSetting(SettingConfigConstants.getStreamStr(def), KEY_DEFINITION);
    }

    @Override
    public int getSettingDefinition() {
        String definition = getStringSPFromSystemSetting(KEY_DEFINITION);
        Logger.debug(TAG, "---->" + "getSettingDefinition" + " , value:" + definition);
        return SettingConfigConstants.getStreamInt(definition);
    }

    @Override
    public void putSkipHeadAndTail2Setting(boolean skip){
        // Stored as the text "true" or "false". The getter turns it into an int code through
        // getSkipInt.
        putValueToSetting(String.valueOf(skip), KEY_SKIP);
    }

    @Override
    public int getSettingSkipHeadAndTail(){
        String skipHeadAndTail = getStringSPFromSystemSetting(KEY_SKIP);
        Logger.debug(TAG, "---->" + "getSettingSkipHeadAndTail" + " , value:" + skipHeadAndTail);
        return SettingConfigConstants.getSkipInt(skipHeadAndTail);
    }

    @Override
    public int getPlayerType(){
        String playerType = getStringSPFromSystemSetting(KEY_PLAYER_TYPE);
        Logger.debug(TAG, "---->" + "getPlayerType" + " , value:" + playerType);
        return SettingConfigConstants.getPlayerInt(playerType);
    }

    @Override
    public void putPlayerType2Setting(int playerType){
        putValueToSetting(SettingConfigConstants.getPlayerStr(playerType), KEY_PLAYER_TYPE);
    }

    @Override
    public String getUserCharacter(){
        String character = getStringSPFromSystemSetting(KEY_USER_CHARACTER);
        Logger.debug(TAG, "---->" + "getUserCharacter" + " , value:" + character);
        return character;
    }
    @Override
    public void putUserCharacter(String usrCharacter){
        putValueToSetting(usrCharacter, KEY_USER_CHARACTER);
    }

    /**
     * Returns null when no preferences object is available or when reading throws. For example,
     * getString throws ClassCastException if the key holds a non-string value.
     */
    private String getStringSPFromSystemSetting(String name){
        SharedPreferences prefer = getSPFromSystemSetting();
        if(null != prefer){
            try{
                return prefer.getString(name, null);
            }catch (Exception e){
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
    /**
     * If the target package is absent, getTargetContext throws NameNotFoundException. The
     * exception is caught here, so the method returns null instead.
     */
    private SharedPreferences getSPFromSystemSetting(){
        Context con = null;
        try{
            con = getTargetContext();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(con != null){
            // MODE_MULTI_PROCESS makes the framework recheck the file on disk, so changes the
            // other package made after this process first loaded it are picked up.
            return con.getSharedPreferences(SYSTEM_SETTING_SP_NAME, Context.MODE_MULTI_PROCESS | Context.MODE_WORLD_READABLE);
        }
        return null;
    }

    /**
     * Context of the system settings package, used to read its shared preferences.
     */
    private Context getTargetContext() throws PackageManager.NameNotFoundException {
        return AppContextHolder.getAppContext().createPackageContext(TARGET_PACKAGE_NAME, Context.CONTEXT_IGNORE_SECURITY);
    }
    /**
     * The key serves both as the URI's last path segment and as the ContentValues column, and no
     * selection is passed. Exceptions from update are printed and swallowed, so callers get no
     * sign that a write failed.
     */
    private void putValueToSetting(String val, String column){


        Uri uri = Uri.parse(PATH_CONTENT_PROVIDER + column);
        if (uri == null)
        {
            Logger.error(TAG, "getStringFromSystemSettingProvider:uri == null");
            return;
        }
        ContentResolver resolver = AppContextHolder.getAppContext().getContentResolver();
        try
        {
            ContentValues v = new ContentValues();
            v.put(column, val);
            resolver.update(uri, v, null, null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
