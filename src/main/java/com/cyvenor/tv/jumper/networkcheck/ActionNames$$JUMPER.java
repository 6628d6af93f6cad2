/*
 * Returns a new map holding a single entry, which sends the "networkcheck/network_check" path to
 * the network-checking activity's class name.
 */
package com.cyvenor.tv.jumper.networkcheck;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {
  public final Map<String, String> getJUriNames() {
    Map<String, String> jUriNames = new HashMap<>();
    jUriNames.put("networkcheck/network_check","com.cyvenor.tv.network.check.activity.NetworkCheckingActivity");
    return jUriNames;
  }
}
