/*
 * Implements `ProductInfoFetcher` by asking a `PayCenterRequestFactory` for a request built from
 * the callback and params, then calling its `run()` directly on the calling thread.
 */
package com.cyvenor.tv.sdk.paycenter.mgtv;

import app.payment.ProductInfoCallback;
import app.payment.ProductInfoFetcher;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterBaseParams;
import com.cyvenor.tv.sdk.paycenter.mgtv.request.PayCenterBaseRequest;

import paycenter.request.PayCenterRequestFactory;

import paycenter.request.RequestFactory;

public class MgtvInfoFetcherImpl implements ProductInfoFetcher {

    private RequestFactory payFactory;

    /**
     * `PayCenter` creates this class reflectively, so this public no-argument constructor must
     * stay.
     */
    public MgtvInfoFetcherImpl() {
        payFactory = new PayCenterRequestFactory();
    }

    @Override
    public <T extends PayCenterBaseBean> void fetchProductInfo(ProductInfoCallback callback, PayCenterBaseParams params) {
        PayCenterBaseRequest request = payFactory.createRequest(callback, params);
        // When the factory returns null, nothing runs and the callback is never invoked here.
        if (request != null) {
            request.run();
        }
    }
}
