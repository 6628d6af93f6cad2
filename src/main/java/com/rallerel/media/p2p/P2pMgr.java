package com.rallerel.media.p2p;

import android.net.Uri;

import com.cyvenor.easydatasource.jni.EasyTaskInfo;

import datasource.P2pManager2;
import datasource.PlayerInfo2;

/**
 * The player library's view of P2P: whether a task is still known to the P2P manager, which CDN a
 * P2P source reports, and which local P2P proxy a play URL goes through.
 */
public class P2pMgr {
    private static final String MG_PROXY_PATH = "/mghttpagent/";

    public static boolean isTaskExist(IP2pTask task) {
        return task != null && task.getImgoTask() != null
                && P2pManager2.getInstance().getTaskInfo(task.getImgoTask()) != null;
    }

    /** The CDN address in a P2P source's task info, or null. */
    public static String getCdnIpFromSourceInfo(Object info) {
        if (info instanceof PlayerInfo2) {
            return ((PlayerInfo2) info).localPath;
        } else if (info instanceof EasyTaskInfo) {
            return ((EasyTaskInfo) info).cdnIP;
        }
        return null;
    }

    /** A URL of the Mango P2P agent on this device. */
    public static boolean isMgProxyP2p(String url) {
        return isLocalUrl(url) && url.contains(MG_PROXY_PATH);
    }

    /** A URL of the Yunfan P2P proxy: a local URL that is not the Mango agent. */
    public static boolean isYfProxyP2p(String url) {
        return isLocalUrl(url) && !url.contains(MG_PROXY_PATH);
    }

    private static boolean isLocalUrl(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return "127.0.0.1".equals(host) || "localhost".equals(host);
    }
}
