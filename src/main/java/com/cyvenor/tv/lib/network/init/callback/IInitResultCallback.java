/*
 * Reports the overall initialization outcome: success, or failure with error, API name and type.
 */
package com.cyvenor.tv.lib.network.init.callback;

import com.cyvenor.tv.base.network.ErrorObject;

public interface IInitResultCallback {


    void onInitialFailure(ErrorObject error, String apiName, String errorType);

    void onInitialSuccess();
}
