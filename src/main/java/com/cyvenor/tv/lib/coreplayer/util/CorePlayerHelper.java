/*
 * Implements the ICorePlayerHelper contract as a facade over the player module. Its create methods
 * build a new player, audio player, default config or settings receiver on every call. Its get,
 * init, put, set and is methods forward straight to static stores and helpers: PlayerConfigHolder
 * for server and system config, the PlayerSettingStore singleton for user playback settings,
 * SharePreferTools for the dual-player flag, P2pTools for the P2P switches, and CommonConstants or
 * DataUtils for codec and type checks. Each init or put method writes to the same store its
 * matching getter reads, and this class keeps no state of its own.
 */
package com.cyvenor.tv.lib.coreplayer.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.cyvenor.tv.lib.coreplayer.util.PlayerSettingReceiver;
import com.cyvenor.tv.proxy.libplayer.api.DefaultPlayConfig;
import com.cyvenor.tv.proxy.libplayer.api.IAudioPlayer;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayer;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayerHelper;
import com.cyvenor.tv.proxy.libplayer.api.IPlayConfig;
import com.cyvenor.tv.proxy.libplayer.bean.PlayerApiConfigData;
import com.cyvenor.tv.proxy.libplayer.bean.PlayerAppConfigInfo;
import com.cyvenor.tv.proxy.libplayer.bean.PlayerSettingConfigInfo;
import com.cyvenor.tv.proxy.libplayer.bean.PlayerSysConfigInfo;
import com.cyvenor.tv.proxy.libplayer.bean.PlayerSysPlayerInfo;

import app.p2p.P2pTools;

import app.util2.AppContextHolder;

import player2.PlayerConfigHolder;
import player2.PlayerSettingStore;

import player3.AudioPlayerImpl;
import player3.CorePlayerImpl;

public class CorePlayerHelper extends ICorePlayerHelper {

    @Override
    public ICorePlayer createCorePlayer() {
        // Each call returns a new instance, so every caller gets its own player; none is cached or
        // shared here.
        return new CorePlayerImpl();
    }

    @Override
    public IPlayConfig createDefaultConfig() {
        return new DefaultPlayConfig();

    }

    @Override
    public BroadcastReceiver createPlayerSettingReceiver() {
        // The receiver is returned unregistered, and nothing in this class registers it with a
        // Context, so it only receives broadcasts once the caller has registered it.
        return new PlayerSettingReceiver();
    }

    @Override
    public IAudioPlayer createAudioPlayer() {
        return new AudioPlayerImpl();
    }

    @Override
    public Rect getAlphaH264MaxSize(@NonNull Context context) {
        // Both Alpha size lookups use the Context the caller passes in, unlike
        // isPlayerSupportHDR10 below.
        return CommonConstants.getAlphaH264MaxSize(context);
    }

    @Override
    public Rect getAlphaH265MaxSize(@NonNull Context context) {
        return CommonConstants.getAlphaH265MaxSize(context);
    }

    @Override
    public PlayerApiConfigData getApiConfigData() {
        return PlayerConfigHolder.getApiConfig();
    }

    @Override
    public PlayerAppConfigInfo getAppConfigInfo() {
        return PlayerConfigHolder.getAppConfig();
    }

    @Override
    public int getDualPlayerCheckedEnable() {
        // The flag comes back as an int, while setDualPlayerCheckedEnable below takes a boolean;
        // both go through SharePreferTools.
        return SharePreferTools.getDualPlayerCheckedEnable();
    }

    @Override
    public Pair<IPlayConfig.PlayerType, Boolean> getPlayerType() {
        return CommonConstants.getPlayerType();
    }

    @Override
    public String getServerSettingConnectUs() {
        return PlayerConfigHolder.getSettingConnectUs();
    }

    @Override
    public int getSettingDefinition() {
        return PlayerSettingStore.getInstance().getDefinition();
    }

    @Override
    public int getSettingDefinitionWithOutDef() {
        // Reads getDefinitionCopy rather than getDefinition from the same PlayerSettingStore
        // singleton that getSettingDefinition uses.
        return PlayerSettingStore.getInstance().getDefinitionCopy();
    }

    @Override
    public PlayerSettingConfigInfo getSettingInfo() {
        return PlayerSettingStore.getInstance().toConfigInfo();
    }

