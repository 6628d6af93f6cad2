/*
 * A marker type that adds no fields to BaseBean, so only its class tells one event from another.
 */
package com.cyvenor.tv.ott.feedback.data;

import com.cyvenor.tv.base.core.bean.BaseBean;

public class OttFinishFeedbackEvent extends BaseBean {

  //仅作为事件通知，不携带任何值
}
