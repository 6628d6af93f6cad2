/*
 * Common view of an API response: a success flag, message, code and a payload of type T.
 */
package com.cyvenor.tv.live.data.model.apibase;

import java.io.Serializable;

public interface IBaseResponseModel<T> extends Serializable {
    boolean isRealOk();

    String getRealMsg();

    T getRealData();

    String getRealCode();

}
