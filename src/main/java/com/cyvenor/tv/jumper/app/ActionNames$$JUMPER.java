/*
 * Returns a fresh map from the app module's jump paths to activity class names, covering the
 * launcher, error page, web, app message and boot ad screens. The key "app/app/message" repeats
 * the module prefix.
 */
package com.cyvenor.tv.jumper.app;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {
  public final Map<String, String> getJUriNames() {
    Map<String, String> jUriNames = new HashMap<>();
    jUriNames.put("app/launcher", "com.cyvenor.tv.launcher.LauncherActivity");
    jUriNames.put("app/page", "com.cyvenor.tv.errorpage.ErrorPageActivity");
    jUriNames.put("app/full", "com.cyvenor.tv.h5.BaseWebActivity");
    jUriNames.put("app/app/message", "com.cyvenor.tv.message.AppMessageActivity");
    jUriNames.put("app/boot_ad", "com.cyvenor.tv.launcher.BootAdActivity");
    return jUriNames;
  }
}
