/*
 * Maps three route keys to activity class names. HashMap lookup matches whole keys, so
 * "vod/player" is a separate entry from "vod/player/dynamic" and "vod/player/detail", not a prefix
 * of them.
 */
package com.cyvenor.tv.jumper.vod;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {

    public final Map<String, String> getJUriNames() {
        final Map<String, String> JUriNamesMapping = new HashMap<>();
        JUriNamesMapping.put("vod/player/dynamic", "com.cyvenor.tv.vod.activity.VodDynamicActivity");
        JUriNamesMapping.put("vod/player", "com.cyvenor.tv.vod.activity.VodPlayerActivity");
        JUriNamesMapping.put("vod/player/detail", "com.cyvenor.tv.vod.activity.VodPlayerDetailActivity");
        return JUriNamesMapping;
    }
}
