/*
 * Maps the settings jump paths to their activity class names, in a new map on each call. The about
 * page is keyed "channel/ott/about" rather than under the overseasetting prefix.
 */
package com.cyvenor.tv.jumper.overseasetting;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {
  public final Map<String, String> getJUriNames() {
    Map<String, String> jUriNames = new HashMap<>();
    jUriNames.put("overseasetting/setting", "com.cyvenor.tv.ott.setting.intern.activity.OttSettingInternationalActivity");
    jUriNames.put("channel/ott/about", "com.cyvenor.tv.ott.setting.intern.activity.OttOverseaAboutActivity");
    return jUriNames;
  }
}
