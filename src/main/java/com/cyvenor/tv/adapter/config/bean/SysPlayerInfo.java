/*
 * Holds player and feature configuration as mostly string-valued flags, such as "0", "1" and "2",
 * with bean-style getters and setters. A few methods also build parsed views from packed strings:
 * comma lists of integers, "key|value" maps and a "|"-separated playback speed list. Each parsed
 * view is built on its first call and cached in an m-prefixed field. Later setter calls on the
 * source string do not rebuild that cache, so the source strings must be set before any parsing
 * getter is first called. The boolean helpers compare raw flag strings against the shared STR_
 * constants.
 */
package com.cyvenor.tv.adapter.config.bean;

import androidx.annotation.NonNull;

import com.cyvenor.tv.proxy.extend.BaseExtraProcessModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.ParseUtils;
import app.util2.StringUtils;

public class SysPlayerInfo extends BaseExtraProcessModel
{
    /**
     * Speed values used to fill the default list in getSpeedPlayList; SPEED_DEF also marks the 1x
     * entry that list always gets.
     */
    public static final float SPEED_DEF = 1f;
    public static final float SPEED_1_P_25 = 1.25f;
    public static final float SPEED_1_P_5 = 1.5f;
    public static final float SPEED_2 = 2f;

    /**
     * These are the flag values the predicates and parsers compare with, using equals on the
     * constant, so a null field never throws.
     */
    public static final String STR_0 = "0";
    public static final String STR_1 = "1";
    public static final String STR_2 = "2";
    public static final String STR_3 = "3";
    
    /**
     * Separator between entries in forceDecodeHWQuality, perforDisableQuality, qualityGroupSwitchs
     * and ueecDurLimits.
     */
    private final String COMMA = ",";
    /**
     * String.split takes a regular expression, so the pipe is escaped; a bare "|" would match the
     * empty string and split between every character.
     */
    private final String VERTICAL = "\\|";
    
    private String anrReportSwitch;
    private String nativeReportSwitch;
    private String p2pSwitch;
    private String h265Switch;
    private String h265WithSysPlayer;
    private String flashModuleVideo;
    private String zRealSwitch;
    private String zRealWanosAudioSwitch;
    private String mpType;
    private String forcePlayer;
    /**
     * Speed list cache, filled by getSpeedPlayList or given directly through
     * setSpeedList/setmSpeedList; once it is non-null, getSpeedPlayList returns it unchanged.
     */
    private List<Float> mSpeedList;
    private String isSoft;
    private String quailty4kSwitch;
    private String quailtyWanos;
    private String smallWindowsPlay;
    private String perforSwitch;
    private String perforDisableQuality;
    /**
     * Lazy cache parsed from perforDisableQuality by getDisableDefsList.
     */
    private List<Integer> mListDisableQuality;
    private String wanosAudioSwitch;
    private String renderType;
    private String forceDecodeHW;
    private String seamlessDefinitionSwitch;
    private String ability4kFlag;
    private String abilityHdr10Flag;
    private String doublePlay;
    private String doublePlaySpeed;
    private String wanosAudioResource;
    private String c11detectSwitch;
    private String castSwitch;
    private String forceDecodeHWQuality;
    private String adType;
    private String adSwitch;
    /**
     * Lazy cache parsed from forceDecodeHWQuality by getForceDecodeHWQualityList.
     */
    private List<Integer> mListForceHWQuality;
    private String playerPreSwitch;
    private String ipv6Switch;
    private String subProcessFlag;
    private String dualPlayerSoft;
    private String xwebSwitch;
    private String xwebCacheSize;
    private String rePluginSwitch;
    private String tryAudioSwitch;
    private String netWorkCheckPluginEnable;
    private String qualityGroupSwitchs;
    /**
     * Lazy cache of quality index to support flag, merged from qualityGroupSwitchs and the
     * single-quality fallback fields by getQualityGroupList.
     */
    private Map<Integer, Boolean> mQualitySwitchList;
    private String webpEnable;
    private String pluginGroupSwitchs;
    private String pluginDisableByLocalSwitch;
    private String ueecDurLimits;
    /**
     * Lazy cache of level name to positive duration, parsed from ueecDurLimits by getUeecDurList.
     */
    private Map<String, Integer> mUeecDurList;
    private String qLandPreLoadSwitch;
    
