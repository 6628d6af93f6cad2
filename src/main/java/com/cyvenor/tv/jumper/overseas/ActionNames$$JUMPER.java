/*
 * Returns a new map whose only entry sends "overseas/ott/minotro" to the OverseaMinotroActivity
 * class name.
 */
package com.cyvenor.tv.jumper.overseas;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {
  public final Map<String, String> getJUriNames() {
    Map<String, String> jUriNames = new HashMap<>();
    jUriNames.put("overseas/ott/minotro", "com.cyvenor.tv.oversea.minotro.OverseaMinotroActivity");
    return jUriNames;
  }
}
