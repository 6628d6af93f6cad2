/*
 * Returns a new map that sends "pay/agreement" to the pay agreement activity and "pay/qrcodepay"
 * to the GooglePayIntlActivity class name.
 */
package com.cyvenor.tv.jumper.pay;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {
  public final Map<String, String> getJUriNames() {
    Map<String, String> jUriNames = new HashMap<>();
    jUriNames.put("pay/agreement", "com.cyvenor.tv.ott.pay.activity.OttPayAgreementAcitvity");
    jUriNames.put("pay/qrcodepay", "com.cyvenor.tv.ott.pay.googlepay.GooglePayIntlActivity");
    return jUriNames;
  }
}
