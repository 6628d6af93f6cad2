/*
 * Holds the jumper switch and debug flag, registers every module's generated action-name class
 * with CommonConstants, and decides which URIs belong to the jumper. init sets the debug flag from
 * the mode, hands the list built by buildActionList to CommonConstants, then stores the enabled
 * flag. Until init runs, enabled is true and debug is false. isJumperUri reads the enabled flag,
 * so its answer for pay/qrcodepay follows the last init call.
 */
package app.jump3;

import android.net.Uri;

import com.cyvenor.tv.lib.jumper.util.CommonConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Jumper 初始化配置及相关uri判断
 */
public abstract class JumperConfig {
    private static boolean enabled = true;
    private static boolean debug;

    private static String buildActionName(String moduleName) {
        // For example, "vod" gives "com.cyvenor.tv.jumper.vod.ActionNames$$JUMPER". Names with
        // slashes are inserted unchanged.
        return "com.cyvenor.tv.jumper." + moduleName + ".ActionNames$$JUMPER";
    }

    private static List buildActionList() {
        List<String> list = new ArrayList<>();
        list.add(buildActionName("vod"));
        list.add(buildActionName("video"));
        list.add(buildActionName("vod/player/dynamic"));
        list.add(buildActionName("live"));
        list.add(buildActionName("pay"));
        list.add(buildActionName("playhistory"));
        list.add(buildActionName("channel"));
        list.add(buildActionName("minotro"));
        list.add(buildActionName("search"));
        list.add(buildActionName("user"));
        list.add(buildActionName("app"));
        list.add(buildActionName("ad"));
        list.add(buildActionName("ottfeedback"));
        list.add(buildActionName("hotfix"));
        list.add(buildActionName("shortvideo"));
        list.add(buildActionName("networkcheck"));

        // 海外部分
        list.add(buildActionName("overseachannel"));
        list.add(buildActionName("overseasetting"));
        list.add(buildActionName("overseapersonalcenter"));
        list.add(buildActionName("overseas"));
        list.add(buildActionName("overseasearch"));
        return list;
    }

    /**
     * 初始化
     *
     * @param mode 0-调试，1-发布
     * @param isEnabled 是否启用
     */
    public static void init(int mode, boolean isEnabled) {
        setMode(mode);
        initCommonConstants();
        enabled = isEnabled;
    }

    private static void initCommonConstants() {
        CommonConstants.init(buildActionList());
    }

    /**
     * Only 0 and 1 change the flag; any other mode leaves debug as it was, which is false if it
     * was never set.
     */
    private static void setMode(int mode) {
        switch (mode) {
            case 0:
                debug = true;
                break;
            case 1:
                debug = false;
                break;
            default:
                break;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Joins host and path with no separator: a URI with host user and path /vipcardexchange gives
     * user/vipcardexchange, which is always excluded, while pay/qrcodepay is excluded only while
     * the jumper is disabled.
     */
    private static boolean isExcludedUri(Uri uri) {
        if ("user/vipcardexchange".equals(uri.getHost() + uri.getPath())) {
            // 此路径的uri单独排除
            return true;
        }
        return !enabled && "pay/qrcodepay".equals(uri.getHost() + uri.getPath());
    }

    /**
     * 是否jumper相关的uri
     *
     * @param uri
     * @return
     */
    public static boolean isJumperUri(Uri uri) {
        // Null is rejected first, so isExcludedUri never sees it; after the exclusions, only the
        // hosts user and pay count.
        return uri != null && !isExcludedUri(uri) && ("user".equals(uri.getHost()) || "pay".equals(uri.getHost()));
    }

    public static boolean isDebug() {
        return debug;
    }
}
