/*
 * Sets up and tears down player-wide dependencies. init starts DRM, routes the player library's
 * logs into Logger, and sets the report library's global Mod and Mf from DeviceInfo. clear
 * detaches the log callback, schedules a P2P reset and releases DRM. It leaves the report fields
 * as they are.
 */
package com.cyvenor.tv.lib.coreplayer.util;

import com.rallerel.media.player.MgtvPlayerLogger;
import com.rallerel.media.report.ReportParams;

import app.util2.DeviceInfo;
import app.drm.DrmController;
import app.p2p.P2pTools;

import log.Logger;

// 用于播放器初始化，重置相关
public class PlayerInitTools {

    /**
     * Levels 0 to 3 map to debug, info, warn and error, and any other level is dropped. With tag
     * "a" and msg "b", Logger's first argument becomes "a_b", and a null tag leaves msg unchanged.
     */
    private static MgtvPlayerLogger.OnLogCallback mLogCallBack = new MgtvPlayerLogger.OnLogCallback() {
        @Override
        public void onLogCb(int level, String tag, String msg, String params) {
            if (tag != null) {
                msg = tag + "_" + msg;
            }
            switch (level) {
                case 0:
                    Logger.debug(msg, params);
                    break;
                case 1:
                    Logger.info(msg, params);
                    break;
                case 2:
                    Logger.warn(msg, params);
                    break;
                case 3:
                    Logger.error(msg, params);
                    break;
                default:
                    break;
            }
        }
    };

    //进行一些初始化的工作
    public static void init() {
        //DRM 初始化
        DrmController.getInstance().init();
        // mgtv库的log重定向
        MgtvPlayerLogger.setLogCallback(mLogCallBack);

        // mgtv库的上报属性设置
        ReportParams.GlobalSet.setMod(DeviceInfo.getMod());
        ReportParams.GlobalSet.setMf(DeviceInfo.getMf());

    }

    //清除playerSDK的一些操作
    public static void clear() {
        MgtvPlayerLogger.setLogCallback(null);

        P2pTools.getInstance().scheduleReset();
        DrmController.getInstance().release();

    }
}
