/*
 * Per-API hooks keyed by API name, carrying either the ErrorObject or the NetworkResult.
 */
package com.cyvenor.tv.lib.network.init.callback;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;

public interface IInitApiCallback {


    void onApiFailure(String apiName, ErrorObject error);
    void onApiSuccess(String apiName, NetworkResult result);
}
