/*
 * Builds a new two-entry HashMap on each call, mapping two search route keys to fully qualified
 * activity class names, so a caller can change its copy without affecting later calls.
 */
package com.cyvenor.tv.jumper.search;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {

    public final Map<String, String> getJUriNames() {
        final Map<String, String> JUriNamesMapping = new HashMap<>();
        JUriNamesMapping.put("search/ott/searchVoice", "com.cyvenor.tv.search.voicesearch.SearchVoiceActivity");
        JUriNamesMapping.put("search/ott/searchInput", "com.cyvenor.tv.search.SearchMainActivity");
        return JUriNamesMapping;
    }
}