    /**
     * 服务器数据请求失败
     */
    private boolean isServerFail;
   

    public String getAnrReportSwitch()
    {
        return anrReportSwitch;
    }

    public String getNativeReportSwitch()
    {
        return nativeReportSwitch;
    }

    public String getP2pSwitch()
    {
        return p2pSwitch;
    }

    public String getH265Switch()
    {
        return h265Switch;
    }

    public String getH265WithSysPlayer()
    {
        return h265WithSysPlayer;
    }

    public String getFlashModuleVideo()
    {
        return flashModuleVideo;
    }

    public String getzRealSwitch() {
        return zRealSwitch;
    }

    public String getzRealWanosAudioSwitch() {
        return zRealWanosAudioSwitch;
    }

    public String getMpType()
    {
        return mpType;
    }

    public String getForcePlayer()
    {
        return forcePlayer;
    }

    public List<Float> getSpeedList()
    {
        return mSpeedList;
    }

    public String getIsSoft()
    {
        return isSoft;
    }
    
    public String getQuailty4kSwitch()
    {
        return quailty4kSwitch;
    }

    public String getQuailtyWanos() {
        return quailtyWanos;
    }

    public String getSmallWindowsPlay()
    {
        return smallWindowsPlay;
    }

    public String getPerforSwitch()
    {
        return perforSwitch;
    }

    public String getPerforDisableQuality()
    {
        return perforDisableQuality;
    }

    public String getWanosAudioSwitch()
    {
        return wanosAudioSwitch;
    }

    public String getRenderType()
    {
        return renderType;
    }

    public String getForceDecodeHW()
    {
        return forceDecodeHW;
    }

    public String getSeamlessDefinitionSwitch()
    {
        return seamlessDefinitionSwitch;
    }
    
    public String getAbility4kFlag()
    {
        return ability4kFlag;
    }

    public String getAbilityHdr10Flag()
    {
        return abilityHdr10Flag;
    }

    public String getC11detectSwitch() {
        return c11detectSwitch;
    }
    public String getCastSwitch() {
        return castSwitch;
    }

    public String getDoublePlay()
    {
        return doublePlay;
    }

    public String getWanosAudioResource()
    {
        return wanosAudioResource;
    }

    public String getForceDecodeHWQuality()
    {
        return forceDecodeHWQuality;
    }

    public String getAdType()
    {
        return adType;
    }

    public String getAdSwitch()
    {
        return adSwitch;
    }

    /**
     * Splits forceDecodeHWQuality on commas and keeps one integer per entry, in order, passing -1
     * as the fallback to parseIntOrDefault. For "3,5" the list is [3, 5]. A null or empty source
     * gives an empty list.
     */
    public List<Integer> getForceDecodeHWQualityList()
    {
        // The list is built only once, so later calls to setForceDecodeHWQuality do not change
        // what this returns.
        if(mListForceHWQuality == null)
        {
            mListForceHWQuality = new ArrayList<Integer>();
            if(!StringUtils.isEmpty(forceDecodeHWQuality))
            {
                String[] listStr = forceDecodeHWQuality.split(COMMA);
                if(listStr != null && listStr.length > 0)
                {
                    for(int i = 0; i < listStr.length; i++)
                    {
                        mListForceHWQuality.add((ParseUtils.parseIntOrDefault(listStr[i], -1)));
                    }
                }
            }
        }
        return mListForceHWQuality;
    }

    /**
     * Enabled unless doublePlay is exactly "0", so a null or missing value counts as enabled.
     */
    public boolean isSpeedPlayEnable()
    {
        return !STR_0.equals(doublePlay);
    }

    /**
     * Opposite default to the predicate above: true only when renderType is exactly "1", so null
     * means false.
     */
    public boolean isTextureViewEnable()
    {
        return STR_1.equals(renderType);
    }

    /**
     * Default-on like isSpeedPlayEnable: only "0" disables it.
     */
    public boolean isSmallWindowsPlayEnable()
    {
        return !STR_0.equals(smallWindowsPlay);
    }

