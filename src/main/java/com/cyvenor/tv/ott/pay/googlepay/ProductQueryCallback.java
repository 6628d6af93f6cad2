/*
 * Receives Google Play product details for one pay page and turns the server's product list into
 * GooglePayProductsBean items that carry Play prices. Each server product is matched to details by
 * pid_alias: one-time products take the one-time offer price, subscriptions the first pricing
 * phase of the first offer. The merged list is posted to the main thread through
 * ProductListPostTask, and a null or empty response shows the activity's no-data page instead.
 */
package com.cyvenor.tv.ott.pay.googlepay;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.GooglePayProductsBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayProPageItemBean;
import com.cyvenor.tv.sdk.paycenter.mgtv.bean.PayProductsBean;

import java.util.ArrayList;
import java.util.List;

import app.billing.ProductsCallback;
import log.Logger;
import app.util2.HandlerUtils;

class ProductQueryCallback implements ProductsCallback {
    final GooglePayIntlActivity activity;
    final List products;
    /**
     * Kept so the page type can be passed along to showProducts.
     */
    final PayProPageItemBean pageItem;

    ProductQueryCallback(GooglePayIntlActivity act, List products, PayProPageItemBean item) {
        activity = act;
        this.products = products;
        pageItem = item;
    }

    @Override
    public void onProductsLoaded(List responseList) {
        // No details at all means no price can be shown, so the no-data page replaces the list.
        if (responseList == null || responseList.size() <= 0) {
            Logger.debug("GooglePayIntlActivity", "PayQuery: null");
            activity.inflateNoDataView(null);
            return;
        }
        Logger.debug("GooglePayIntlActivity", "PayQuery,size: " + responseList.size());
        List googleProducts = new ArrayList();
        // Each server product yields one item in server order; a product with no matching details
        // still gets an item, with no price set.
        for (PayProductsBean payProduct : (List<PayProductsBean>) products) {
            GooglePayProductsBean googleProduct = new GooglePayProductsBean();
            for (ProductDetails details : (List<ProductDetails>) responseList) {
                if (details.getProductId().equals(payProduct.getPid_alias())) {
                    if (BillingClient.ProductType.INAPP.equals(details.getProductType())) {
                        ProductDetails.OneTimePurchaseOfferDetails offerDetails = details.getOneTimePurchaseOfferDetails();
                        if (offerDetails != null) {
                            googleProduct.setPrice(offerDetails.getFormattedPrice());
                        }
                    } else if (BillingClient.ProductType.SUBS.equals(details.getProductType())) {
                        List offerDetailsList = details.getSubscriptionOfferDetails();
                        if (offerDetailsList != null && offerDetailsList.size() > 0) {
                            // With several offers or pricing phases, only index 0 of each is read.
                            ProductDetails.SubscriptionOfferDetails offerDetails = (ProductDetails.SubscriptionOfferDetails) offerDetailsList.get(0);
                            if (offerDetails.getPricingPhases() != null
                                    && offerDetails.getPricingPhases().getPricingPhaseList() != null
                                    && offerDetails.getPricingPhases().getPricingPhaseList().size() > 0) {
                                googleProduct.setPrice(offerDetails.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice());
                            }
                        }
                    }

                    // Stops at the first details whose id matches.
                    break;
                }
            }
            // Name, days and ids always come from the server product; only the price comes from
            // Play.
            googleProduct.setName(payProduct.getName());
            googleProduct.setDays(payProduct.getDays());
            googleProduct.setProduct_id(payProduct.getProduct_id());
            googleProduct.setPid_alias(payProduct.getPid_alias());
            googleProducts.add(googleProduct);
        }

        // Posted to the main handler because showProducts updates views.
        HandlerUtils.getMainHandler().post(new ProductListPostTask(this, googleProducts));
    }
}
