/*
 * Holds a single ErrorObject, which is null until setErrorObject is called, alongside whatever
 * BaseBean provides.
 */
package com.cyvenor.tv.sdk.history.bean.EventMessageBean;

import com.cyvenor.tv.base.core.bean.BaseBean;
import com.cyvenor.tv.base.network.ErrorObject;

public class PlayHistoryDataMessage extends BaseBean {

    public ErrorObject getErrorObject() {
        return errorObject;
    }

    public void setErrorObject(ErrorObject errorObject) {
        this.errorObject = errorObject;
    }

    private ErrorObject errorObject;
}
