/*
 * Returns a new single-entry map that sends the "overseachannel/home" jump path to the class name
 * of the oversea channel activity.
 */
package com.cyvenor.tv.jumper.overseachannel;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {
  public final Map<String, String> getJUriNames() {
    Map<String, String> jUriNames = new HashMap<>();
    jUriNames.put("overseachannel/home", "com.cyvenor.tv.oversea.launcher.module.OverseaChannelActivity");
    return jUriNames;
  }
}
