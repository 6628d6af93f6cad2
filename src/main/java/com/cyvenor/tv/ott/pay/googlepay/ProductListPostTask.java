/*
 * Runnable posted to the main thread that gives ProductQueryCallback's priced list and page item
 * to the activity's showProducts.
 */
package com.cyvenor.tv.ott.pay.googlepay;

import java.util.List;

class ProductListPostTask implements Runnable {
    final List productList;
    final ProductQueryCallback callback;

    ProductListPostTask(ProductQueryCallback callback, List products) {
        this.callback = callback;
        productList = products;
    }

    @Override
    public void run() {
        callback.activity.showProducts(callback.pageItem, productList);
    }
}
