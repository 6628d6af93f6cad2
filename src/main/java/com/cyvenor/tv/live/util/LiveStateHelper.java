package com.cyvenor.tv.live.util;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.os.Process;
import android.view.Display;

import app.jumper.PageJumper;
import app.util2.AppContextHolder;
import app.util2.StringUtils;
import log.Logger;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;
import com.cyvenor.tv.sdk.burrow.tvapp.params.LiveJumpParams;
import com.cyvenor.tv.sdk.burrow.tvapp.params.VodJumpParams;

import java.io.Serializable;
import java.util.List;

/**
 * 直播状态工具
 * Builds the request a live page opens with and answers the app state the live player needs.
 */
public class LiveStateHelper {

    private static final String TAG = "LiveStateHelper";
    private static final String KEY_REQUEST = "LiveFragment_Data";

    private static boolean resumed;

    private LiveStateHelper() {
    }

    /**
     * The request that the extras carry under "LiveFragment_Data", else null.
     */
    public static ChannelSwitchRequest parseRequest(Bundle extras) {
        if (extras == null) {
            return null;
        }
        Serializable data = extras.getSerializable(KEY_REQUEST);
        return data instanceof ChannelSwitchRequest ? (ChannelSwitchRequest) data : null;
    }

    /**
     * An activity live is opened by its activity id (and camera), a carousel by its id; the
     * category is the channel id.
     */
    public static ChannelSwitchRequest parseRequest(LiveJumpParams params) {
        if (params == null) {
            return null;
        }
        ChannelSwitchRequest request = new ChannelSwitchRequest();
        request.setChannelId(params.getCategoryId());
        if (params.isActivityLive()) {
            request.setChannelType(ChannelSwitchRequest.CHANNEL_TYPE_ACTIVITY);
            request.setActivityId(params.getId());
            request.setSubChannelId(params.getCameraId());
        } else {
            request.setChannelType(ChannelSwitchRequest.CHANNEL_TYPE_CAROUSEL);
            request.setCarouselId(params.getId());
        }
        return request;
    }

    /**
     * A request is valid when it names what to play.
     */
    public static boolean isValidRequest(ChannelSwitchRequest request) {
        if (request == null) {
            return false;
        }
        String playId = ChannelSwitchRequest.isActivityType(request.getChannelType())
                ? request.getActivityId() : request.getCarouselId();
        return !StringUtils.isEmpty(playId);
    }

    public static boolean isInForeground() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == Process.myPid()) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * True while a display is on.
     */
    public static boolean hasActiveDisplay() {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return false;
        }
        DisplayManager manager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (Display display : manager.getDisplays()) {
            if (display.getState() == Display.STATE_ON) {
                return true;
            }
        }
        return false;
    }

    /**
     * True once a live page was resumed before: a page that comes back reloads its channel.
     */
    public static boolean isNeedReload() {
        return resumed;
    }

    public static void markResumed() {
        resumed = true;
    }

    public static void jumpToVodPlayer(String partId, Context context) {
        if (StringUtils.isEmpty(partId) || !StringUtils.isInteger(partId)) {
            Logger.e(TAG, "jumpToVodPlayer: invalid part id " + partId);
            return;
        }
        VodJumpParams params = new VodJumpParams();
        params.setPartId(Integer.parseInt(partId));
        PageJumper.openVodPlayerAuto(params);
    }
}
