/*
 * Reports what the device's video decoders and default display can do, using MediaCodecList and
 * Display, and finds decoder names for AVC, HEVC and AV1. Every decoder query starts from
 * decoders(), which lists the non-encoder codecs again on each call, so results follow the
 * platform's list order and nothing is cached. getDecoderPerformanceList grades each AVC or HEVC
 * entry through gradeOf and maxFps, while the name queries share firstDecoder, supports and
 * isHardware. The only state is the two blacklist sets, wrapped with Collections.synchronizedSet
 * so several threads can add to them.
 */
package com.rallerel.media.player.helper;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Range;
import android.view.Display;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * What the device's decoders and screen can do, for the player's choices and its reports.
 */
public class MediaCodecHelp {
    /**
     * These mime strings are compared case-insensitively against the types each codec lists.
     */
    public static final String AMIME_VIDEO_AVC = "video/avc";
    public static final String AMIME_VIDEO_HEVC = "video/hevc";
    public static final String AMIME_VIDEO_AV1 = "video/av01";

    /** Performance grades: 3840x2160, 2560x1440, 1920x1080, below. */
    public static final String UHD = "UHD";
    public static final String SHD = "SHD";
    public static final String FHD = "FHD";
    public static final String HD = "HD";

    /** Decoders that failed to be created, or to flush, during this run. */
    public static final Set<String> sCreateCodecBlackList = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Single add, remove and contains calls are guarded by the wrapper, but iterating either set
     * needs a synchronized block on the set itself.
     */
    public static final Set<String> sFlushCodecBlackList = Collections.synchronizedSet(new HashSet<String>());

    /** One decoder's grade for a mime type, with its HDR support and frame rates, for reports. */
    public static class CodecPerformance {
        /**
         * Lowercased type such as "video/hevc"; performance holds one of UHD, SHD, FHD or HD.
         */
        public String mimeType;
        public String performance;
        /** "_hdr10" when the decoder takes HDR10, else "". */
        public String hdr;
        /**
         * The highest whole frame rate the decoder reports at 1920x1080 and at 3840x2160, or "0"
         * when it cannot decode that size.
         */
        public String max_fps_1080p;
        public String max_fps_4k;
        /** The HDR profiles it takes, joined with "_". */
        public String shdrt;
    }

    /** What the default display shows, for reports. */
    public static class ScreenPerformance {
        /** "1" when the screen shows HDR10. */
        public String sshdr = "0";
        /** Refresh rate, whole frames per second. */
        public String srpf = "0";
        /** Width and height of the screen in pixels. */
        public String srpll = "0";
        /**
         * All four fields keep "0" when getScreenPerformance gets no context or no window manager.
         */
        public String srplh = "0";
    }

    /**
     * Makes one entry for each decoder and each AVC or HEVC type it lists, so a decoder naming
     * both types yields two entries; types without video capabilities are skipped.
     */
    public static ArrayList<CodecPerformance> getDecoderPerformanceList() {
        ArrayList<CodecPerformance> list = new ArrayList<>();
        for (MediaCodecInfo info : decoders()) {
            for (String type : info.getSupportedTypes()) {
                if (!AMIME_VIDEO_AVC.equalsIgnoreCase(type) && !AMIME_VIDEO_HEVC.equalsIgnoreCase(type)) {
                    continue;
                }
                MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(type);
                MediaCodecInfo.VideoCapabilities video = caps.getVideoCapabilities();
                if (video == null) {
                    continue;
                }
                CodecPerformance performance = new CodecPerformance();
                performance.mimeType = type.toLowerCase(Locale.US);
                performance.performance = gradeOf(video);
                StringBuilder hdr = new StringBuilder();
                // A profile appears once per supported level, so seenProfiles stops it from adding
                // its tag twice: Main10HDR10 at two levels, then Main10HDR10Plus, gives
                // "hdr10_hdr10plus".
                Set<Integer> seenProfiles = new HashSet<>();
                for (MediaCodecInfo.CodecProfileLevel level : caps.profileLevels) {
                    if (!seenProfiles.add(level.profile)) {
                        continue;
                    }
                    if (level.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10) {
                        // The "_" separator goes in only before the second and later tags.
                        hdr.append(hdr.length() == 0 ? "" : "_").append("hdr10");
                    } else if (level.profile == MediaCodecInfo.CodecProfileLevel.HEVCProfileMain10HDR10Plus) {
                        hdr.append(hdr.length() == 0 ? "" : "_").append("hdr10plus");
                    }
                }
                performance.shdrt = hdr.toString();
                // Any tag list containing "hdr10", including one holding only "hdr10plus", sets
                // hdr to "_hdr10".
                performance.hdr = performance.shdrt.contains("hdr10") ? "_hdr10" : "";
                performance.max_fps_1080p = maxFps(video, 1920, 1080);
                performance.max_fps_4k = maxFps(video, 3840, 2160);
                list.add(performance);
            }
        }
        return list;
    }

