/*
 * Returns a freshly built map from eight distinct "user/" route keys to fully qualified activity
 * class names. No put overwrites another, and the map is rebuilt on every call. @Keep tells code
 * shrinkers not to remove or rename this class or its method.
 */
package com.cyvenor.tv.jumper.user;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {

    /**
     * Adding a page means adding a put here. A repeated key would silently replace the earlier
     * class name, because HashMap keeps only the last value for a key.
     */
    public final Map<String, String> getJUriNames() {
        final Map<String, String> JUriNamesMapping = new HashMap<>();
        JUriNamesMapping.put("user/bindphone", "com.cyvenor.tv.personal.activity.UserBindMobileActivity");
        JUriNamesMapping.put("user/login", "com.cyvenor.tv.personal.activity.UserLoginActivity");
        JUriNamesMapping.put("user/vipcardexchange", "com.cyvenor.tv.personal.activity.VipCardExchangeActivity");
        JUriNamesMapping.put("user/ticketremain", "com.cyvenor.tv.personal.activity.TicketRemainActivity");
        JUriNamesMapping.put("user/purchase", "com.cyvenor.tv.personal.activity.UserPurchaseActivity");
        JUriNamesMapping.put("user/voucher", "com.cyvenor.tv.personal.activity.UserVoucherListActivity");
        JUriNamesMapping.put("user/ticketrecord", "com.cyvenor.tv.personal.activity.TicketUsedRecordActivity");
        JUriNamesMapping.put("user/machinecardbind", "com.cyvenor.tv.personal.activity.CynoTixBindActivity");
        return JUriNamesMapping;
    }
}
