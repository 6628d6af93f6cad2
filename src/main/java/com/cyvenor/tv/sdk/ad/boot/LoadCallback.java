/*
 * Delivers a loaded boot ad result and a flag. BootAdPresenter saves the result only when the flag
 * is true.
 */
package com.cyvenor.tv.sdk.ad.boot;

import com.cyvenor.tv.sdk.ad.http.model.BootAdResult;

public interface LoadCallback {

    void onLoaded(BootAdResult result, boolean isSuccess);

}
