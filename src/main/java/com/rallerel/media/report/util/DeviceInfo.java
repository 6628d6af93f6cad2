/*
 * Gathers device facts for reports: chip model and maker, OS and app versions, and platform
 * feature flags. Chip data comes from resolveChipModel, which picks a source by OS family and API
 * level, falls back to /proc/cpuinfo via readCpuinfoHardware or to a display name, and normalizes
 * the fallback result; getChipManufacturer, isChipResolved and the chip-family check trigger it
 * lazily. Results are cached in public static fields, where -1 for the int flags and null for the
 * strings mean not yet computed, so later calls skip the lookup. isOppoHdr only reports what
 * initOppoHdr stored, so initOppoHdr must run first.
 */
package com.rallerel.media.report.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.rallerel.media.player.helper.BuildHelper;
import com.rallerel.media.player.helper.MediaCodecHelp;
import com.rallerel.media.player.utils.StringUtil;
import com.rallerel.media.utils.AndroidOSUtils;
import com.rallerel.media.utils.HarmonyUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util2.IoUtils;
import log.Logger;

public class DeviceInfo {
    /**
     * Caches filled by getAppVersion and getOsVersion; null means not yet looked up.
     */
    public static String appVersion,osVersion;
    /**
     * -1 until isSrSupported queries the system feature, then 1 or 0; a query that throws leaves
     * -1, so the next call retries.
     */
    public static int srSupport = -1;
    /**
     * Same -1/1/0 caching as srSupport, filled by isOsieSupported.
     */
    public static int osieSupport = -1;
    /**
     * Written by resolveChipModel and readCpuinfoHardware, which are static synchronized and so
     * share the class lock; volatile lets the unsynchronized getters see those writes.
     */
    public static volatile String chipModel, chipManufacturer;
    /** -1 是未得到初始化, 0 有解析结果, 1 已经从API解析到结果 */
    public static volatile int chipResolved = -1;

    /**
     * 是否支持HDR10
     */
    public static int hdr10Support = -1;
    /**
     * OPPO手机是否支持HDR10Plus
     */
    public static int hdr10PlusSupport = -1;
    /**
     * OPPO支持HDR Vivid
     */
    public static int hdrVividSupport = -1;
    /**
     * OPPO支持杜比视界
     */
    public static int dolbyVisionSupport = -1;

    /**
     * 通过属性机型确定是否使用OPPO HDR
     */
    public static int oppoHdrSupport = -1;

    /**
     * From API 31 the value comes straight from AndroidOSUtils and the cached fields are not
     * touched. Before that, the first call runs resolveChipModel, which may set chipManufacturer,
     * and "n" is returned when no branch named a maker.
     */
    public static String getChipManufacturer() {
        // Android S or later provides the chip manufacturer directly
        if (BuildHelper.isApi31_AndroidSOrLater()) {
            return AndroidOSUtils.getCPUChipMf();
        }

        // Old android before Android S
        if (chipResolved == -1) {
            resolveChipModel();
        }
        return chipManufacturer != null ? chipManufacturer : "n";
    }

