/*
 * Returns a new map with one entry, from the route key "playhistory/ott/playhistory" to a fully
 * qualified activity class name.
 */
package com.cyvenor.tv.jumper.playhistory;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {

    public final Map<String, String> getJUriNames() {
        final Map<String, String> JUriNamesMapping = new HashMap<>();
        JUriNamesMapping.put("playhistory/ott/playhistory", "com.cyvenor.tv.history.PlayHistoryActivity");
        return JUriNamesMapping;
    }
}
