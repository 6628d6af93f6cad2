/*
 * Keeps the player's switches in static fields, so one value holds across the whole process and
 * every reader sees the same one. A static setter changes its switch for all later reads. The only
 * per-object state is addrinfo_type, which is reached through the object that
 * getsGlobalNetPlayConfig returns.
 */
package com.rallerel.media.config;

/**
 * The play switches that the server may deliver to the player library. Until a value is set, each
 * switch reads as off (0, false), and no global config object exists.
 */
public class NetPlayConfig {

    /**
     * Shared by the whole process; the getter hands out this object itself, not a copy.
     */
    private static NetPlayConfig sGlobalNetPlayConfig;

    private static int sFlowReportMode = 0;
    private static boolean sEnableMGAudioEffect = false;
    private static String sPrst = "";
    private static int sPlayCheckVsrVulkan = 0;
    private static int sPlayImgoVsrType = 0;
    private static boolean sEnableSWOpengl = false;
    private static boolean sCtxModifyErrEnable = false;
    private static boolean sAACExAudioEnable = false;
    private static boolean sWanosAudioInnerEnable = false;
    private static boolean sSpatializerEnable = false;
    private static int sConfigWanosV2Enable = 0;
    private static int sConfigWanosVersion = 0;
    private static boolean sCodecSWRenderOutputImager = false;
    private static boolean sCodecSWRenderOutBuffer = false;
    private static int sConfigAIQEDef = 0;

    /**
     * Unlike the switches, this field belongs to each object, so it is read through
     * getsGlobalNetPlayConfig(), whose result must be null-checked first.
     */
    private String addrinfo_type;

    /** The config the server delivered, or null while none has been. */
    public static NetPlayConfig getsGlobalNetPlayConfig() {
        return sGlobalNetPlayConfig;
    }

    public String getAddrinfo_type() {
        return addrinfo_type;
    }

    /**
     * There is no range check here: any int is stored as given.
     */
    public static void setFlowReportMode(int mode) {
        sFlowReportMode = mode;
    }

    public static void setEnableMGAudioEffect(boolean enable) {
        sEnableMGAudioEffect = enable;
    }

    public static String getPrst() {
        return sPrst;
    }

    public static int getPlayCheckVsrVulkan() {
        return sPlayCheckVsrVulkan;
    }

    public static int getPlayImgoVsrType() {
        return sPlayImgoVsrType;
    }

    public static boolean isEnableSWOpengl() {
        return sEnableSWOpengl;
    }

    public static boolean isCtxModifyErrEnable() {
        return sCtxModifyErrEnable;
    }

    public static boolean isAACExAudioEnable() {
        return sAACExAudioEnable;
    }

    public static boolean isWanosAudioInnerEnable() {
        return sWanosAudioInnerEnable;
    }

    public static boolean isSpatializerEnable() {
        return sSpatializerEnable;
    }

    public static int getConfigWanosV2Enable() {
        return sConfigWanosV2Enable;
    }

    public static int getConfigWanosVersion() {
        return sConfigWanosVersion;
    }

    public static boolean isCodecSWRenderOutputImager() {
        return sCodecSWRenderOutputImager;
    }

    public static boolean isCodecSWRenderOutBuffer() {
        return sCodecSWRenderOutBuffer;
    }

    public static int getConfigAIQEDef() {
        return sConfigAIQEDef;
    }
}
