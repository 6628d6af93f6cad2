/*
 * Default no-op implementation of the ad result callback, so subclasses override only the ad
 * events they need; every method here has an empty body.
 */
package callback2;

import com.cyvenor.tv.sdk.ad.api.AdDataResult;
import com.cyvenor.tv.sdk.ad.api.OnGetAdResultCallBack;

public abstract class AdResultAdapter implements OnGetAdResultCallBack {
    @Override
    public void onGetResult(boolean isSuccess, AdDataResult adResult) {

    }

    public void onAdStarted() {

    }

    public void onAdClosed() {

    }

    @Override
    public void onFrontAdFirstVideoFrame() {

    }

    @Override
    public void onFrontAdFinished(boolean isAdFinished) {

    }
}
