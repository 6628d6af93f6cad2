/*
 * Returns a new map with one entry, linking the "video/briefPlayer" route to a player activity
 * class name.
 */
package com.cyvenor.tv.jumper.video;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {

    public final Map<String, String> getJUriNames() {
        Map<String, String> target = new HashMap<>();
        target.put("video/briefPlayer", "com.cyvenor.tv.video.player.BriefVodPlayerActivity");
        return target;
    }
}