    /**
     * Default-on: only a flashModuleVideo of exactly "0" turns it off.
     */
    public boolean isChannelVideoPlayOpen()
    {
        return !STR_0.equals(flashModuleVideo);
    }

    /**
     * Default-off: only "1" enables it.
     */
    public boolean isSoftPlayEnable()
    {
        return STR_1.equals(isSoft);
    }
    
    public String getPlayerPreSwitch()
    {
        return playerPreSwitch;
    }

    /**
     * True only for mpType "0"; any other value, including null, gives false.
     */
    public boolean isSelfPlayerEnable()
    {
        return STR_0.equals(mpType);
    }

    public String getIpv6Switch()
    {
        return ipv6Switch;
    }

    public void setDualPlayerSoft(String mDualPlayerSoft)
    {
        this.dualPlayerSoft = mDualPlayerSoft;
    }

    public String getDualPlayerSoft()
    {
        return dualPlayerSoft;
    }
    
    public String getXwebSwitch()
    {
        return xwebSwitch;
    }

    public String getXwebCacheSize()
    {
        return xwebCacheSize;
    }

    public String getRePluginSwitch() {
        return rePluginSwitch;
    }


    public String getSubProcessFlag()
    {
        return subProcessFlag;
    }

    public String getTryAudioSwitch() {
        return tryAudioSwitch;
    }

    public String getNetWorkCheckPluginEnable() {
        return netWorkCheckPluginEnable;
    }

    /**
     * Returns a three-state answer: null when the merged quality map has no entry for the index,
     * otherwise the stored flag. Callers must therefore handle null as well as true and false.
     */
    private Boolean getSupportBitStream(int bitstream){
        if(getQualityGroupList().containsKey(bitstream)){
            return getQualityGroupList().get(bitstream);
        }
        return null;
    }

    /**
     * 解析 "清晰度|开关,清晰度|开关" 格式的配置：1 为不支持，2 为支持
     */
    private Map<Integer, Boolean> initQualityGroupList() {
        // Example: "9|2,11|1,5|3" gives {9=true, 11=false}, because "5|3" has a switch value other
        // than "1" or "2" and is skipped. If an index appears twice, the later entry wins, because
        // put overwrites.
        Map<Integer, Boolean> groupMap = new HashMap<>();
        if(StringUtils.isEmpty(qualityGroupSwitchs)){
            return groupMap;
        }
        String[] qualitys = qualityGroupSwitchs.split(COMMA);
        for(String quality : qualitys){
            if(!StringUtils.isEmpty(quality)){
                // Each entry needs at least two pipe-separated parts; an entry with no pipe, such
                // as "9", is ignored.
                String[] items = quality.split(VERTICAL);
                if(items.length > 1){
                    // An index that is not a number is stored under whatever parseIntOrDefault
                    // returns, with -1 passed as the fallback.
                    int qualityIndex = ParseUtils.parseIntOrDefault(items[0],-1);
                    if(STR_1.equals(items[1])){
                        groupMap.put(qualityIndex, false); //不支持
                    }else if(STR_2.equals(items[1])){
                        groupMap.put(qualityIndex, true); //支持
                    }
                }
            }
        }
        return groupMap;
    }

    /**
     * Looks up key 9 in the merged map, so the answer can come from qualityGroupSwitchs or, if
     * that has no key 9, from quailty4kSwitch.
     */
    public Boolean getSupport4k() {
        return getSupportBitStream(9);
    }

    /**
     * Looks up key 11 in the merged map, falling back to abilityHdr10Flag when qualityGroupSwitchs
     * has no entry for 11.
     */
    public Boolean getSupportHdr10(){
        return getSupportBitStream(11);
    }

