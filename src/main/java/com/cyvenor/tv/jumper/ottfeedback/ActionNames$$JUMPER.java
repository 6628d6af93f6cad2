/*
 * Builds a new map from the four ottfeedback jump paths to activity class names on every call.
 * Each key's suffix matches its class, so feedback_result2 maps to OttFeedbackResult2Activity and
 * not to the plain result activity.
 */
package com.cyvenor.tv.jumper.ottfeedback;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

@Keep
public final class ActionNames$$JUMPER {
  public final Map<String, String> getJUriNames() {
    Map<String, String> jUriNames = new HashMap<>();
    jUriNames.put("ottfeedback/feedback_result2", "com.cyvenor.tv.ott.feedback.activity.OttFeedbackResult2Activity");
    jUriNames.put("ottfeedback/feedback_result", "com.cyvenor.tv.ott.feedback.activity.OttFeedbackResultActivity");
    jUriNames.put("ottfeedback/feedback_s2", "com.cyvenor.tv.ott.feedback.activity.OttFeedbackS2Activity");
    jUriNames.put("ottfeedback/feedback_s1", "com.cyvenor.tv.ott.feedback.activity.OttFeedbackS1Activity");
    return jUriNames;
  }
}
