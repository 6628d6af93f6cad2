/*
 * Decides per-device and per-build behaviour switches for the player. It does this by matching the
 * build flavor from AppUtils, or the device model from DeviceInfo, against fixed strings. Each
 * method is an independent static check with no cached state, so the values are read again on
 * every call. Matches are exact, case-sensitive String comparisons, apart from the EC6108V9 prefix
 * test. The HEVC profile check also reads the platform name and a system property.
 */
package com.cyvenor.tv.lib.coreplayer.util;

import android.content.Context;

import app.util2.AppContextHolder;
import app.util2.AppUtils;
import app.util2.DeviceInfo;
import app.util2.StringUtils;

/**
 * 设备启停开关
 *
 */
public class DevicesFilter {

    private static final String MOD_NUNAI_M1 = "nunai-box";

    private static final String MOD_NUNAI_MAX = "nunai_max";

    private static final String D_ZLM50 = "ZLM50";

    private static final String D_LENOVO_TV_40S9 = "LenovoTV 40S9";

    private static final String D_KONKA_ANDROID_TV_2969 = "Konka Android TV 2969";

    private static final String D_KONKA_ANDROID_TV_2982 = "Konka Android TV 2982";

    private static final String D_KONKA_ANDROID_TV_2992 = "Konka Android TV 2992";

    private static final String D_KONKA_ANDROID_TV_818 = "Konka Android TV 818";

    private static final String MAGIC_BOX_M_16_S = "MagicBox_M16S";

    private static final String MAGICBOX_M16C = "MagicBox_M16C";

    private static final String D_WHALEY_65D2UA = "65D2UA";

    private static final String D_WHALEY_55D2UK = "55D2UK";

    private static final String D_HIMEDIA_Q5IIEMMC = "HIMEDIA Q5IIemmc";

    private static final String D_WHALEY_WTV43K1 = "WTV43K1";

    private static final String D_VIDAA_TV = "VIDAA_TV";

    private static final String D_HS_EG909 = "HS-EG909";

    private static final String D_WASU_AND_TERM_512M_PB818 = "WASU_AND_TERM_512M_PB818";

    /**
     * isNotCheckHEVCProfile reads this system property; a value of "1" enables the result there.
     */
    private static final String MSTAR_HEVC_ENABLE = "mstar.media.type.HEVC.enable";

    private static final String BRANCH_PANDA = "PANDA";

    private static final int PLAYER_TYPE_SELF = 1;
    private static final int PLAYER_TYPE_SYSTEM = 0;

    private static final String FLAVOR_TC = "TC";
    private static final String FLAVOR_TCLN = "TCLN";
    private static final String FLAVOR_TCLNSY = "TCLNSY";

    private static final String FLAVOR_NUNAI_FH = "NUNAI_FH";

    private static final String FLAVOR_NUNAI_YJ = "NUNAI_YJ";

    private static final String FLAVOR_TMJL = "TMJL";

    private static final String FLAVOR_DBTY = "DBTY";

    /**
     * VALUE_FALSE is also passed as the default when that property is read.
     */
    private static final String VALUE_FALSE = "0";
    private static final String VALUE_TRUE = "1";

    private static final String EC6108V9_PRE = "EC6108V9";

    private DevicesFilter() {

    }

    /**
     * 是否可设置亮度
     *
     * @return
     */
    public static boolean canSetBrightness() {
        String flavor = AppUtils.getFlavor();
        // The empty check must come first, because a switch on a null String throws
        // NullPointerException. Flavors NUNAI_YJ and TMJL block brightness, and every other flavor
        // allows it.
        if (StringUtils.isEmpty(flavor)) {
            return true;
        }
        switch (flavor) {
            case FLAVOR_NUNAI_YJ:
            case FLAVOR_TMJL:
                return false;
        }
        return true;
    }

    /**
     * 是否可设置音量
     *
     * @return
     */
    public static boolean canSetVolume() {
        String flavor = AppUtils.getFlavor();
        // Only TMJL blocks volume; an empty flavor, like any other flavor, allows it.
        if (StringUtils.isEmpty(flavor)) {
            return true;
        }
        switch (flavor) {
            case FLAVOR_TMJL:
                return false;
        }
        return true;
    }

    /**
     * Konka 设备关闭平滑切换
     *
     * @return
     */
    public static boolean isDisableSmoothSwitchSelect() {
        String model = DeviceInfo.getModel();
        // Calling equals on the constant returns false for a null model instead of throwing.
        return D_KONKA_ANDROID_TV_2992.equals(model)
                || D_KONKA_ANDROID_TV_2982.equals(model)
                || D_KONKA_ANDROID_TV_818.equals(model)
                || D_KONKA_ANDROID_TV_2969.equals(model);

    }

