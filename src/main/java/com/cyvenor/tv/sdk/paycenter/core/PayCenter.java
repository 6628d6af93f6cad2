/*
 * Singleton that, when first created, looks up the provider enum for its fixed `mPaySystem` key
 * and instantiates that provider's fetcher class by reflection from the class name the enum holds.
 * `fetchPayInfo` then passes the callback and params to that fetcher. If the lookup or the
 * instantiation fails, `mProductFetchImpl` stays null and every later `fetchPayInfo` call returns
 * without invoking the callback.
 */
package com.cyvenor.tv.sdk.paycenter.core;

import app.payment.ProductInfoCallback;
import app.payment.ProductInfoFetcher;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterBaseParams;

/**
 * 单例入口，通过反射加载对应支付系统的产品信息获取实现
 */
public final class PayCenter {

    /**
     * 接入方name
     */
    private final String mPaySystem = "MGTV";
    /**
     * 产品信息获取
     */
    private ProductInfoFetcher mProductFetchImpl;

    /**
     * volatile makes the double-checked locking in getInstance work, so no thread can see a partly
     * built instance.
     */
    private static volatile PayCenter mInstance;

    public static PayCenter getInstance() {
        if (mInstance == null) {
            synchronized (PayCenter.class) {
                if (mInstance == null) {
                    mInstance = new PayCenter();
                }
            }
        }
        return mInstance;
    }

    private PayCenter() {
        init();
    }

    private void init() {
        PayProviderType type = null;
        try {
            type = PayProviderType.forSystem(mPaySystem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (type == null) {
            return;
        }
        switch (type) {
            case MGTV_PAY:
                try {
                    // `Class.newInstance` needs a public no-argument constructor on the named
                    // class. A missing class, a failed constructor or a failed cast is only
                    // printed, and the fetcher stays null.
                    mProductFetchImpl = (ProductInfoFetcher) Class.forName(type.getFetcherClassName()).newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 获取支付产品信息
     *
     * @param params
     * @param callback
     * @param <T>
     */
    public <T extends PayCenterBaseBean> void fetchPayInfo(PayCenterBaseParams params, ProductInfoCallback callback) {
        // With no fetcher loaded, the request is dropped and the callback is never called.
        if (mProductFetchImpl != null) {
            mProductFetchImpl.fetchProductInfo(callback, params);
        }
    }
}
