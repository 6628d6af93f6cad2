/*
 * Builds ranked video decoder candidates. setupCandidate first turns the caller's ff_profile
 * number into an Android MediaCodec profile constant through mapFfProfile and its per-API HEVC
 * helpers, and drops the codec when no mapping exists. It then ranks the codec from its name, the
 * lazily built knownRanks table and checkProfileSupported, which searches the codec's advertised
 * profile-level pairs. The naming helpers (getProfileName, getLevelCode, getHevcLevelName,
 * describeProfileLevel) only produce log text. The static rank values and the knownRanks map are
 * shared by every call, and the map is created once under the class lock.
 */
package com.rallerel.media.player;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.os.Build;
import android.text.TextUtils;

import com.rallerel.media.global.Constants;
import com.rallerel.media.player.pragma.DebugLog;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * One decoder option for a MIME type: the codec, its rank, the MIME type and whether adaptive
 * playback was reported. setupCandidate fills every public field.
 */
public class CodecCandidate {

    /**
     * MIME strings are always compared with equalsIgnoreCase, so callers may pass any letter case.
     */
    public static String avcMime = "video/avc";
    public static String hevcMime = "video/hevc";
    public static String mpeg4Mime = "video/mp4v-es";

    /**
     * Rank values are ordered preferred 800 > known-supported 700 > unverified 600 > secure 300 >
     * software 200 > lowest 100. getKnownRanks adds small offsets to rankPreferred, giving values
     * such as 801, 799 and 798.
     */
    public static int rankPreferred = 800;
    public static int rankKnownSupported = 700;
    public static int rankUnverified = 600;
    public static int rankSecure = 300;
    public static int rankSoftware = 200;

    public static int rankLowest = 100;
    /**
     * Never assigned in this class, so it holds Java's default 0 until some code assigns it. With
     * that default, ittiam codecs and MTK codecs that fail the profile check get rank 0, below
     * rankLowest.
     */
    public static int rankMtkOrIttiam;


    public MediaCodecInfo codecInfo;
    public int rank;
    public String mimeType;
    public boolean adaptivePlayback;
    /**
     * Additional AVC ff_profile codes that mapFfProfile accepts alongside 66, 110, 122 and 144.
     * Each one maps to the same Android profile as the small number it is tested with.
     */
    public static final int constrainedBaselineProfileId = 0x242; // 578
    public static final int constrainedHighProfileId = 0x86E; // 2158
    public static final int high422IntraProfileId = 0x87A; // 2170
    public static final int high444IntraProfileId = 0x8F4; // 2292
    /**
     * Null until the first getKnownRanks call fills it.
     */
    public static Map<String, Integer> knownRanks;

