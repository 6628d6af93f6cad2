/*
 * Carries the error details of a search data event as a bean with two independently settable
 * slots, one for an ErrorObject and one for a ServerErrorObject.
 */
package com.cyvenor.tv.sdk.search.bean;

import com.cyvenor.tv.base.core.bean.BaseBean;
import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.lib.network.ServerErrorObject;

/**
 * 搜索数据事件
 *
 */

public class SearchEventMessage extends BaseBean {
    /**
     * Both slots stay null until set, so a message may carry either error, both or neither.
     */
    private ErrorObject errorObject;
    private ServerErrorObject serverErrorObject;

    public SearchEventMessage() {
    }

    public ErrorObject getErrorObject() {
        return errorObject;
    }

    public ServerErrorObject getServerErrorObject() {
        return serverErrorObject;
    }

    public void setErrorObject(ErrorObject errorObject) {
        this.errorObject = errorObject;
    }

    public void setServerErrorObject(ServerErrorObject serverErrorObject) {
        this.serverErrorObject = serverErrorObject;
    }
}