    public static ScreenPerformance getScreenPerformance(Context context) {
        ScreenPerformance screen = new ScreenPerformance();
        WindowManager windowManager = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return screen;
        }
        Display display = windowManager.getDefaultDisplay();
        // Rounded to whole frames, so a 59.94 Hz panel reports "60".
        screen.srpf = String.valueOf(Math.round(display.getRefreshRate()));
        // The mode gives the panel's physical pixels, which can differ from the app window's size.
        Display.Mode mode = display.getMode();
        screen.srpll = String.valueOf(mode.getPhysicalWidth());
        screen.srplh = String.valueOf(mode.getPhysicalHeight());
        Display.HdrCapabilities hdr = display.getHdrCapabilities();
        if (hdr != null) {
            // Only HDR10 sets sshdr; other HDR types the display lists leave it at "0".
            for (int type : hdr.getSupportedHdrTypes()) {
                if (type == Display.HdrCapabilities.HDR_TYPE_HDR10) {
                    screen.sshdr = "1";
                }
            }
        }
        return screen;
    }

    /** The name of the first H.264 decoder, or "" when there is none. */
    public static String getH264Decoder() {
        // Software decoders count too, and the first AVC decoder in platform order wins.
        String name = firstDecoder(AMIME_VIDEO_AVC, false);
        return name == null ? "" : name;
    }

    /** The first H.265 decoder, a hardware one when hardwareOnly; null when there is none. */
    public static String getH265Decoder(boolean hardwareOnly) {
        return firstDecoder(AMIME_VIDEO_HEVC, hardwareOnly);
    }

    /** Every AV1 decoder, hardware ones only when hardwareOnly, joined with "_"; null when none. */
    public static String getALLAV1Decoder(boolean hardwareOnly) {
        StringBuilder names = new StringBuilder();
        for (MediaCodecInfo info : decoders()) {
            // Names are joined in platform order, for example two AV1 decoders give
            // "first_second"; with hardwareOnly false, software decoders are included.
            if (supports(info, AMIME_VIDEO_AV1) && (!hardwareOnly || isHardware(info))) {
                names.append(names.length() == 0 ? "" : "_").append(info.getName());
            }
        }
        return names.length() == 0 ? null : names.toString();
    }

    /** True when the device decodes with MediaTek's codecs. */
    public static boolean isMTKMediaCodec() {
        for (MediaCodecInfo info : decoders()) {
            // Uppercasing first makes the prefix match case-insensitive, so "omx.mtk" names count
            // too.
            if (info.getName().toUpperCase(Locale.US).startsWith("OMX.MTK")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tries sizes from largest down and returns the first the decoder accepts: a decoder taking
     * 1920x1080 but not 2560x1440 grades FHD, and one failing all three grades HD.
     */
    private static String gradeOf(MediaCodecInfo.VideoCapabilities video) {
        if (video.isSizeSupported(3840, 2160)) {
            return UHD;
        } else if (video.isSizeSupported(2560, 1440)) {
            return SHD;
        } else if (video.isSizeSupported(1920, 1080)) {
            return FHD;
        }
        return HD;
    }

    private static String maxFps(MediaCodecInfo.VideoCapabilities video, int width, int height) {
        // The size check comes first because getSupportedFrameRatesFor throws
        // IllegalArgumentException for a size the decoder does not support.
        if (!video.isSizeSupported(width, height)) {
            return "0";
        }
        Range<Double> rates = video.getSupportedFrameRatesFor(width, height);
        // intValue truncates, so an upper bound of 59.9 reports "59".
        return String.valueOf(rates.getUpper().intValue());
    }

    private static String firstDecoder(String mime, boolean hardwareOnly) {
        // Returns on the first match, so which decoder is named depends on the order
        // MediaCodecList gives.
        for (MediaCodecInfo info : decoders()) {
            if (supports(info, mime) && (!hardwareOnly || isHardware(info))) {
                return info.getName();
            }
        }
        return null;
    }

    private static boolean supports(MediaCodecInfo info, String mime) {
        for (String type : info.getSupportedTypes()) {
            if (type.equalsIgnoreCase(mime)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Decides by name alone: the Google OMX and Codec2 software prefixes and any ".sw." segment
     * mean software, and every other name counts as hardware.
     */
    private static boolean isHardware(MediaCodecInfo info) {
        String name = info.getName().toLowerCase(Locale.US);
        return !name.startsWith("omx.google.") && !name.startsWith("c2.android.") && !name.contains(".sw.");
    }

    private static ArrayList<MediaCodecInfo> decoders() {
        ArrayList<MediaCodecInfo> list = new ArrayList<>();
        try {
            // ALL_CODECS includes codecs that REGULAR_CODECS leaves out, so this list is the
            // fuller one.
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (!info.isEncoder()) {
                    list.add(info);
                }
            }
        } catch (RuntimeException e) {
            // If building the list throws, the codecs gathered so far come back, so callers get a
            // partial or empty list instead of an exception.
            return list;
        }
        return list;
    }
}