    /**
     * Leaves codecInfo and mimeType null; setupCandidate sets them after choosing the rank.
     */
    public CodecCandidate() {
        rank = 0;
        adaptivePlayback = false;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static int mapFfProfile(String mime, int ff_profile) {
        if (mime.equalsIgnoreCase(avcMime)) {
            if (ff_profile == 66 || ff_profile == constrainedBaselineProfileId) {
                return MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
            } else if (ff_profile == 77) {
                return MediaCodecInfo.CodecProfileLevel.AVCProfileMain;
            } else if (ff_profile == 88) {
                return MediaCodecInfo.CodecProfileLevel.AVCProfileExtended;
            } else if (ff_profile == 100) {
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
            } else if (ff_profile == 110 || ff_profile == constrainedHighProfileId) {
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10;
            } else if (ff_profile == 122 || ff_profile == high422IntraProfileId) {
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422;
            } else if (ff_profile == 144 || ff_profile == high444IntraProfileId || ff_profile == 244) { //0xf4,244
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444;
            }
        } else if (mime.equalsIgnoreCase(hevcMime)) {
            // HEVC uses the newest helper the running SDK allows, since the HDR10 constant exists
            // from API 24 and HDR10+ from API 29. Below Lollipop, a mapping happens only when the
            // OTT flag and the no-profile-check switch are both on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                return mapHevcProfileApi29(mime, ff_profile);
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                return mapHevcProfileApi24(mime, ff_profile);
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                return mapHevcProfileApi21(mime, ff_profile);
            else if (Constants.FOR_OTT && MgtvMediaPlayer.GlobalConfig.sSelectMediaCodecHevcNoProfileCheck) {
                if (ff_profile == 1) //AV_PROFILE_HEVC_MAIN
                    return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
                else if (ff_profile == 2)//AV_PROFILE_HEVC_MAIN_10
                    return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10;
            }
        } else if (mime.equalsIgnoreCase(mpeg4Mime)) {
            // MPEG-4 numbers are matched one by one, not in numeric order. All of 0 to 15 are
            // covered, so any other value returns 0.
            if (ff_profile == 0)
                return MediaCodecInfo.CodecProfileLevel.MPEG4ProfileSimple;
            else if (ff_profile == 1)
                return MediaCodecInfo.CodecProfileLevel.MPEG4ProfileSimpleScalable;
            else if (ff_profile == 6)
                return MediaCodecInfo.CodecProfileLevel.MPEG4ProfileSimpleFace;
            else if (ff_profile == 14)
                return MediaCodecInfo.CodecProfileLevel.MPEG4ProfileSimpleFBA;
            else if (ff_profile == 3)
                return MediaCodecInfo.CodecProfileLevel.MPEG4ProfileMain;
            else if (ff_profile == 7)
                return MediaCodecInfo.CodecProfileLevel.MPEG4ProfileBasicAnimated;
            else if (ff_profile == 2)
                return MediaCodecInfo.CodecProfileLevel.MPEG4ProfileCore;
            else if (ff_profile == 10)
                return MediaCodecInfo.CodecProfileLevel.MPEG4ProfileCoreScalable;
            else if (ff_profile == 8)
                return MediaCodecInfo.CodecProfileLevel.MPEG4ProfileHybrid;
            else if (ff_profile == 4)
                return MediaCodecInfo.CodecProfileLevel.MPEG4ProfileNbit;
            else if (ff_profile == 15)
                return MediaCodecInfo.CodecProfileLevel.MPEG4ProfileAdvancedSimple;
            else if (ff_profile == 13)
                return MediaCodecInfo.CodecProfileLevel.MPEG4ProfileAdvancedScalable;
            else if (ff_profile == 9)
                return MediaCodecInfo.CodecProfileLevel.MPEG4ProfileAdvancedRealTime;
            else if (ff_profile == 12)
                return MediaCodecInfo.CodecProfileLevel.MPEG4ProfileAdvancedCore;
            else if (ff_profile == 11)
                return MediaCodecInfo.CodecProfileLevel.MPEG4ProfileAdvancedCoding;
            else if (ff_profile == 5)
                return MediaCodecInfo.CodecProfileLevel.MPEG4ProfileScalableTexture;
        }

        // Shared fallthrough: an unknown MIME type, or a known one with an unlisted number, ends
        // here with 0.
        return 0;
    } /// mapFfProfile

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int mapHevcProfileApi21(String mime, int ff_profile) {
        if (ff_profile == 1) //AV_PROFILE_HEVC_MAIN
            return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
        else if (ff_profile == 3) //AV_PROFILE_HEVC_MAIN_STILL_PICTURE
            return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
        else if (ff_profile == 2) //AV_PROFILE_HEVC_MAIN_10
            return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10;

        return 0;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static int mapHevcProfileApi24(String mime, int ff_profile) {
        if (ff_profile == 1) //AV_PROFILE_HEVC_MAIN
            return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
        else if (ff_profile == 3) //AV_PROFILE_HEVC_MAIN_STILL_PICTURE
            return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
        else if (ff_profile == 2) //AV_PROFILE_HEVC_MAIN_10
            return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10;
        else if (ff_profile == 4096)
            return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10;

        return 0;
    }

    @TargetApi(Build.VERSION_CODES.Q)
    public static int mapHevcProfileApi29(String mime, int ff_profile) {
        if (ff_profile == 1) //AV_PROFILE_HEVC_MAIN
            return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
        else if (ff_profile == 3) //AV_PROFILE_HEVC_MAIN_STILL_PICTURE
            return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
        else if (ff_profile == 2) //AV_PROFILE_HEVC_MAIN_10
            return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10;
        else if (ff_profile == 4096)
            return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10;
        else if (ff_profile == 8192)
            return MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10Plus;

        return 0;
    }

    /**
     * Builds a log label from an Android profile constant. Each MIME branch falls back to its own
     * Unknown label, and an unrecognised MIME gives plain Unknown. AVCProfileExtended is labelled
     * Extends.
     */
    public static String getProfileName(String mime, int profile) {
        String mark = "";
        if (mime.equalsIgnoreCase(CodecCandidate.avcMime)) {
            switch (profile) {
                case MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline:
                    mark = "AVC Baseline";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCProfileMain:
                    mark = "AVC Main";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCProfileExtended:
                    mark = "AVC Extends";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh:
                    mark = "AVC High";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10:
                    mark = "AVC High10";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422:
                    mark = "AVC High422";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444:
                    mark = "AVC High444";
                    break;
                default:
                    mark = "AVC Unknown";
                    break;
            }
        } else if (mime.equalsIgnoreCase(CodecCandidate.hevcMime)) {
            // HEVC names come from the per-API helper, whose fallback text carries that helper's
            // API number. For example, an unmatched profile on API 30 logs HEVC Unknown 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) //v29
                mark = getHevcProfileNameApi29(mime, profile);
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) // v24
                mark = getHevcProfileNameApi24(mime, profile);
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) // v21
                mark = getHevcProfileNameApi21(mime, profile);
            else
                mark = "HEVC Unknown";
        } else if (mime.equalsIgnoreCase(CodecCandidate.mpeg4Mime)) {
            switch (profile) {
                case MediaCodecInfo.CodecProfileLevel.MPEG4ProfileSimple:
                    mark = "MPEG4 Simple";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4ProfileSimpleScalable:
                    mark = "MPEG4 SimpleScalable";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4ProfileCore:
                    mark = "MPEG4 Core";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4ProfileMain:
                    mark = "MPEG4 Main";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4ProfileNbit:
                    mark = "MPEG4 Nbit";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4ProfileScalableTexture:
                    mark = "MPEG4 ScalableTexture";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4ProfileSimpleFace:
                    mark = "MPEG4 SimpleFace";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4ProfileSimpleFBA:
                    mark = "MPEG4 SimpleFBA";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4ProfileBasicAnimated:
                    mark = "MPEG4 BasicAnimated";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4ProfileHybrid:
                    mark = "MPEG4 Hybrid";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4ProfileAdvancedRealTime:
                    mark = "MPEG4 AdvancedRealTime";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4ProfileCoreScalable:
                    mark = "MPEG4 CoreScalable";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4ProfileAdvancedCoding:
                    mark = "MPEG4 AdvancedCoding";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4ProfileAdvancedCore:
                    mark = "MPEG4 AdvancedCore";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4ProfileAdvancedScalable:
                    mark = "MPEG4 AdvancedScalable";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4ProfileAdvancedSimple:
                    mark = "MPEG4 AdvancedSimple";
                    break;
                default:
                    mark = "MPEG4 Unknown";
                    break;
            }

        } else
            mark = "Unknown";

        return mark;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static String getHevcProfileNameApi21(String mime, int profile) {
        if (profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain)
            return "HEVC Main";
        else if (profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10)
            return "HEVC Main10";

        return "HEVC Unknown 21";
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static String getHevcProfileNameApi24(String mime, int profile) {
        if (profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain)
            return "HEVC Main";
        else if (profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10)
            return "HEVC Main10";
        else if (profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10)
            return "HEVC Main10 HDR10";

        return "HEVC Unknown 24";
    }

    @TargetApi(Build.VERSION_CODES.Q)
    public static String getHevcProfileNameApi29(String mime, int profile) {
        if (profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain)
            return "HEVC Main";
        else if (profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10)
            return "HEVC Main10";
        else if (profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10)
            return "HEVC Main10 HDR10";
        else if (profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10Plus)
            return "HEVC Main10 HDR10 Plus";

        return "HEVC Unknown 29";
    }

    /**
     * Returns a short level label for logs, or "0" when nothing matches. AVC whole levels gain a
     * trailing zero (AVCLevel3 gives 30), point levels keep their digits (AVCLevel31 gives 31),
     * and 1b stays 1b.
     */
    public static String getLevelCode(String mime, int level) {
        String mark = "0"; // unknown

        if (mime.equalsIgnoreCase(CodecCandidate.avcMime)) {
            switch (level) {
                case MediaCodecInfo.CodecProfileLevel.AVCLevel1:
                    mark = "10";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel1b:
                    mark = "1b";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel12:
                    mark = "12";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel13:
                    mark = "13";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel11:
                    mark = "11";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel21:
                    mark = "21";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel2:
                    mark = "20";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel22:
                    mark = "22";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel3:
                    mark = "30";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel31:
                    mark = "31";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel32:
                    mark = "32";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel4:
                    mark = "40";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel41:
                    mark = "41";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel42:
                    mark = "42";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel5:
                    mark = "50";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel51:
                    mark = "51";
                    break;
                case MediaCodecInfo.CodecProfileLevel.AVCLevel52:
                    mark = "52";
                    break;
            }

        } else if (mime.equalsIgnoreCase(CodecCandidate.hevcMime)) {
            // HEVC level constants need API 21, so older devices keep the "0" label.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mark = getHevcLevelName(mime, level);
        } else if (mime.equalsIgnoreCase(CodecCandidate.mpeg4Mime)) {
            switch (level) {
                case MediaCodecInfo.CodecProfileLevel.MPEG4Level0:
                    mark = "0";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4Level0b:
                    mark = "0b";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4Level1:
                    mark = "1";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4Level2:
                    mark = "2";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4Level3:
                    mark = "3";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4Level4:
                    mark = "4";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4Level4a:
                    mark = "4a";
                    break;
                case MediaCodecInfo.CodecProfileLevel.MPEG4Level5:
                    mark = "5";
                    break;
            }
        }


        return mark;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static String getHevcLevelName(String mime, int level) {
        String mark;
        switch (level) {
            case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel1:
                mark = "L30";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel1:
                mark = "H30";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel2:
                mark = "L60";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel2:
                mark = "H60";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel21:
                mark = "L63";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel21:
                mark = "H63";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel3:
                mark = "L90";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel3:
                mark = "H90";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel31:
                mark = "L93";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel31:
                mark = "H93";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel4:
                mark = "L120";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel4:
                mark = "H120";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel41:
                mark = "L123";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel41:
                mark = "H123";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel5:
                mark = "L150";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel5:
                mark = "H150";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel51:
                mark = "L153";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel51:
                mark = "H153";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel52:
                mark = "L156";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel52:
                mark = "H156";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel6:
                mark = "L180";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel6:
                mark = "H180";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel61:
                mark = "L183";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel61:
                mark = "H183";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel62:
                mark = "L186";
                break;
            case MediaCodecInfo.CodecProfileLevel.HEVCHighTierLevel62:
                mark = "H186";
                break;
            default:
                mark = "0";
                break;
        }
        return mark;
    }

    /**
     * Formats one log fragment. For example, avc with AVCProfileHigh (8) and AVCLevel41 (4096)
     * gives " max: [AVC High Profile] [Level 41] (value: 8,4096)".
     */
    public static String describeProfileLevel(String mime, int profile, int level) {
        return String.format(Locale.US, " max: [%s Profile] [Level %s] (value: %d,%d)",
                getProfileName(mime, profile), getLevelCode(mime, level), profile, level);
    }

    /**
     * Keeps the API 19 call in its own method, so it runs only after isAdaptivePlaybackSupported
     * has checked the SDK version.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isAdaptivePlaybackFeatureSupported(MediaCodecInfo.CodecCapabilities cap) {
        return cap.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_AdaptivePlayback);
    }

    public static boolean isAdaptivePlaybackSupported(MediaCodecInfo.CodecCapabilities cap) {
        // Short-circuit order matters: null capabilities and older SDKs return false before
        // isFeatureSupported is reached.
        if (cap == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ||
                !isAdaptivePlaybackFeatureSupported(cap))
            return false;
        return true;
    }

    /**
     * Synchronized lazy build: the first caller fills the map and later callers get the same
     * instance. The case-insensitive TreeMap lets setupCandidate look up its lower-cased name, so
     * omx.qcom.video.decoder.avc finds the OMX.qcom.video.decoder.avc entry.
     */
    public synchronized static Map<String, Integer> getKnownRanks() {
        if (knownRanks != null)
            return knownRanks;

        knownRanks = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        knownRanks.put("OMX.Nvidia.h264.decode", rankPreferred);
        knownRanks.put("OMX.Nvidia.h264.decode.secure", rankSecure);
        // Offsets around rankPreferred order codecs of one family: 801 here, and 799 or 798 for
        // the alternative SEC and Exynos names below.
        knownRanks.put("OMX.Intel.hw_vd.h264", rankPreferred + 1);
        knownRanks.put("OMX.Intel.VideoDecoder.AVC", rankPreferred);
        knownRanks.put("OMX.qcom.video.decoder.avc", rankPreferred);
        // Stores whatever rankMtkOrIttiam holds at the first call. Later changes to that static do
        // not reach the map.
        knownRanks.put("OMX.ittiam.video.decoder.avc", rankMtkOrIttiam);
        knownRanks.put("OMX.SEC.avc.dec", rankPreferred);
        knownRanks.put("OMX.SEC.AVC.Decoder", rankPreferred - 1);
        knownRanks.put("OMX.SEC.avcdec", rankPreferred - 2);
        knownRanks.put("OMX.SEC.avc.sw.dec", rankSoftware);
        knownRanks.put("OMX.Exynos.avc.dec", rankPreferred);
        knownRanks.put("OMX.Exynos.AVC.Decoder", rankPreferred - 1);
        knownRanks.put("OMX.k3.video.decoder.avc", rankPreferred);
        knownRanks.put("OMX.IMG.MSVDX.Decoder.AVC", rankPreferred);
        knownRanks.put("OMX.TI.DUCATI1.VIDEO.DECODER", rankPreferred);
        knownRanks.put("OMX.rk.video_decoder.avc", rankPreferred);
        knownRanks.put("OMX.rk.video_decoder.hevc", rankPreferred);
        knownRanks.put("OMX.rk.video_decoder.m2v", rankPreferred);
        knownRanks.put("OMX.amlogic.avc.decoder.awesome", rankPreferred);
        knownRanks.put("OMX.MARVELL.VIDEO.HW.CODA7542DECODER", rankPreferred);
        knownRanks.put("OMX.MARVELL.VIDEO.H264DECODER", rankSoftware);
        knownRanks.put("OMX.BRCM.vc4.decoder.avc", rankPreferred);

        knownRanks.remove("OMX.brcm.video.h264.hw.decoder");


        knownRanks.remove("OMX.brcm.video.h264.decoder");

        knownRanks.remove("OMX.ST.VFM.H264Dec");

        knownRanks.remove("OMX.allwinner.video.decoder.avc");

        knownRanks.remove("OMX.MS.AVC.Decoder");
        knownRanks.remove("OMX.hantro.81x0.video.decoder");
        knownRanks.remove("OMX.hisi.video.decoder");
        knownRanks.remove("OMX.cosmo.video.decoder.avc");
        knownRanks.remove("OMX.duos.h264.decoder");
        knownRanks.remove("OMX.bluestacks.hw.decoder");

        //
        // Software decoders
        //
        knownRanks.put("OMX.google.h264.decoder", rankSoftware);
        knownRanks.put("OMX.google.h264.lc.decoder", rankSoftware);
        knownRanks.put("OMX.k3.ffmpeg.decoder", rankSoftware);
        knownRanks.put("OMX.ffmpeg.video.decoder", rankSoftware);
        knownRanks.put("OMX.qcom.video.decoder.hevcswvdec", rankSoftware);
        knownRanks.put("OMX.SEC.hevc.sw.dec", rankSoftware);

        // Codec2 software decoders need this table, because their names match none of the software
        // patterns tested in setupCandidate before the lookup.
        knownRanks.put("c2.android.avc.decoder", rankSoftware);
        knownRanks.put("c2.android.hevc.decoder", rankSoftware);

        // Codec2 hardware decoders share rankPreferred. Like every table entry, they drop to
        // rankSoftware in setupCandidate if the profile check fails.
        knownRanks.put("c2.qti.avc.decoder", rankPreferred);
        knownRanks.put("c2.qti.hevc.decoder", rankPreferred);

        knownRanks.put("c2.mtk.avc.decoder", rankPreferred);
        knownRanks.put("c2.mtk.hevc.decoder", rankPreferred);

        knownRanks.put("c2.exynos.avc.decoder", rankPreferred);
        knownRanks.put("c2.exynos.hevc.decoder", rankPreferred);

        return knownRanks;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void logProfileLevels(String mime) {
        try {
            MediaCodecInfo.CodecCapabilities caps;
            int maxProfileId = 0;
            int maxProfileLevel = 0;

            caps = codecInfo.getCapabilitiesForType(mime);
            if (caps != null && caps.profileLevels != null) {
                for (MediaCodecInfo.CodecProfileLevel pl : caps.profileLevels) {
                    if (pl != null) {
                        maxProfileId = Math.max(maxProfileId, pl.profile);
                        maxProfileLevel = Math.max(maxProfileLevel, pl.level);
                    }
                }
            }

            String wholeLog = String.format(Locale.US, "%s->%s", codecInfo.getName(),
                    describeProfileLevel(mime, maxProfileId, maxProfileLevel));
            DebugLog.i("ImgoMediaCodecInfo", wholeLog);

        } catch (Throwable e) {
            DebugLog.i("ImgoMediaCodecInfo", "profile-level: exception");
        }
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static CodecCandidate setupCandidate(MediaCodecInfo codecInfo, String mimeType, int ff_profile, int level) {

        int rankValue = 0;

        if (codecInfo == null || TextUtils.isEmpty(mimeType)) {
            DebugLog.e("ImgoMediaCodecInfo", "jdoe ImgoMediaCodecInfo setupCandidate noaccess");
            return null;
        }

        String codecname = codecInfo.getName();
        if (TextUtils.isEmpty(codecname)) {
            DebugLog.e("ImgoMediaCodecInfo", "jdoe codecInfo.getName is empty");
            return null;
        }

        int profile = mapFfProfile(mimeType, ff_profile);
        DebugLog.i("ImgoMediaCodecInfo", "jdoe ff_profile:" + ff_profile + ",profile:" + profile);

        DebugLog.i("ImgoMediaCodecInfo", String.format(Locale.US, "jdoe codecname:%s,current profile:%s,current level:%d", codecInfo.getName(), getProfileName(mimeType, profile), level));
        // A 0 profile means mapFfProfile found no Android equivalent, so no candidate is built at
        // all.
        if (profile == 0) {
            DebugLog.e("ImgoMediaCodecInfo", "jdoe profile" + profile);
            return null;
        }


        // Lower-casing once lets the prefix tests ignore case. contains("sw") matches anywhere in
        // the name, for example omx.sec.avc.sw.dec or omx.qcom.video.decoder.hevcswvdec.
        codecname = codecname.toLowerCase(Locale.US);
        if (codecname.startsWith("omx.") || codecname.startsWith("c2.")) {
            // known software decoders
            if (codecname.startsWith("omx.pv") ||
                    codecname.contains("sw") ||
                    codecname.startsWith("omx.google.") ||
                    codecname.startsWith("omx.ffmpeg.") ||
                    codecname.startsWith("omx.k3.ffmpeg.") ||
                    codecname.startsWith("omx.avcodec.")) {
                rankValue = rankSoftware;

            } else if (codecname.startsWith("omx.ittiam.")) {
                rankValue = rankMtkOrIttiam;
            } else if (codecname.startsWith("omx.mtk.")) {
                // Passes true, so an MTK codec that advertises no profile entries still counts as
                // supported.
                if (checkProfileSupported(codecInfo, mimeType, profile, true)) {
                    rankValue = rankPreferred;
                } else {
                    rankValue = rankMtkOrIttiam;
                    DebugLog.e("ImgoMediaCodecInfo", "jdoe MTK checkProfileSupported failed, rank set " + rankValue);
                }
            } else {
                Integer ranked = getKnownRanks().get(codecname);
                // An empty profile list counts as supported only for codecs listed in knownRanks.
                // An unlisted codec with no entries is unsupported and ends at 600.
                boolean supported = checkProfileSupported(codecInfo, mimeType, profile, !(ranked == null));

                if (ranked != null) {
                    rankValue = ranked;
                    if (!supported) {
                        rankValue = rankSoftware;
                        DebugLog.e("ImgoMediaCodecInfo", "jdoe knownRank checkProfileSupported failed, rank set " + rankValue);
                    }
                } else {
                    if (supported) {
                        rankValue = rankKnownSupported;
                        DebugLog.i("ImgoMediaCodecInfo", "jdoe no knownRank checkProfileSupported success, rank set " + rankValue);
                    } else {
                        rankValue = rankUnverified;
                        DebugLog.e("ImgoMediaCodecInfo", "jdoe no knownRank checkProfileSupported failed, rank set " + rankValue);
                    }
                }

                // model check, its result is not used
                Build.MODEL.startsWith("GT-N710");
            }
        } else {
            rankValue = rankLowest; // neither an OMX nor a Codec2 component: lowest rank
        }

        CodecCandidate candidate = new CodecCandidate();
        candidate.codecInfo = codecInfo;
        candidate.rank = rankValue;
        candidate.mimeType = mimeType;
        // Capabilities are queried again here. isAdaptivePlaybackSupported gives false when they
        // are null or the SDK is below KitKat.
        candidate.adaptivePlayback = isAdaptivePlaybackSupported(codecInfo.getCapabilitiesForType(mimeType));
        return candidate;
    }

    /**
     * Reports whether codecInfo lists profile for mimeType. A match returns true, an empty list
     * returns isProfilesEmptyValid, no match returns false, and null capabilities or any thrown
     * error, such as a null profileLevels array, returns false.
     */
    public static boolean checkProfileSupported(MediaCodecInfo codecInfo, String mimeType, int profile, boolean isProfilesEmptyValid) {

        boolean profileSupported = false;

        // OTT builds may skip the HEVC profile check
        if (Constants.FOR_OTT && MgtvMediaPlayer.GlobalConfig.sSelectMediaCodecHevcNoProfileCheck && CodecCandidate.hevcMime.equalsIgnoreCase(mimeType)) {
            // This bypass comes before the null checks, so HEVC returns true even for a null
            // codecInfo when both switches are on.
            profileSupported = true;
            return profileSupported;
        }

        if (codecInfo == null || TextUtils.isEmpty(mimeType)) {
            return false;
        }

        try {
            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
            if (capabilities != null) {
                MediaCodecInfo.CodecProfileLevel[] profileLevels = capabilities.profileLevels;
                int i = 0;
                // i is declared outside the loop so the checks after it can tell an early break (i
                // below length) from a full scan (i equal to length).
                for (i = 0; i < profileLevels.length; i++) {

                    if (profileLevels[i].profile == profile) {
                        MediaCodecInfo.CodecProfileLevel findLevel = profileLevels[i];
                        DebugLog.i("ImgoMediaCodecInfo", String.format(Locale.US, "jdoe %s find profile-level:%d-%s",
                                codecInfo.getName(),
                                findLevel.profile,
                                getLevelCode(mimeType, findLevel.level)));
                        profileSupported = true;
                        DebugLog.i("ImgoMediaCodecInfo", String.format(Locale.US, "jdoe %s find supported profile:%d(%s profile supported:%b)",
                                codecInfo.getName(),
                                profile,
                                getProfileName(mimeType, profile),
                                profileSupported));
                        break;
                    }
                }
                // Tested before the i == length branch because with zero entries i also equals
                // length.
                if (profileLevels.length == 0) {
                    if (isProfilesEmptyValid)
                        profileSupported = true;

                    DebugLog.e("ImgoMediaCodecInfo", String.format(Locale.US, "jdoe %s hasn't valid find supported profile:%d(%s profile supported:true)",
                            codecInfo.getName(),
                            profile,
                            getProfileName(mimeType, profile)));

                    return profileSupported;

                } else if (i == profileLevels.length) {

                    DebugLog.e("ImgoMediaCodecInfo", String.format(Locale.US, "jdoe %s don't find supported profile:%d(%s profile supported:%b)",
                            codecInfo.getName(),
                            profile,
                            getProfileName(mimeType, profile),
                            profileSupported));
                    return profileSupported;
                }
                return profileSupported;
            } else {
                DebugLog.e("ImgoMediaCodecInfo", String.format(Locale.US, "jdoe %s getCapabilitiesForType failed,don't find supported profile:%d(%s profile supported:%b)",
                        codecInfo.getName(),
                        profile,
                        getProfileName(mimeType, profile),
                        profileSupported));
                return profileSupported;
            }

        } catch (Throwable e) {
            // A caught error leaves the try, so control reaches the final log with false.
            profileSupported = false;
            DebugLog.e("ImgoMediaCodecInfo", String.format(Locale.US, "jdoe getCapabilitiesForType exception:%s ", e.getMessage()));

        }
        // Only the exception path gets here, because every other path returns inside the try.
        DebugLog.e("ImgoMediaCodecInfo", String.format(Locale.US, "jdoe %s don't find supported profile:%d(%s profile supported:%b)",
                codecInfo.getName(),
                profile,
                getProfileName(mimeType, profile),
                profileSupported));

        return profileSupported;
    }
}