    /**
     * Builds the map from qualityGroupSwitchs first, then fills keys 5, 9 and 11 from the separate
     * fields only where the group string gave no value. For example, a group string "9|1" with
     * quailty4kSwitch "2" keeps 9=false. The result is cached, and the map itself is returned, so
     * callers that change it change the cache.
     */
    public Map<Integer, Boolean> getQualityGroupList() {
        if(mQualitySwitchList == null){
            mQualitySwitchList = initQualityGroupList();
            Boolean groupSupport;
            // Key 5 falls back to quailtyWanos with the same mapping as the group string: "1"
            // gives false and "2" gives true; any other value leaves the key absent.
            groupSupport = mQualitySwitchList.get(5);
            if(groupSupport == null){
                if(STR_1.equals(quailtyWanos)){
                    mQualitySwitchList.put(5, false);
                }else if(STR_2.equals(quailtyWanos)){
                    mQualitySwitchList.put(5, true);
                }
            }
            groupSupport = mQualitySwitchList.get(9);
            if (groupSupport == null) {
                if (STR_1.equals(quailty4kSwitch)) {
                    mQualitySwitchList.put(9, false);
                }else if(STR_2.equals(quailty4kSwitch)){
                    mQualitySwitchList.put(9, true);
                }

            }
            // Key 11 uses the reverse mapping from keys 5 and 9: abilityHdr10Flag "2" stores false
            // and "1" stores true.
            groupSupport = mQualitySwitchList.get(11);
            if (groupSupport == null) {
                if(STR_2.equals(abilityHdr10Flag)){
                    mQualitySwitchList.put(11, false);
                }else if(STR_1.equals(abilityHdr10Flag)){
                    mQualitySwitchList.put(11, true);
                }
            }
        }
        return mQualitySwitchList;
    }

    public String getQualityGroupSwitchs() {
        return qualityGroupSwitchs;
    }

    public String getWebpEnable() {
        return webpEnable;
    }

    public String getPluginGroupSwitchs() {
        return pluginGroupSwitchs;
    }

    public String getPluginDisableByLocalSwitch() {
        return pluginDisableByLocalSwitch;
    }

    public String getUeecDurLimits() {
        return ueecDurLimits;
    }
    
    /**
     * Parses ueecDurLimits as comma-separated "level|duration" pairs and keeps only durations
     * above zero. For example, "a|300,b|0,c" gives {a=300}: "b" is dropped because its duration is
     * not positive, and "c" because it has no pipe. Duplicate levels keep the last positive value.
     */
    public Map<String, Integer> getUeecDurList() {
        // The map is cached after the first call, including the empty map made for a null or empty
        // source, so a later setUeecDurLimits has no effect here.
        if(mUeecDurList != null){
            return mUeecDurList;
        }
        mUeecDurList = new HashMap<>();
        if(StringUtils.isEmpty(ueecDurLimits)){
            return mUeecDurList;
        }
        String[] ueecDurGroup = ueecDurLimits.split(COMMA);
        for(String ueecDur : ueecDurGroup){
            if(!StringUtils.isEmpty(ueecDur)){
                String[] items = ueecDur.split(VERTICAL);
                if(items.length > 1){
                    // parseIntOrDefault is given -1 as its fallback, and the positive check below
                    // rejects it, so any duration that falls back to -1 is left out of the map.
                    int dur = ParseUtils.parseIntOrDefault(items[1],-1);
                    if(dur > 0){
                        mUeecDurList.put(items[0], dur);
                    }
                }
            }
        }
        return mUeecDurList;
    }

    /**
     * Returns the configured wait duration for a level, or -1 when the level is null or empty or
     * has no positive duration in ueecDurLimits. With "a|300", the level "a" gives 300 and the
     * level "b" gives -1.
     */
    public int getUeecWaitDur(String keepLevel) {
        if(StringUtils.isEmpty(keepLevel)){
            return -1;
        }
        Map<String, Integer> ueecDurList = getUeecDurList();
        if(ueecDurList.containsKey(keepLevel)){
            return ueecDurList.get(keepLevel);
        }
        return -1;
    }

    /**
     * Both spellings of this getter, and of the setter pair below, read and write the single
     * qLandPreLoadSwitch field, so either naming convention sees the same value.
     */
    public String getQLandPreLoadSwitch() {
        return qLandPreLoadSwitch;
    }

    public String getqLandPreLoadSwitch() {
        return qLandPreLoadSwitch;
    }

    public boolean isServerFail()
    {
        return isServerFail;
    }

    public void setAnrReportSwitch(String anrReportSwitch)
    {
        this.anrReportSwitch = anrReportSwitch;
    }

    public void setNativeReportSwitch(String nativeReportSwitch)
    {
        this.nativeReportSwitch = nativeReportSwitch;
    }

