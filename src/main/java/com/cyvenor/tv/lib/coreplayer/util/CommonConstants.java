package com.cyvenor.tv.lib.coreplayer.util;

import android.content.Context;
import android.graphics.Rect;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONObject;
import com.cyvenor.tv.adapter.config.api.ServerSideConfigs;
import com.cyvenor.tv.proxy.libplayer.api.CorePlayerException;
import com.cyvenor.tv.proxy.libplayer.api.ICorePlayerHelper;
import com.cyvenor.tv.proxy.libplayer.api.IPlayConfig;

import java.io.File;
import java.util.Locale;

import app.util2.AppContextHolder;
import player2.PlayerSettingStore;

/**
 * Shared rules of the core player: which player and view to use, which videos need H.265, HDR10
 * or hardware decoding, where P2P keeps its files, and the audio capability string sent with
 * play requests.
 */
public class CommonConstants {
    /** Render view types of the video view: 0 surface view, 1 texture view. */
    private static final int VIEW_TYPE_SURFACE = 0;
    private static final int VIEW_TYPE_TEXTURE = 1;

    /** P2P cache: a tenth of the free space, from 100 MB up to 1 GB. */
    private static final int P2P_CACHE_MIN_MB = 100;
    private static final int P2P_CACHE_MAX_MB = 1024;
    /** At most this many MB of P2P data are written to disk per day. */
    private static final int P2P_MAX_DISK_ONE_DAY_MB = 2048;

    private static String sZRealJStr = "";

    /**
     * The player the user chose in the settings: 1 system, 2 self, anything else the self player.
     * The flag says whether switching to the other player on an error is allowed, which is only
     * so while the user chose none.
     */
    public static Pair<IPlayConfig.PlayerType, Boolean> getPlayerType() {
        int playType = PlayerSettingStore.getInstance().getPlayType();
        if (playType == 1) {
            return new Pair<>(IPlayConfig.PlayerType.PLAYER_TYPE_SYSTEM, false);
        } else if (playType == 2) {
            return new Pair<>(IPlayConfig.PlayerType.PLAYER_TYPE_SELF, false);
        }
        return new Pair<>(IPlayConfig.PlayerType.PLAYER_TYPE_SELF, true);
    }

    /**
     * The stored debug view type (1 surface, 2 texture) wins; otherwise alpha video needs a
     * texture view and everything else plays on a surface view.
     */
    public static IPlayConfig.PlayerViewType getViewType(IPlayConfig config) {
        int stored = SharePreferTools.getPlayerViewType();
        if (stored == 1) {
            return IPlayConfig.PlayerViewType.TYPE_SURFACE_VIEW;
        } else if (stored == 2) {
            return IPlayConfig.PlayerViewType.TYPE_TEXTURE_VIEW;
        }
        if (config != null && config.isUseAlphaVideoView()) {
            return IPlayConfig.PlayerViewType.TYPE_TEXTURE_VIEW;
        }
        return IPlayConfig.PlayerViewType.TYPE_SURFACE_VIEW;
    }

    public static int transViewType(IPlayConfig.PlayerViewType viewType) {
        return viewType == IPlayConfig.PlayerViewType.TYPE_TEXTURE_VIEW ? VIEW_TYPE_TEXTURE : VIEW_TYPE_SURFACE;
    }

    /** The alpha video view takes the same render view types as the plain one. */
    public static int transViewTypeForAlphaVideoView(IPlayConfig.PlayerViewType viewType) {
        return transViewType(viewType);
    }

    /** "h265", "H.265" or "hevc" in a codec, mime or format name. */
    public static boolean isVideoH265(String format) {
        if (format == null) {
            return false;
        }
        String lower = format.toLowerCase(Locale.US);
        return lower.contains("265") || lower.contains("hevc");
    }

    /** The 4K and HDR10 bitstreams are decoded in hardware only. */
    public static boolean isForceDecodeHWQuality(int quality) {
        return quality == ICorePlayerHelper.BITSTREAM_4K || quality == ICorePlayerHelper.BITSTREAM_4K_50P
                || quality == ICorePlayerHelper.BISTREAM_H265_HDR10;
    }