    @Override
    public int getSettingSkipHeadAndTail() {
        return PlayerSettingStore.getInstance().getSkipHeadAndTail();
    }

    @Override
    public PlayerSysConfigInfo getSysConfigInfo() {
        return PlayerConfigHolder.getSysConfig();
    }

    @Override
    public PlayerSysPlayerInfo getSysPlayerInfo() {
        return PlayerConfigHolder.getSysPlayerInfo();
    }

    @Override
    public int getVideoRatio() {
        return PlayerSettingStore.getInstance().getVideoRatio();
    }

    @Override
    public String getZRealJStr() {
        return CommonConstants.getZRealJStr();
    }

    @Override
    public void initApiConfigData(PlayerApiConfigData apiConfigData) {
        PlayerConfigHolder.setApiConfig(apiConfigData);
    }

    @Override
    public void initAppConfig(PlayerAppConfigInfo appConfigInfo) {
        PlayerConfigHolder.setAppConfig(appConfigInfo);
    }

    @Override
    public void initSettingInfo(PlayerSettingConfigInfo info) {
        // Replaces the settings from a whole config object, whereas the put*2Setting methods below
        // change one field at a time in the same singleton.
        PlayerSettingStore.getInstance().applyConfigInfo(info);
    }

    @Override
    public void initSysConfigInfo(PlayerSysConfigInfo sysConfigInfo) {
        PlayerConfigHolder.setSysConfig(sysConfigInfo);
    }

    @Override
    public void initSysPlayerInfo(PlayerSysPlayerInfo sysPlayerInfo) {
        PlayerConfigHolder.setSysPlayerInfo(sysPlayerInfo);

    }

    @Override
    public boolean isCarouselP2PEnable() {
        // Carousel P2P maps to the P2pTools turn switch, while isVodP2PEnable below maps to its
        // general enabled flag.
        return P2pTools.getInstance().isTurnSwitchOn();
    }

    @Override
    public boolean isClientWhatErr(int what) {
        return CommonConstants.isClientWhatErr(what);
    }

    @Override
    public boolean isForceAvc(IPlayConfig config) {
        return CommonConstants.isForceAvc(config);
    }

    @Override
    public boolean isPlayerSupportHDR10() {
        // Takes no Context parameter and instead passes the application context from
        // AppContextHolder, so it relies on that holder having been filled before it is called.
        return CommonConstants.isSupportH265HDR10(AppContextHolder.getAppContext());
    }

    @Override
    public boolean isServerSoftPlayEnable() {
        return PlayerConfigHolder.isSoftPlayEnabled();
    }

    @Override
    public boolean isServerVideoViewApiEnable() {
        return PlayerConfigHolder.isVideoViewApiEnabled();
    }

    @Override
    public boolean isVideoH265(String mime) {
        return CommonConstants.isVideoH265(mime);
    }

    @Override
    public boolean isVodP2PEnable() {
        return P2pTools.getInstance().isP2pEnabled();
    }

    @Override
    public void putDefinition2Setting(int definition) {
        PlayerSettingStore.getInstance().setDefinition(definition);
    }

    @Override
    public void putSkipHeadAndTail2Setting(boolean isSkipHeadAndTail) {
        PlayerSettingStore.getInstance().setSkipHeadAndTailEnabled(isSkipHeadAndTail);
    }

    @Override
    public void putVideoRatio2Setting(int videoRatio) {
        PlayerSettingStore.getInstance().setVideoRatio(videoRatio);
    }

    @Override
    public void resetZRealJStr() {
        CommonConstants.resetZRealJStr();
    }

    @Override
    public void setDualPlayerCheckedEnable(boolean isEnable) {
        SharePreferTools.setDualPlayerCheckedEnable(isEnable);
    }

    @Override
    public void setZRealJStr(boolean link, boolean like, boolean share, boolean localData) {
        CommonConstants.setZRealJStr(link, like, share, localData);
    }

    @Override
    public int transBufferType(IPlayConfig.PlayerType playerType, int bufferType) {
        // Uses the same mapping DataUtils applies, so a system player always gets 2 whatever
        // buffer type is passed.
        return DataUtils.transBufferType(playerType, bufferType);
    }

}