    public void setP2pSwitch(String p2pSwitch)
    {
        this.p2pSwitch = p2pSwitch;
    }

    public void setH265Switch(String h265Switch)
    {
        this.h265Switch = h265Switch;
    }

    public void setH265WithSysPlayer(String h265WithSysPlayer)
    {
        this.h265WithSysPlayer = h265WithSysPlayer;
    }

    public void setFlashModuleVideo(String flashModuleVideo)
    {
        this.flashModuleVideo = flashModuleVideo;
    }

    public void setzRealSwitch(String zRealSwitch) {
        this.zRealSwitch = zRealSwitch;
    }

    public void setzRealWanosAudioSwitch(String zRealWanosAudioSwitch) {
        this.zRealWanosAudioSwitch = zRealWanosAudioSwitch;
    }

    public void setMpType(String mpType)
    {
        this.mpType = mpType;
    }

    public void setForcePlayer(String forcePlayer)
    {
        this.forcePlayer = forcePlayer;
    }

    /**
     * Storing a list here fills the cache that getSpeedPlayList reads, which skips parsing and the
     * 1x check. Passing null lets the next getSpeedPlayList call parse doublePlaySpeed again.
     */
    public void setSpeedList(List<Float> mSpeedList)
    {
        this.mSpeedList = mSpeedList;
    }

    public void setIsSoft(String isSoft)
    {
        this.isSoft = isSoft;
    }
    
    public void setQuailty4kSwitch(String quailty4kSwitch)
    {
        this.quailty4kSwitch = quailty4kSwitch;
    }

    public void setQuailtyWanos(String quailtyWanos) {
        this.quailtyWanos = quailtyWanos;
    }

    public void setSmallWindowsPlay(String smallWindowsPlay)
    {
        this.smallWindowsPlay = smallWindowsPlay;
    }

    public void setPerforSwitch(String perforSwitch)
    {
        this.perforSwitch = perforSwitch;
    }

    public void setPerforDisableQuality(String perforDisableQuality)
    {
        this.perforDisableQuality = perforDisableQuality;
    }

    public void setWanosAudioSwitch(String wanosAudioSwitch)
    {
        this.wanosAudioSwitch = wanosAudioSwitch;
    }

    public void setRenderType(String renderType)
    {
        this.renderType = renderType;
    }

    public void setForceDecodeHW(String forceDecodeHW)
    {
        this.forceDecodeHW = forceDecodeHW;
    }

    public void setSeamlessDefinitionSwitch(String seamlessDefinitionSwitch)
    {
        this.seamlessDefinitionSwitch = seamlessDefinitionSwitch;
    }
    
    public void setAbility4kFlag(String ability4kFlag)
    {
        this.ability4kFlag = ability4kFlag;
    }

    public void setAbilityHdr10Flag(String abilityHdr10Flag)
    {
        this.abilityHdr10Flag = abilityHdr10Flag;
    }

    public void setC11detectSwitch(String c11detectSwitch) {
        this.c11detectSwitch = c11detectSwitch;
    }

    public void setCastSwitch(String castSwitch) {
        this.castSwitch = castSwitch;
    }

    public void setDoublePlay(String doublePlay)
    {
        this.doublePlay = doublePlay;
    }

    public void setWanosAudioResource(String wanosAudioResource)
    {
        this.wanosAudioResource = wanosAudioResource;
    }

    public void setForceDecodeHWQuality(String forceDecodeHWQuality)
    {
        this.forceDecodeHWQuality = forceDecodeHWQuality;
    }

    public void setAdType(String adType)
    {
        this.adType = adType;
    }

    public void setAdSwitch(String adSwitch)
    {
        this.adSwitch = adSwitch;
    }

    public void setPlayerPreSwitch(String playerPreSwitch)
    {
        this.playerPreSwitch = playerPreSwitch;
    }

    public void setIpv6Switch(String ipv6Switch)
    {
        this.ipv6Switch = ipv6Switch;
    }

    public List<Float> getmSpeedList()
    {
        return mSpeedList;
    }

    /**
     * Same field as setSpeedList; this is a second accessor name for the same list.
     */
    public void setmSpeedList(List<Float> speedList)
    {
        this.mSpeedList = speedList;
    }

