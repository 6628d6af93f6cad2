/*
 * Maps route paths under "channel/" to fully qualified activity class names, building a new
 * HashMap with six entries on each call, and @Keep stops code shrinking from removing the class.
 */
package com.cyvenor.tv.jumper.channel;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {

    public final Map<String, String> getJUriNames() {
        Map<String, String> target = new HashMap<>();
        target.put("channel/setting", "com.cyvenor.tv.channel.activity.SettingActivity");
        target.put("channel/ott/message", "com.cyvenor.tv.channel.activity.MessageActivity");
        target.put("channel/home", "com.cyvenor.tv.channel.activity.ChannelHomeActivity");
        target.put("channel/ott/about", "com.cyvenor.tv.channel.activity.AboutActivity");
        target.put("channel/detail", "com.cyvenor.tv.channel.activity.ChannelActivity");
        target.put("channel/vipmsg", "com.cyvenor.tv.channel.activity.VipMessageActivity");
        return target;
    }
}
