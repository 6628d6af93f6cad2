/*
 * Body of the app-message response, holding the server's update time and the list of message
 * entries that the message request deserialises into.
 */
package com.cyvenor.tv.message.http;

import java.util.List;

public class AppMessageModel {

    private long updateSecond; //更新时间

    /**
     * May be null if the response carries no list, because nothing here supplies a default.
     */
    private List<AppMessageInfo> messageList; //消息列表

    public List<AppMessageInfo> getMessageList() {
        return messageList;
    }

    public long getUpdateSecond() {
        return updateSecond;
    }

    public void setMessageList(List<AppMessageInfo> messageList) {
        this.messageList = messageList;
    }

    public void setUpdateSecond(long updateSecond) {
        this.updateSecond = updateSecond;
    }

    @Override
    public String toString() {
        return "AppMessageModel{" +
                "updateSecond=" + updateSecond +
                ", messageList=" + messageList +
                '}';
    }
}
