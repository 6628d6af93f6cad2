/*
 * Wraps a voice search result string as a BaseBean, storing it in the inherited data field and
 * returning it cast to String.
 */
package com.cyvenor.tv.search.data;

import com.cyvenor.tv.base.core.bean.BaseBean;

/**
 * 语音搜索结果消息，只携带字符串data
 */
public class SearchVoiceResultMessage extends BaseBean {
    public SearchVoiceResultMessage(String voiceResult) {
        setData(voiceResult);
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String getData() {
        return (String) data;
    }
}
