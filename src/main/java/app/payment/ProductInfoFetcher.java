/*
 * Declares one asynchronous product-info request that takes pay-center parameters and reports its
 * outcome through a raw ProductInfoCallback.
 */
package app.payment;

import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayCenterBaseBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.params.PayCenterBaseParams;

public interface ProductInfoFetcher {

    <T extends PayCenterBaseBean> void fetchProductInfo(ProductInfoCallback callback, PayCenterBaseParams params);
}
