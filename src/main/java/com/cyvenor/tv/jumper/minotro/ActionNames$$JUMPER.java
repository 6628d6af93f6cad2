/*
 * Returns a new map linking two route paths under "minotro/ott/" to fully qualified activity class
 * names, with @Keep shielding it from shrinking.
 */
package com.cyvenor.tv.jumper.minotro;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {

    public final Map<String, String> getJUriNames() {
        Map<String, String> target = new HashMap<>();
        target.put("minotro/ott/rank", "com.cyvenor.tv.minotro.RankActivity");
        target.put("minotro/ott/minotro", "com.cyvenor.tv.minotro.MinotroActivity");
        return target;
    }
}
