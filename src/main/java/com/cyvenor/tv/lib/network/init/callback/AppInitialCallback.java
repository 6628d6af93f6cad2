/*
 * Base callback with empty per-API hooks, so subclasses need only implement the two
 * IInitResultCallback methods.
 */
package com.cyvenor.tv.lib.network.init.callback;

import com.cyvenor.tv.base.network.ErrorObject;
import com.cyvenor.tv.base.network.NetworkResult;

public abstract class AppInitialCallback implements IInitResultCallback, IInitApiCallback {

    @Override
    public void onApiFailure(String apiName, ErrorObject error) {

    }

    @Override
    public void onApiSuccess(String apiName, NetworkResult result) {

    }
}