    /**
     * H.264 is asked for when the chosen player cannot play H.265: the system player while the
     * server does not allow H.265 on it, or a device without an H.265 decoder.
     */
    public static boolean isForceAvc(IPlayConfig config) {
        if (config != null) {
            try {
                Pair<IPlayConfig.PlayerType, Boolean> type = config.getPlayerType();
                if (type != null && type.first == IPlayConfig.PlayerType.PLAYER_TYPE_SYSTEM
                        && !ServerSideConfigs.isCanPlayH265WithSysPlayer()) {
                    return true;
                }
            } catch (CorePlayerException e) {
                return true;
            }
        }
        return !hasDecoder("video/hevc");
    }

    /** A PBS gasket source carries pbs=1 in its query; the system player cannot play it. */
    public static boolean isPbsGasketUrl(String url) {
        return url != null && "1".equals(Uri.parse(url).getQueryParameter("pbs"));
    }

    /** Errors the client raises itself, 7002000 to 7002999 (see ICorePlayerHelper). */
    public static boolean isClientWhatErr(int what) {
        return what / 1000 == 7002;
    }

    /** A display that shows HDR10 and an H.265 decoder. */
    public static boolean isSupportH265HDR10(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !hasDecoder("video/hevc")) {
            return false;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        Display.HdrCapabilities capabilities = windowManager.getDefaultDisplay().getHdrCapabilities();
        if (capabilities == null) {
            return false;
        }
        for (int type : capabilities.getSupportedHdrTypes()) {
            if (type == Display.HdrCapabilities.HDR_TYPE_HDR10) {
                return true;
            }
        }
        return false;
    }

    public static Rect getAlphaH264MaxSize(Context context) {
        return new Rect(0, 0, 1920, 1080);
    }

    public static Rect getAlphaH265MaxSize(Context context) {
        return new Rect(0, 0, 3840, 2160);
    }

    /** dir under the app's external files, created if needed, or null when it cannot be written. */
    public static String getExternalPath(String dir, int mode) {
        Context context = AppContextHolder.getAppContext();
        if (context == null || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return ensureDir(context.getExternalFilesDir(null), dir);
    }

    /** dir under the app's internal files, created if needed, or null when it cannot be. */
    public static String getInternalPath(String dir, int mode) {
        Context context = AppContextHolder.getAppContext();
        return context == null ? null : ensureDir(context.getFilesDir(), dir);
    }

    public static int getP2pCacheSize(long freeSpaceMb) {
        long size = freeSpaceMb / 10;
        return (int) Math.max(P2P_CACHE_MIN_MB, Math.min(P2P_CACHE_MAX_MB, size));
    }

    public static int getP2pMaxDiskOneDay() {
        return P2P_MAX_DISK_ONE_DAY_MB;
    }

    /** The audio capabilities sent with play requests, as JSON, or "" when none were set. */
    public static String getZRealJStr() {
        return sZRealJStr;
    }

    public static void setZRealJStr(boolean isDts, boolean is8channel, boolean isZreal, boolean isAc3) {
        JSONObject json = new JSONObject();
        json.put("dts", isDts ? 1 : 0);
        json.put("8channel", is8channel ? 1 : 0);
        json.put("zreal", isZreal ? 1 : 0);
        json.put("ac3", isAc3 ? 1 : 0);
        sZRealJStr = json.toJSONString();
    }

    public static void resetZRealJStr() {
        sZRealJStr = "";
    }

    private static String ensureDir(File base, String dir) {
        if (base == null) {
            return null;
        }
        File file = new File(base, dir);
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        return file.canWrite() ? file.getAbsolutePath() : null;
    }

    private static boolean hasDecoder(String mime) {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mime)) {
                        return true;
                    }
                }
            }
        } catch (RuntimeException e) {
            return false;
        }
        return false;
    }
}
