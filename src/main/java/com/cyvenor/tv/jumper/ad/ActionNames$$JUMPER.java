/*
 * Maps the "ad/banner" jump path to the fully qualified class name of its activity, building a new
 * map on each call.
 */
package com.cyvenor.tv.jumper.ad;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {
  public final Map<String, String> getJUriNames() {
    Map<String, String> jUriNames = new HashMap<>();
    jUriNames.put("ad/banner", "com.cyvenor.tv.ad.activity.BannerAdActivity");
    return jUriNames;
  }
}