    public void setSubProcessFlag(String subProcessFlag)
    {
        this.subProcessFlag = subProcessFlag;
    }

    /**
     * Plain flag with no link to the other fields; no method in this class reads it except its
     * getter and toString.
     */
    public void setServerFail(boolean isServerFail)
    {
        this.isServerFail = isServerFail;
    }

    public String getDoublePlaySpeed()
    {
        return doublePlaySpeed;
    }

    public void setDoublePlaySpeed(String mDoublePlaySpeed)
    {
        this.doublePlaySpeed = mDoublePlaySpeed;
    }

    public void setXwebSwitch(String xwebSwitch)
    {
        this.xwebSwitch = xwebSwitch;
    }

    public void setXwebCacheSize(String xwebCacheSize)
    {
        this.xwebCacheSize = xwebCacheSize;
    }

    public void setRePluginSwitch(String rePluginSwitch) {
        this.rePluginSwitch = rePluginSwitch;
    }

    public void setTryAudioSwitch(String tryAudioSwitch) {
        this.tryAudioSwitch = tryAudioSwitch;
    }

    public void setNetWorkCheckPluginEnable(String netWorkCheckPluginEnable) {
        this.netWorkCheckPluginEnable = netWorkCheckPluginEnable;
    }

    public void setQualityGroupSwitchs(String qualityGroupSwitchs) {
        this.qualityGroupSwitchs = qualityGroupSwitchs;
    }

    public void setWebpEnable(String webpEnable) {
        this.webpEnable = webpEnable;
    }

    public void setPluginGroupSwitchs(String pluginGroupSwitchs) {
        this.pluginGroupSwitchs = pluginGroupSwitchs;
    }

    public void setPluginDisableByLocalSwitch(String pluginDisableByLocalSwitch) {
        this.pluginDisableByLocalSwitch = pluginDisableByLocalSwitch;
    }

    public void setUeecDurLimits(String ueecDurLimits) {
        this.ueecDurLimits = ueecDurLimits;
    }

    public void setQLandPreLoadSwitch(String qLandPreLoadSwitch) {
        this.qLandPreLoadSwitch = qLandPreLoadSwitch;
    }

    public void setqLandPreLoadSwitch(String qLandPreLoadSwitch) {
        this.qLandPreLoadSwitch = qLandPreLoadSwitch;
    }

    @Override
    public String toString() {
        // Only some fields are listed. The parsed caches other than mSpeedList are left out, and
        // mSpeedList shows null until getSpeedPlayList or a setter has filled it.
        return "SysPlayerInfo{" +
                "isServerFail='" + isServerFail + '\'' +
                ", isSoft='" + isSoft + '\'' +
                ", mpType='" + mpType + '\'' +
                ", renderType='" + renderType + '\'' +
                ", forcePlayer='" + forcePlayer + '\'' +
                ", doublePlay='" + doublePlay + '\'' +
                ", doublePlaySpeed='" + doublePlaySpeed + '\'' +
                ", mSpeedList=" + mSpeedList +
                ", smallWindowsPlay='" + smallWindowsPlay + '\'' +
                ", flashModuleVideo='" + flashModuleVideo + '\'' +
                ", ipv6Switch='" + ipv6Switch + '\'' +
                ", playerPreSwitch='" + playerPreSwitch + '\'' +
                ", adType='" + adType + '\'' +
                ", adSwitch='" + adSwitch + '\'' +
                ", perforSwitch='" + perforSwitch + '\'' +
                ", ability4kFlag='" + ability4kFlag + '\'' +
                ", seamlessDefinitionSwitch='" + seamlessDefinitionSwitch + '\'' +
                ", abilityHdr10Flag='" + abilityHdr10Flag + '\'' +
                ", wanosAudioResource='" + wanosAudioResource + '\'' +
                ", wanosAudioSwitch='" + wanosAudioSwitch + '\'' +
                ", c11detectSwitch='" + c11detectSwitch + '\'' +
                ", castSwitch='" + castSwitch + '\'' +
                ", forceDecodeHW='" + forceDecodeHW + '\'' +
                ", quailty4kSwitch='" + quailty4kSwitch + '\'' +
                ", xwebSwitch='" + xwebSwitch + '\'' +
                ", xwebCacheSize='" + xwebCacheSize + '\'' +
                ", rePluginSwitch='" + rePluginSwitch + '\'' +
                ", tryAudioSwitch='" + tryAudioSwitch + '\'' +
                ", zRealSwitch='" + zRealSwitch + '\'' +
                ", quailtyWanos='" + quailtyWanos + '\'' +
                ", zRealWanosAudioSwitch='" + zRealWanosAudioSwitch + '\'' +
                ", p2pSwitch='" + p2pSwitch + '\'' +
                ", anrReportSwitch='" + anrReportSwitch + '\'' +
                ", nativeReportSwitch='" + nativeReportSwitch + '\'' +
                ", h265Switch='" + h265Switch + '\'' +
                ", qualityGroupSwitchs='" + qualityGroupSwitchs + '\'' +
                ", webpEnable='" + webpEnable + '\'' +
                ", pluginGroupSwitchs='" + pluginGroupSwitchs + '\'' +
                ", pluginCanDisableByLocal='" + pluginDisableByLocalSwitch + '\'' +
                ", ueecDurLimits='" + ueecDurLimits + '\'' +
                '}';
    }

