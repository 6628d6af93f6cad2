package com.cyvenor.tv.live.util;

import app.util2.EventBusHelper;
import log.Logger;
import com.cyvenor.tv.live.data.model.PlayBillModel;
import com.cyvenor.tv.live.data.model.eventModel.PopupViewToShowEvent;
import com.cyvenor.tv.live.data.model.eventModel.SwitchCameraEvent;
import com.cyvenor.tv.live.player.ChannelSwitchRequest;

/**
 * 直播日志上报
 * Writes the live player's steps to the log and passes the user's requests (show a popup, switch
 * camera) on to the player as events.
 */
public class LiveLogReporter {

    private static final String TAG = "LiveLogReporter";

    private static boolean playBillCanceled;

    private LiveLogReporter() {
    }

    /**
     * Asks the player to fetch and show a popup (category list, play bill, channel info).
     */
    public static void report(PopupViewToShowEvent.EventType type) {
        Logger.i(TAG, "popup requested: " + type);
        PopupViewToShowEvent event = new PopupViewToShowEvent();
        event.setEventType(type);
        EventBusHelper.post(event);
    }

    public static void switchCamera(PlayBillModel.PlayBillItemModel item) {
        Logger.i(TAG, "switchCamera: " + (item == null ? null : item.getId()));
        SwitchCameraEvent event = new SwitchCameraEvent();
        event.setData(item);
        EventBusHelper.post(event);
    }

    public static void onChannelSwitchFailed(ChannelSwitchRequest request) {
        Logger.e(TAG, "channel switch failed: " + request);
    }

    public static void setPlayBillCanceled(boolean canceled) {
        playBillCanceled = canceled;
    }

    /**
     * Logs a play start; a play bill cancel before it is logged with it once.
     */
    public static void reportPlayStart(ChannelSwitchRequest request, boolean reload) {
        Logger.i(TAG, "play start: " + request + ", reload:" + reload + ", playBillCanceled:" + playBillCanceled);
        playBillCanceled = false;
    }

    public static void reportDisplayEnter() {
        Logger.i(TAG, "display enter");
    }

    public static void reportError(ChannelSwitchRequest request, String errorCode) {
        Logger.e(TAG, "error " + errorCode + ": " + request);
    }
}