    /**
     * 指定盒子使用tcp
     *
     * @return true 盒子使用tcp false 盒子不使用tcp
     */
    public static boolean isEnableTcpSelect() {
        String model = DeviceInfo.getModel();
        return MOD_NUNAI_M1.equals(model)
                || MOD_NUNAI_MAX.equals(model)
                || MAGIC_BOX_M_16_S.equals(model);
    }

    /**
     * 匹配关闭播放中切换播放器的设备
     *
     * @return
     */
    public static boolean isMatchChangePlayerOff() {
        String model = DeviceInfo.getModel();
        switch (model) {
            case MAGICBOX_M16C:
            case D_HIMEDIA_Q5IIEMMC:
                return true;
            default:
                return false;
        }
    }

    public static boolean isMatchSelfPlayer() {
        // A flavor that forces the self player wins before the model is examined.
        boolean isForceSelfPlayer = AppUtils.isForceSelfPlayerFlavor();
        if (isForceSelfPlayer) {
            return true;
        }

        String model = DeviceInfo.getModel();
        // Null is checked explicitly because startsWith is called on the model below.
        if (model == null) {
            return false;
        }
        // Matches MagicBox_M16C, or any model that begins with EC6108V9 when the SDK level is 19.
        // For example, EC6108V9U on SDK 19 matches, but the same model on SDK 21 does not.
        return model.equals(MAGICBOX_M16C) || (model.startsWith(EC6108V9_PRE) && DeviceInfo.getSdkInt() == 19);
    }

    /**
     * 匹配指定系统播放器
     *
     * @return
     */
    public static boolean isMatchSysPlayer() {
        String model = DeviceInfo.getModel();
        switch (model) {
            case D_HIMEDIA_Q5IIEMMC:
                return true;
            default:
                return false;
        }
    }

    /**
     * 需要重建MediaCodec的设备
     *
     * @return
     */
    public static boolean needMediacodecRecreate() {
        String model = DeviceInfo.getModel();
        return D_WHALEY_55D2UK.equals(model)
                || D_WHALEY_65D2UA.equals(model)
                || D_WHALEY_WTV43K1.equals(model);
    }

    /**
     * 需要提前释放播放器的渠道
     *
     * @return
     */
    public static boolean needReleasePlayerAdvance() {
        String flavor = AppUtils.getFlavor();
        switch (flavor) {
            case FLAVOR_NUNAI_FH:
            case FLAVOR_DBTY:
                return true;
            default:
                return false;
        }
    }

    /**
     * 不设置图片缓存屏数的设备
     *
     * @return
     */
    public static boolean notSetImgCacheScreens() {
        String model = DeviceInfo.getModel();
        return D_HS_EG909.equals(model)
                || D_VIDAA_TV.equals(model)
                || D_ZLM50.equals(model)
                || D_WASU_AND_TERM_512M_PB818.equals(model);
    }

    public static boolean isSeekAfterPrepared() {
        String model = DeviceInfo.getModel();
        return D_LENOVO_TV_40S9.equals(model);
    }

    /**
     * 是否不检查HEVC profile
     *
     * @return
     */
    public static boolean isNotCheckHEVCProfile() {

        // Returns false outside HEVC-profile flavors, and also when no application context is
        // available.
        if (!AppUtils.isHevcProfileFlavor()) {
            return false;
        }

        boolean enableH265Hdr10 = false;
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return enableH265Hdr10;
        }

        // Only a PANDA platform whose property is "1" yields true. A missing property reads as the
        // "0" default, which gives false.
        if (BRANCH_PANDA.equals(DeviceInfo.getPlatform(context))) {
            String value = DeviceInfo.getSystemProperty(MSTAR_HEVC_ENABLE, VALUE_FALSE);
            if (VALUE_TRUE.equals(value)) {
                enableH265Hdr10 = true;
            }
        }

        return enableH265Hdr10;
    }

    /**
     * 是否注册网络错误监听
     *
     * @return
     */
    public static boolean isRegNetErrorListener() {
        // Only the three TC flavors register the listener. All others, including a null flavor, do
        // not.
        String flavor = AppUtils.getFlavor();
        return FLAVOR_TC.equals(flavor)
                || FLAVOR_TCLN.equals(flavor)
                || FLAVOR_TCLNSY.equals(flavor);
    }
}
