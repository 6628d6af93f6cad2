/*
 * Overrides BaseBean's setTag so each tag is the given text prefixed with "VodMessageEvent@".
 */
package com.cyvenor.tv.video.data;

import com.cyvenor.tv.base.core.bean.BaseBean;

public class ExitActivityEvent extends BaseBean {

    @Override
    public void setTag(String data) {
        tag = "VodMessageEvent@" + data;
    }
}
