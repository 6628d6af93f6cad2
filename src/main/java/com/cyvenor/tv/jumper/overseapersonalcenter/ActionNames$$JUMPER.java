/*
 * Returns a new single-entry map that sends "overseapersonalcenter/home" to the personal center
 * activity class, which lives in the personalcenterintl package.
 */
package com.cyvenor.tv.jumper.overseapersonalcenter;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {
  public final Map<String, String> getJUriNames() {
    Map<String, String> jUriNames = new HashMap<>();
    jUriNames.put("overseapersonalcenter/home", "com.cyvenor.tv.personalcenterintl.activity.PersonalCenterActivity");
    return jUriNames;
  }
}
