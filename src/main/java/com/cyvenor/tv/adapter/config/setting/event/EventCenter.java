/*
 * Wraps a setting value and its tag in a SettingChangeMessageEvent and posts it on the event bus,
 * with one overload for int values and one for boolean values.
 */
package com.cyvenor.tv.adapter.config.setting.event;

import app.util2.EventBusHelper;

public class EventCenter {
    public static void postSettingConfigChangedEvent(int STRING, String TAG) {
        SettingChangeMessageEvent info = new SettingChangeMessageEvent();
        info.setTag(TAG);
        info.setSettingConfigOfInt(STRING);
        EventBusHelper.post(info);
    }

    public static void postSettingConfigChangedEvent(boolean STRING, String TAG) {
        SettingChangeMessageEvent info = new SettingChangeMessageEvent();
        info.setTag(TAG);
        info.setSettingConfigOfBool(STRING);
        EventBusHelper.post(info);
    }
}
