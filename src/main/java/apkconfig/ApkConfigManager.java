package apkconfig;

import com.alibaba.fastjson.JSON;
import com.cyvenor.tv.adapter.config.bean.SysConfigInfo;
import com.cyvenor.tv.adapter.config.bean.SysPlayerInfo;

/**
 * Holds the start configs that the P2P scheduler is given: the system config as its cache
 * settings and the player config as its scheduler settings, each as the JSON the server sent.
 */
public class ApkConfigManager {
    private static SysConfigInfo sdkConfig;
    private static SysPlayerInfo sniffData;

    public static void setUfsSchedulerSdkConfig(SysConfigInfo configInfo) {
        sdkConfig = configInfo;
    }

    public static void setUfsSchedulerSniffData(SysPlayerInfo playerInfo) {
        sniffData = playerInfo;
    }

    public static String getCachePollingTime() {
        return sdkConfig == null ? "" : JSON.toJSONString(sdkConfig);
    }

    public static String getSchedulerPollingTime() {
        return sniffData == null ? "" : JSON.toJSONString(sniffData);
    }
}
