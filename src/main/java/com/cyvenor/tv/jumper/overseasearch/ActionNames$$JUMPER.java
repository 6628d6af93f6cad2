/*
 * Returns a new map whose only entry sends the "overseasearch/ott/searchInput" path to the search
 * activity's class name.
 */
package com.cyvenor.tv.jumper.overseasearch;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {
  public final Map<String, String> getJUriNames() {
    Map<String, String> jUriNames = new HashMap<>();
    jUriNames.put("overseasearch/ott/searchInput", "com.cyvenor.tv.oversea.search.ui.SearchActivity");
    return jUriNames;
  }
}