    /**
     * 解析以 "|" 分隔的倍速配置；为空时使用默认倍速，并保证列表中包含 1 倍速
     */
    @NonNull
    public List<Float> getSpeedPlayList()
    {
        // Parsing happens only while the cache is null. A list already stored through a setter is
        // returned as it is, even if it has no 1x entry.
        if(mSpeedList == null)
        {
            mSpeedList = new ArrayList<>();
            boolean hasSpeedOne = false;
            if (!StringUtils.isEmpty(doublePlaySpeed))
            {
                // Example: "1.5|2" parses to [1.5, 2]. No entry equals 1x, so 1.0 is inserted at
                // the front, giving [1.0, 1.5, 2]. "0.5|1|2" already has 1x and stays in its given
                // order.
                String[] listStr = doublePlaySpeed.split(VERTICAL);
                if (listStr != null && listStr.length > 0)
                {
                    for (int i = 0; i < listStr.length; i++)
                    {
                        // SPEED_DEF is passed as the parse fallback. An entry that falls back to
                        // it is added as 1x and also sets hasSpeedOne.
                        float tempSpeed = ParseUtils.parseFloat(listStr[i], SPEED_DEF);
                        mSpeedList.add(tempSpeed);
                        // The exact float compare works for the common "1" or "1.0" entries,
                        // because they parse to exactly 1f.
                        if(tempSpeed == SPEED_DEF)
                        {
                            hasSpeedOne = true;
                        }
                    }
                }
            }
            // A null or empty doublePlaySpeed yields the four default speeds in ascending order.
            // That list already starts with 1x, so hasSpeedOne is set to skip the insert below.
            if(mSpeedList.size() == 0)
            {
                mSpeedList.add(SPEED_DEF);
                mSpeedList.add(SPEED_1_P_25);
                mSpeedList.add(SPEED_1_P_5);
                mSpeedList.add(SPEED_2);
                hasSpeedOne = true;
            }
            if(!hasSpeedOne)
            {
                // The 1x entry goes at index 0, ahead of the configured speeds, rather than in
                // sorted position.
                mSpeedList.add(0, SPEED_DEF);
            }
        }
        return mSpeedList;
    }

    /**
     * Splits perforDisableQuality on commas into integers, with -1 passed as the parse fallback,
     * for example "2,4" to [2, 4]. Like the other parsers, it builds the list once and ignores
     * later changes to the source string.
     */
    private List<Integer> getDisableDefsList()
    {
        if(mListDisableQuality == null)
        {
            mListDisableQuality = new ArrayList<Integer>();
            if(!StringUtils.isEmpty(perforDisableQuality))
            {
                String[] listStr = perforDisableQuality.split(COMMA);
                if(listStr != null && listStr.length > 0)
                {
                    for(int i = 0; i < listStr.length; i++)
                    {
                        mListDisableQuality.add(ParseUtils.parseIntOrDefault(listStr[i], -1));
                    }
                }
            }
        }
        return mListDisableQuality;
    }

}
