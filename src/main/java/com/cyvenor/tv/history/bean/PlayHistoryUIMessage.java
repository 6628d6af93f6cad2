/*
 * An empty BaseBean subclass that adds no fields or behavior.
 */
package com.cyvenor.tv.history.bean;

import com.cyvenor.tv.base.core.bean.BaseBean;

public class PlayHistoryUIMessage extends BaseBean {
}