    /**
     * Once chipModel is set, from any source, it is returned without further work. A value from a
     * primary source (the HarmonyUtils chip type, /proc/cpuinfo before API 31, AndroidOSUtils from
     * API 31) is returned unchanged with chipResolved 1; only the display-name fallback goes
     * through the normalization below and ends with chipResolved 0.
     */
    public synchronized static String resolveChipModel() {
        if (chipModel != null) {
            return chipModel;
        }

        try {
            // When HarmonyUtils reports its OS, its chip type is tried first, and only a null
            // result falls through to the same API-level split as the other branch.
            if (HarmonyUtils.isHarmonyOs()) {
                chipModel = HarmonyUtils.getHarmonyChiptype();
                
                if (chipModel == null) {
                    // fallback to other way
                    if (!BuildHelper.isApi31_AndroidSOrLater()) {
                        chipModel = readCpuinfoHardware();
                    } else {
                        chipModel = AndroidOSUtils.getCPUChipMod();
                    }
                }
            } else {
                // Before API 31 the model is parsed from /proc/cpuinfo, which may also set
                // chipManufacturer; from API 31 AndroidOSUtils supplies it.
                if (!BuildHelper.isApi31_AndroidSOrLater()) {
                    chipModel = readCpuinfoHardware();
                } else {
                    chipModel = AndroidOSUtils.getCPUChipMod();
                }
            }

            if (chipModel != null) {
                chipResolved = 1;
                return chipModel;
            } else {
                //fallback to display name, which is not accurate.
                chipModel = AndroidOSUtils.getCPUChipMod4Display();
            }

            // normalize chipModel
            String c = "";
            try {
                // c is a lowercase, space-free copy used only for matching; if normalizing throws,
                // c stays empty and the final else branch runs.
                c = StringUtil.removeSpace(StringUtil.safeToLowerCase(chipModel));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For the name "ncpu" the model is rebuilt from the second dot-separated part of the
            // H.264 decoder name, e.g. "OMX.abc.h264.decoder" gives "unknown_abc"; with no dot
            // after index 0, or no second dot, it stays "unknown_".
            if (c.equalsIgnoreCase("ncpu")) {
                chipModel = "unknown_";
                // append the vendor part of the H.264 decoder name
                String avcDecoderVersion = MediaCodecHelp.getH264Decoder();
                int s = avcDecoderVersion.indexOf(".");
                if (s > 0) {
                    avcDecoderVersion = avcDecoderVersion.substring(s + 1);
                    s = avcDecoderVersion.indexOf(".");
                    if (s > 0) {
                        chipModel = chipModel + avcDecoderVersion.substring(0, s);
                    }
                }
            } else if (c.contains("kirin")) {
                chipManufacturer = "hisilicon" + "_" + "ncm";
                int s = c.indexOf("kirin");
                if (c.length() > s) {
                    chipModel = c.substring(s);
                }
            } else {
                // Any other display name keeps its original spelling as the model and gets the
                // generic maker value.
                chipManufacturer = "ncm";
            }
            // 0 marks a model obtained only through the display-name fallback.
            chipResolved = 0;
        } catch (Exception e) {
            e.printStackTrace();
            // chipResolved keeps its old value here, but the non-null chipModel makes later calls
            // return early with "unknown_err".
            chipModel = "unknown_err";
        }
        return chipModel;
    }

    /**
     * Scans /proc/cpuinfo for the first "Hardware : <text>" line and derives the model from it;
     * every branch ends the loop after that first match, so later Hardware lines are ignored.
     * Branches test c, the lowercase space-free text, while model starts as the raw captured text
     * and keeps it when no rule rewrites it. Returns null when no line matches or the file cannot
     * be opened.
     */
    public synchronized static String readCpuinfoHardware() {
        String model = null;
        String manufacturer = null;
        BufferedReader br = null;
        try {
            FileInputStream fs = new FileInputStream("/proc/cpuinfo");
            br = new BufferedReader(new InputStreamReader(fs), 1000);
            String line = null;
            // \s+ requires whitespace between the key and the colon: "Hardware\t: ABC 123"
            // captures "ABC 123", while "Hardware: ABC" does not match.
            Pattern pat = Pattern.compile("Hardware\\s+\\:\\s*(.*)");
            while ((line = br.readLine()) != null) {
                // Every line read up to the first match is logged.
                Logger.log("theo", "chip:" + line);
                Matcher match = pat.matcher(line);
                if (match.find()) {
                    model = match.group(1);

                    // If normalizing throws, c stays empty, no branch matches and the loop stops
                    // with the raw model and no maker.
                    String c = "";
                    try {
                        // normalize chip name
                        c = StringUtil.removeSpace(StringUtil.safeToLowerCase(model));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (c.contains("qualcomm")) {
                        if (c.contains("qualcommtechnologies,inc")) {
                            // With the long vendor prefix at the start, the remainder is the model
                            // and "sdm_" is prepended unless it holds sm, apq, sdm or sda: "8150"
                            // becomes "sdm_8150", "sm8150" stays.
                            if (c.startsWith("qualcommtechnologies,inc")) {
                                int start = c.indexOf(c);
                                if (c.length() > start + "qualcommtechnologies,inc".length()){
                                    // the part after the vendor prefix is the model
                                    model = c.substring(start + "qualcommtechnologies,inc".length());
                                    if (!model.contains("sm") && !model.contains("apq") && !model.contains("sdm") && !model.contains("sda")) {
                                        model = "sdm_" + model;
                                    }
                                }
                            } else {
                                // take the model from the first "sm" after ",inc"
                                int start = c.indexOf(",inc");
                                // The model runs from the first "sm" after ",inc": c =
                                // "xyz,incsm8250" gives p = ",incsm8250" and model "sm8250".
                                if (start > 0) {
                                    String p = c.substring(start);
                                    start = p.indexOf("sm");
                                    model = p.substring(start);
                                }
                            }
                        } else {
                            // With only the short vendor word at the start, the model is whatever
                            // follows it; any other position keeps the raw text.
                            if (c.startsWith("qualcomm")) {
                                if (c.length() > "qualcomm".length()){
                                    model = c.substring("qualcomm".length());
                                }
                            }
                        }
                        
                        // strip the leading ".m" of ".msm" models
                        if (model.startsWith(".msm")) {
                            model = model.substring(model.indexOf("sm"));
                        }
                        manufacturer = "Qualcomm" + "_" + "ci";

                    } else if (c.contains("kirin")) {
                        // drop the vendor prefix, keep "kirin..."
                        if (c.startsWith("vendorkirin")) {
                            if (c.length() > "vendor".length()) {
                                model = c.substring("vendor".length());
                            }

                        } else if (c.startsWith("hisiliconkirin")) {
                            if (c.length() > "hisilicon".length()) {
                                model = c.substring("hisilicon".length());
                            }
                        } else if (c.startsWith("huaweikirin")) {
                            if (c.length() > "huawei".length()) {
                                model = c.substring("huawei".length());
                            }
                        }
                        manufacturer = "hisilicon" + "_" + "ci";

                    } else if (c.contains("samsung")) {
                        if (c.startsWith("samsungtech")) {
                            // skip the fixed-length vendor prefix
                            if (c.length() > 23) {
                                model = c.substring(23);
                            }
                        } else if (c.startsWith("samsungexy")) {
                            if (c.length() > "samsung".length()) {
                                model = c.substring("samsung".length());
                            }
                        } else if (c.contains("samsungexynos")) {
                            // model is "<from exynos>_<before basedon>"
                            int exyoStart = c.indexOf("exynos");
                            int baseStart = c.indexOf("basedon");
                            if (exyoStart > 0 && baseStart > 0) {
                                String exyPart = c.substring(0, baseStart);
                                String basedonPart = c.substring(exyoStart);
                                model = basedonPart + "_" + exyPart;
                            }
                        } else if (c.contains("basedon")) {
                            // the part after "basedon" is the model
                            int start = c.indexOf("basedon");
                            // c is cut at "basedon" and the model is the text after it, e.g.
                            // "xyzbasedonabc" gives "abc".
                            c = c.substring(start);
                            model = c.substring("basedon".length());
                        }
                        manufacturer = "Samsung" + "_" + "ci";
                    } else if (c.contains("unisoc")) {
                        // The vendor word may lead, and the model is what follows it, or trail,
                        // and the last seven characters are dropped; anywhere else the loop stops
                        // with the raw model and no maker.
                        if (c.startsWith("unisoc")) {
                            if (c.length() > "unisoc".length()) {
                                model = c.substring("unisoc".length());
                            }
                        } else if (!c.endsWith("unisoc")) {
                            break;
                        } else {
                            if (c.length() > 7) {
                                model = c.substring(0, c.length() - 7);
                            }
                        }
                        manufacturer = "unisoc" + "_" + "ci";
                    } else if (c.startsWith("mt")) {
                       // Only the maker is set here; the model keeps the raw captured text, not
                       // the normalized one.
                       manufacturer = "Mediatek" + "_" + "ci";
                    } else {
                       // An unrecognized vendor stops the scan with the raw model and no maker.
                       break;
                    }
                   break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            IoUtils.closeQuietly(br);
        }
        // A null maker leaves any earlier chipManufacturer in place.
        if (manufacturer != null) {
            chipManufacturer = manufacturer;
        }

        return model;
    }

    /**
     * True only when resolveChipModel took its value from a primary source rather than the
     * display-name fallback; the first call triggers resolution.
     */
    public static boolean isChipResolved() {
        if (chipResolved == -1) {
            resolveChipModel();
        }
        return chipResolved == 1;
    }

    /**
     * HUAWEI,xiaomi...
     */
    public static String getManufacturer() {
        return AndroidOSUtils.getMf();
    }

    public static String getOsVersion() {
        // Computed once and cached without locking, so concurrent first calls may each compute it;
        // a HarmonyUtils-reported OS gets the "ohos_" prefix.
        if (osVersion == null) {
            if (HarmonyUtils.isHarmonyOs()) {
                osVersion = "ohos_" + HarmonyUtils.getHarmonyVersion();
            } else {
                osVersion = AndroidOSUtils.getAndroidMfOSVersion();
            }
        }
        return osVersion;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getOsRelease() {
        String ret = android.os.Build.VERSION.RELEASE;

        // Falls back to "UNKNOWN" when the release string is null.
        return ret == null ? "UNKNOWN" : ret;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getAppVersion(Context context) {
        // Only a non-null versionName is cached; a null context, a failed lookup or a null
        // versionName returns "1.0" without caching, so the next call tries again.
        if (appVersion == null) {
            if (context == null) {
                return "1.0";
            }

            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                appVersion = packageInfo.versionName;
                if (appVersion == null) {
                    return "1.0";
                }
            } catch (Exception e) {
                return "1.0";
            }

        }
        return appVersion;
    }

    public static String getPackageName(Context context) {
        // A null context gives an empty string instead of throwing.
        return context == null ? "" : context.getPackageName();
    }
/**
     * 是否支持杜比视界
     * @return  false:不支持， true：支持
     */
    public static boolean isDolbyVisionSupported(Context context) {
        // The feature query runs once and caches 1 or 0; if it throws, e.g. on a null context, the
        // cache stays -1 and the method returns false. The cached flag counts only when the vendor
        // check in AndroidOSUtils also passes.
        try {
            if (dolbyVisionSupport < 0) {
                dolbyVisionSupport = context.getPackageManager().hasSystemFeature("oplus.video.DolbyVision_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dolbyVisionSupport == 1 && AndroidOSUtils.isOppo();
    }

    /**
     * 是否支持HDR10
     * @return  false:不支持， true：支持
     */
    public static boolean isHdr10Supported(Context context) {
        // Same caching and vendor check as isDolbyVisionSupported; initOppoHdr relies on this
        // result.
        try {
            if (hdr10Support < 0) {
                hdr10Support = context.getPackageManager().hasSystemFeature("oplus.video.hdr10_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hdr10Support == 1 && AndroidOSUtils.isOppo();
    }

    /**
     * Whether the default display shows HLG.
     */
    public static boolean isHlgSupported(Context context) {
        // Display.getHdrCapabilities needs API 24 (N), so older devices and a null context report
        // false; the result is not cached.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        try {
            android.view.WindowManager windowManager = (android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            android.view.Display.HdrCapabilities capabilities = windowManager.getDefaultDisplay().getHdrCapabilities();
            if (capabilities != null) {
                // True as soon as HLG appears among the default display's supported HDR types.
                for (int type : capabilities.getSupportedHdrTypes()) {
                    if (type == android.view.Display.HdrCapabilities.HDR_TYPE_HLG) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否支持HDR10Plus
     * @return  false:不支持， true：支持
     */
    public static boolean isHdr10PlusSupported(Context context) {
        // Same pattern as isHdr10Supported, with its own cached flag.
        try {
            if (hdr10PlusSupport < 0) {
                hdr10PlusSupport = context.getPackageManager().hasSystemFeature("oplus.video.hdr10plus_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hdr10PlusSupport == 1 && AndroidOSUtils.isOppo();
    }

    /**
     * 是否支持HDRVivid
     * @return  false:不支持， true：支持
     */
    public static boolean isHdrVividSupported(Context context) {
        // Same pattern as isHdr10Supported, with its own cached flag.
        try {
            if (hdrVividSupport < 0) {
                hdrVividSupport = context.getPackageManager().hasSystemFeature("oplus.video.hdrvivid_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hdrVividSupport == 1 && AndroidOSUtils.isOppo();
    }

    /**
     * 是否支持osie
     * @return  false:不支持， true：支持
     */
    public static boolean isOsieSupported(Context context) {
        // Caches like the HDR checks but does not require the vendor check.
        try {
            if (osieSupport < 0) {
                osieSupport = context.getPackageManager().hasSystemFeature("oplus.software.video.osie_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return osieSupport == 1;
    }

    /***
     * OPPO机器是否支持SR
     */
    public static boolean isSrSupported(Context context) {
        // Caches like the HDR checks but does not require the vendor check.
        try {
            if (srSupport < 0) {
                srSupport = context.getPackageManager().hasSystemFeature("oplus.software.video.sr_support") ? 1 : 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return srSupport == 1;
    }

    /**
     * 使用OPPO HDR标识：
     * 1. 当前是OPPO机型
     * 2. 10及10+其中一个有一个，标识需要使用OPPO HDR 代码
     */
    public static void initOppoHdr(Context context) {
        boolean useOppoHdr;
        // The check runs only while the flag is -1 and then fixes it; with a null context both HDR
        // checks return false, so the flag is stored as 0 for the rest of the process.
        if (oppoHdrSupport < 0) {
            useOppoHdr = AndroidOSUtils.isOppo() &&
                    (isHdr10Supported(context) || isHdr10PlusSupported(context));
            oppoHdrSupport = useOppoHdr ? 1 : 0;
        }
    }

    /**
     * 是否使用OPPO HDR
     *
     * @return true使用，false不使用
     */
    public static boolean isOppoHdr() {
        // Reads only what initOppoHdr stored; before that call the flag is -1 and this returns
        // false.
        return oppoHdrSupport == 1;
    }

    public static boolean isKirinChip() {
        // Tests substrings of the maker from getChipManufacturer and of the resolved model; before
        // API 31 an unknown maker is "n", which matches neither maker substring.
        String chipManufacturer  = DeviceInfo.getChipManufacturer();
        String chipModel = DeviceInfo.resolveChipModel();
        return chipManufacturer.contains("kirin") || chipManufacturer.contains("hisi") ||  chipModel.contains("kirin");
    }

}
