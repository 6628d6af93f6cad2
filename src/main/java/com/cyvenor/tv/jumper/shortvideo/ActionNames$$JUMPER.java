/*
 * Returns a new map with one entry, linking the short-video content route to its activity's fully
 * qualified class name.
 */
package com.cyvenor.tv.jumper.shortvideo;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {

    public final Map<String, String> getJUriNames() {
        Map<String, String> target = new HashMap<>();
        target.put("shortvideo/ott/shortVideoContent", "com.cyvenor.tv.shortvideo.activity.ShortVideoContentActivity");
        return target;
    }
}
