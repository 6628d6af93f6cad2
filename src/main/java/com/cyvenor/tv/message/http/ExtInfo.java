/*
 * Gives the pair of strings that AppMessageInfo.getExtInfo serialises with fastjson. The JSON keys
 * come from these bean properties, and the id and order are stored as text, not numbers.
 */
package com.cyvenor.tv.message.http;

public class ExtInfo {

    public ExtInfo(String messageid, String messageorder) {
        this.messageid = messageid;
        this.messageorder = messageorder;
    }

    private String messageid;

    private String messageorder;

    public String getMessageid() {
        return messageid;
    }

    public String getMessageorder() {
        return messageorder;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public void setMessageorder(String messageorder) {
        this.messageorder = messageorder;
    }
}
