/*
 * Returns a new map with one entry, linking the full-screen carousel player route under "live/" to
 * an activity class name.
 */
package com.cyvenor.tv.jumper.live;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {

    public final Map<String, String> getJUriNames() {
        Map<String, String> target = new HashMap<>();
        target.put("live/carousel/player/full",
                "com.cyvenor.tv.live.activity.LiveFullModeActivity");
        return target;
    }
}
